/*
 * Hosts one chat screen. It builds the conversation from the routed targetId and type code, places
 * a ConversationFragment for the message list, and wires the input bar through a lazily built
 * ChatUiHelper. initView sets everything up in one pass: the title bar, the fragment, the async
 * local session load, the input listeners, the send callbacks, the event-bus observers, the draft
 * restore, and then a group or private info request. The helper needs its binding and conversation
 * before any listener or MentionManager entry reads its conversationId. Edit mode switches between
 * a cancel title and a bottom popup, and back presses and finish() are passed to the fragment.
 */
package io.token.talk.im.conversation

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Function1Dispatcher
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.logger.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldazo.im.JIM
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.UserInfo
import app.callback.ItemClickResultDispatcher
import app.callback.LambdaDispatcher
import app.chat.callbacks.ChatTouchListener
import app.chat.callbacks.ChatUiHelperAction
import app.chat.callbacks.MenuCallback
import app.chat.callbacks.ActionFunction3
import app.chat.callbacks.KeyDownListener
import app.chat.callbacks.ActionFunction0
import app.chat.callbacks.SoftInputHeightListener
import app.conversation.ConversationActionCallback
import app.conversation.ConversationInfoMenuCallback
import app.conversation.ConversationCallback
import app.conversation.ConversationObserver
import app.conversation.SendEmojiLinkCallback
import app.conversation.SendFileCallback
import app.conversation.SendMessageCallback
import app.group.dialog.PopupChoiceClickListener
import app.dialog.callback.DismissAction
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.livebus.GroupUpdateMessage
import io.token.talk.base.business.livebus.OnGroupUpdateMessage
import io.token.talk.base.business.livebus.OnUnReadMessageCount
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.realm.repository.BaseRepository
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.timer.TimerCountdownFinish
import io.token.talk.base.module.databinding.ActivityConversationBinding
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.base.module.im.input.ChatUiHelper
import io.token.talk.base.module.im.input.`ChatUiHelper$initView$2`
import io.token.talk.base.module.im.input.`ChatUiHelper$onMention$2`
import io.token.talk.base.module.im.input.`ChatUiHelper$setOnCallback$4`
import io.token.talk.base.module.im.input.MoreUiHelper
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.longclick.MessageLongClickMessageManager
import io.token.talk.base.module.mention.MentionManager
import io.token.talk.im.R
import io.token.talk.im.dialog.MessageChoicePopWindow
import io.token.talk.resource.ThemeUtils
import io.token.talk.resource.emoji.EmojiInputFilter
import kotlin.jvm.JvmField

@Route(path = "/talk/ConversationActivity")
class ConversationActivity : BaseActivity<ActivityConversationBinding>() {

    /**
     * Filled by the generated injector from the "targetId" extra. It is the key for the session
     * fetch, the fragment arguments, mentions, and the group or user request.
     */
    @Autowired
    @JvmField
    var targetId: String = ""

    /**
     * Raw routed code, which defaults to the group value. initView turns it into conversationType
     * before anything else uses it.
     */
    @Autowired
    @JvmField
    var conversationTypeCode: Int = Conversation.ConversationType.GROUP.value

    /**
     * Passed to the fragment under "indexTime" and stays 0 when the extra is absent.
     */
    @Autowired
    @JvmField
    var indexTime: Long = 0
    /**
     * Stays null until initView creates it, so the methods below null-check it before use.
     */
    var conversationFragment: ConversationFragment? = null
    var conversationType: Conversation.ConversationType = Conversation.ConversationType.GROUP
    var conversationInfo: UIConversationInfo? = null
    var conversationTitle = ""
    var memberCount = 0
    var groupName = ""
    var unusedCode: Int = 0
    /**
     * Sent to the fragment as its "title" argument.
     */
    private var title = ""
    /**
     * Built on first access. In initView that happens where the binding is assigned, so binding
     * and conversation are set before any listener below reaches the helper.
     */
    val chatUiHelper: ChatUiHelper by lazy { ConversationActionCallback(this, 3)() as ChatUiHelper }
    /**
     * Held as a Lazy, so the popup is only built when setTitleRightEditMode first reads value.
     */
    private val messageChoicePopWindow: Lazy<MessageChoicePopWindow> = lazy {
        ConversationActionCallback(this, 4)() as MessageChoicePopWindow
    }

    companion object {
        const val DEFAULT_CONVERSATION_TYPE_CODE = 0
    }

    override fun getViewBind(inflater: LayoutInflater): ActivityConversationBinding {
        return ActivityConversationBinding.inflate(inflater)
    }

    override fun initView() {
        titleBar.run {
            showTitleBar(mActivity.getString(R.string.chat))
            setBackgroundColor(R.color.im_bg_color)
            setLeftClickListener { ConversationActionCallback(this@ConversationActivity, 5)() }
            hideLine()
            // 右侧按钮
            setRightIcon(R.mipmap.icon_top_more)
            setRightClickListener(ConversationInfoMenuCallback(this@ConversationActivity, 4))

        }
        // Must come before the fragment and the Conversation are built, because both take the
        // converted type.
        conversationType = Conversation.ConversationType.setValue(conversationTypeCode)
        // Empty type and content ask only for a session refresh. See syncSessionInfo for the
        // thread hop.
        syncSessionInfo("", "")

        // The fragment reads targetId, title and indexTime from these arguments instead of from
        // the activity.
        val bundle = Bundle()
        bundle.putString("targetId", targetId)
        bundle.putString("title", title)
        bundle.putLong("indexTime", indexTime)
        conversationFragment = ConversationFragment()
        conversationFragment?.let {
            it.arguments = bundle
            it.conversationType = conversationType
        }

        val transaction = supportFragmentManager.beginTransaction()
        // A fragment just constructed above is not added yet, so this takes the replace-and-commit
        // path into R.id.fragment.
        if (conversationFragment?.isAdded == false) {
            transaction.replace(R.id.fragment, conversationFragment!!)
            transaction.commit()
        } else {
            transaction.show(conversationFragment!!)
        }
        conversationFragment?.hideSoftInput { ConversationActionCallback(this, 6)() }

        // This one Conversation object is shared by the helper, every send callback, the more view
        // and the draft lookup.
        val conversation = Conversation(conversationType, targetId)
        chatUiHelper.binding = binding
        chatUiHelper.conversation = conversation

        // 从本地仓库读取会话
        val repository: BaseRepository = SessionRepository.get()
        val conversationId = conversation.conversationId
        val onSessionLoaded = MenuCallback(chatUiHelper, 2)
        // Runs the session query keyed by conversationId and the current user id. Both success and
        // error go to the same onSessionLoaded callback, through different dispatch codes.
        repository.runTransactionAsync(
            { Function1Dispatcher(conversationId, 16, SpTokenTalkUtils.getUserId(), onSessionLoaded)(it) },
            onError = { LambdaDispatcher(onSessionLoaded, 27)(it) }
        )

        //缓存里面获取虚拟手势高度
        val virtualGestureHeight: Int? = SpUtils.getInstance().getIntDefault("virtual_gesture_height")
        // A null or non-positive cached value leaves the helper's own virtualGestureHeight
        // untouched. A cached 0, for example, is ignored.
        if (virtualGestureHeight != null && virtualGestureHeight > 0) {
            chatUiHelper.virtualGestureHeight = virtualGestureHeight
            LogUtils.d("从缓存加载虚拟手势高度: $virtualGestureHeight")
        }

        // edittext表情过滤器
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = EmojiInputFilter(binding.etInput.context)
        val etInput: EditText = binding.etInput
        etInput.filters = filters

        //设置输入框默认焦点
        binding.etInput.requestFocus()
        // Touch, text-change and the three toggle buttons all hand their events to chatUiHelper,
        // so input state lives there and not in the activity.
        binding.etInput.setOnTouchListener(ChatTouchListener(chatUiHelper, 0))
        binding.etInput.addTextChangedListener(`ChatUiHelper$initView$2`(chatUiHelper))
        binding.ivAudio.onClick(ChatUiHelperAction(chatUiHelper, 3))
        binding.ivEmoji.onClick(ChatUiHelperAction(chatUiHelper, 4))
        binding.ivMore.onClick(ChatUiHelperAction(chatUiHelper, 5))

        // 标记需要@user的Editext
        MentionManager.getInstance().addInstance(chatUiHelper.conversation.conversationId)

        // Registers the key listener and the mention callback after addInstance. Both are keyed by
        // the conversationId set on the helper above.
        binding.etInput.setOnKeyListener(KeyDownListener(chatUiHelper, 0))
        MentionManager.getInstance().listeners[chatUiHelper.conversation.conversationId] =
            `ChatUiHelper$onMention$2`(
                chatUiHelper
            )

        binding.linkPreviewView.run {
            setOnCloseClickListener(ChatUiHelperAction(chatUiHelper, 1))
            setOnSendClickListener(ChatUiHelperAction(chatUiHelper, 2))
        }

        // One instance is stored on chatUiHelper and also added to the root's view tree, so it
        // runs on every global layout pass of the screen.
        chatUiHelper.layoutListener = SoftInputHeightListener(chatUiHelper).apply {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(this)
        }

        // The integer argument picks the variant for each callback. The send button receives both
        // the text and the link callback and lets ActionFunction0 choose between them.
        val onSendMessage = SendMessageCallback(conversation, 1)
        val onSendAudio = SendMessageCallback(conversation, 0)
        val onEmoji = SendEmojiLinkCallback(conversation, 0)
        val onMoreClick = SendFileCallback(this@ConversationActivity, conversation, 0)
        val onSendLink = SendEmojiLinkCallback(conversation, 1)
        val onSendFile = SendFileCallback(this@ConversationActivity, conversation, 1)
        binding.btnSend.onClick { ActionFunction0(chatUiHelper, onSendMessage, onSendLink)() }
        binding.btnAudio.setOnFinishedRecordListener(`ChatUiHelper$setOnCallback$4`(chatUiHelper, onSendAudio))
        val moreUiHelper = MoreUiHelper()
        moreUiHelper.mActivity = chatUiHelper.mActivity
        binding.chatMoreView.initView(chatUiHelper.conversation) { Function1Dispatcher(moreUiHelper, 2, chatUiHelper, onMoreClick)(it) }
        chatUiHelper.onDocumentPicked = onSendFile
        // Activity Result launchers have to be registered before the activity is started, so this
        // call has to stay in initView's setup path.
        chatUiHelper.openDocumentLauncher = chatUiHelper.mActivity.registerForActivityResult(
            ActivityResultContracts.OpenDocument(),
        ) { ItemClickResultDispatcher(chatUiHelper, 25).onActivityResult(it) }
        binding.emojiView.initView(ActionFunction3(0, chatUiHelper, onEmoji)::invoke)

        // Live Eventbus 接收
        LiveEventBus.get(OnUnReadMessageCount::class.simpleName.toString(), Any::class.java).observe(
            this, ConversationObserver(this, 0)
        )

        // Live Eventbus 接收
        LiveEventBus.get(OnGroupUpdateMessage::class.simpleName.toString(), Any::class.java).observe(
            this, ConversationObserver(this, 1)
        )

        // Live Eventbus 接收
        LiveEventBus.get(GroupUpdateMessage::class.simpleName.toString(), Any::class.java).observe(
            this, ConversationObserver(this, 2)
        )

        // 重读草稿
        val conversationInfo = JIM.getInstance().conversationManager.getConversationInfo(conversation)
        // The draft goes back into the input only when conversation info exists and its draft is
        // non-empty. Otherwise the input stays blank.
        if (conversationInfo != null) {
            if (!TextUtils.isEmpty(conversationInfo.draft)) {
                chatUiHelper.focusInput(conversationInfo.draft)
            }
        }

        // GROUP requests the group summary and starts the giveaway bar for targetId. PRIVATE
        // requests user info with an empty first argument. Every other type loads nothing extra.
        when (conversationType) {
            Conversation.ConversationType.GROUP -> {
                HttpChatRequest.groupSimple(mActivity.lifecycleScope, targetId, ConversationInfoMenuCallback(this, 3))
                binding.llGiveaway.init(targetId, mActivity.lifecycleScope)
                binding.llGiveaway.onClick { ConversationActionCallback(this, 2)() }
            }
            Conversation.ConversationType.PRIVATE -> HttpUserRequest.userInfo(
                mActivity.lifecycleScope,
                "",
                targetId,
                ConversationInfoMenuCallback(this, 1)
            )
            else -> {}
        }
    }

    /**
     * Reads the local session by targetId and the current user id. A success goes back to the UI
     * thread before type and content reach the dispatcher, and a failure is only logged.
     */
    fun syncSessionInfo(type: String, content: String) {
        SessionRepository.get()
            .fetchConversation(targetId, SpTokenTalkUtils.getUserId(), { runOnUiThread { Function1Dispatcher(this, 24, type, content)(it) } }, { LogUtils.d("session read failed: $it") })
    }

    fun setTitleRightEditMode() {
        // The state is decided each time by the fragment's edit mode. Entering it rebinds the
        // three popup actions to a fresh menu callback before showing the popup at the bottom.
        if (null != conversationFragment && conversationFragment!!.isEditMode()) {
            titleBar.setRightTitle(mActivity.getString(R.string.str_cancel))
            hideSoftInput()
            val popWindow = messageChoicePopWindow.value
            val onClickMenu = ConversationInfoMenuCallback(this, 2)
            popWindow.binding.tvForward.onClick { DismissAction(onClickMenu, 3)() }
            popWindow.binding.tvFavor.setOnClickListener(PopupChoiceClickListener(onClickMenu, 0))
            popWindow.binding.tvDelete.setOnClickListener(PopupChoiceClickListener(onClickMenu, 1))
            popWindow.showAtLocation(popWindow.binding.root, Gravity.BOTTOM, 0, 0)
        } else {
            // Leaving edit mode puts the more icon back and dismisses the popup, which is built
            // here if it was never shown.
            titleBar.setRightIcon(R.mipmap.icon_top_more)
            messageChoicePopWindow.value.dismiss()
        }
    }

    /** Opens a tapped red packet: its detail page once received, else the open-packet dialog. */
    fun showRedPacketDetail(uiMessage: UiMessage?, detail: Any?) {
        // Does nothing if either the fragment or the message is null. A null detail is still
        // passed on.
        val fragment = conversationFragment ?: return
        ConversationCallback(uiMessage ?: return, fragment, 0)(detail)
    }

    fun hideSoftInput() {
        // The more panel is closed before the keyboard is hidden, so neither is left open.
        chatUiHelper.updateMoreFunPanel(false)
        chatUiHelper.hideSoftInput()
    }

    fun referredMessage(selectUiMessage: UiMessage?) {
        chatUiHelper.setReferredMessage(selectUiMessage)
    }

    override fun setImmersionBar(immersionBar: ImmersionBar) {
        super.setImmersionBar(immersionBar)
        // Turns on keyboard handling on the base class's mImmersionBar after the base
        // configuration has run.
        mImmersionBar.keyboardEnable(true)
    }

    fun showUnReadMessageCount() {
        // The badge count is the unread total of all conversations, as last counted.
        val unReadMsgCount = SessionCoreManager.getInstance().totalUnreadCount
        val context = titleBar.context
        titleBar.binding.run {
            rLayoutLeft.visibility = View.VISIBLE
            ivLeft.visibility = View.VISIBLE
            tvLeft.visibility = View.GONE
            tvMsgCount.setUnReadNumTitle(unReadMsgCount)
            // Dark themes use color_theme5 for the badge fill and stroke with color_theme3 text.
            // Light themes use color_theme6 with color_theme2 text.
            if (ThemeUtils.isDarkTheme(context)) {
                tvMsgCount.setBackgroundColor(ContextCompat.getColor(context, com.app.common.R.color.color_theme5))
                tvMsgCount.setStrokeColor(ContextCompat.getColor(context, com.app.common.R.color.color_theme5))
                tvMsgCount.setTextColor(ContextCompat.getColor(context, com.app.common.R.color.color_theme3))
            } else {
                tvMsgCount.setBackgroundColor(ContextCompat.getColor(context, com.app.common.R.color.color_theme6))
                tvMsgCount.setStrokeColor(ContextCompat.getColor(context, com.app.common.R.color.color_theme6))
                tvMsgCount.setTextColor(ContextCompat.getColor(context, com.app.common.R.color.color_theme2))
            }
            // A visible left title always keeps leftOtherLayout shown. Without it the layout shows
            // only for a count above zero, so 0 unread hides it and 3 unread shows it.
            if (tvLeftTitle.visibility == View.VISIBLE) {
                leftOtherLayout.visibility = View.VISIBLE
            } else {
                leftOtherLayout.visibility = if (unReadMsgCount > 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // When the fragment reports it consumed back, the title bar and popup are refreshed for
        // the new edit state. Otherwise the screen closes. Every key, back or not, ends at return
        // false.
        if (KeyEvent.KEYCODE_BACK == event.keyCode) {
            if (conversationFragment?.onBackPressed() == true) {
                setTitleRightEditMode()
            } else {
                finish()
            }
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any new touch closes the long-press popup first. The event then still goes through
        // normal dispatch, so the tap reaches its target.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 当点击聊天的时候，关闭长按操作框
            MessageLongClickMessageManager.getInstance().dismissPopup()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        // finish() only marks the activity as finishing, so the views still exist when the draft
        // is saved and the fragment is notified just after it.
        super.finish()
        chatUiHelper.saveDraft()
        conversationFragment?.onFinish()
    }

    fun showSoftInput(content: String) {
        // Uses the same focusInput path as the draft restore in initView, so the given text is
        // placed into the input.
        chatUiHelper.focusInput(content)
    }

    fun showAtUser(user: UserInfo) {
        // 写@符号
        MentionManager.getInstance().insertMention(targetId, user, binding.etInput, 0)
        TimerCountdownFinish("AT_USER", 800) { ConversationActionCallback(this, 0)() }.start()
    }
}
