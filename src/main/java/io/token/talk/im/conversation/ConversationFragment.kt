/*
 * Shows one conversation's messages in a RecyclerView whose MessageListAdapter is wrapped by a
 * QuickAdapterHelper, with a leading row for paging older messages and a trailing row for paging
 * newer ones. initView reads the arguments, gets a fragment-scoped MessageViewModel, builds the
 * list, wires the scroll, layout and floating-button handlers, and then calls lazyInit. lazyInit
 * registers an IChatPageHandler and starts the view model with the conversation, indexTime and the
 * adapter, so that the view model adds, updates, deletes and refreshes rows and sets load states
 * and counters through that handler. Taps and long presses arrive through IViewProviderListener
 * and go to the view model, to the host ConversationActivity or to HTTP requests. Edit mode is
 * kept in two places at once, the view model's editMode flag and each row's isSelect and isEdit,
 * and onBackPressed resets both together.
 */
package io.token.talk.im.conversation

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.callbacks.ActionFunction2
import app.conversation.ConversationCallback
import app.conversation.ConversationResultCallback
import app.conversation.MessageDownloadAction
import com.app.common.dialog.AlertDialog
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.logger.LogUtils
import com.app.common.utils.AnimationUtil
import com.app.common.utils.ToastUtil
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.leading.LeadingLoadStateAdapter
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import app.forward.MessageEventCallback
import app.forward.MessageListCallback
import com.raldazo.im.JIMConst
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.Message
import com.raldazo.im.model.UserInfo
import com.raldazo.im.model.messages.FileMessage
import com.raldazo.im.model.messages.ImageMessage
import com.raldazo.im.model.messages.MergeMessage
import com.raldazo.im.model.messages.TextMessage
import com.raldazo.im.model.messages.VideoMessage
import com.raldazo.im.model.messages.VoiceMessage
import io.token.talk.base.business.AppConstant
import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.business.enums.FavorTypeEnum
import io.token.talk.base.business.im.activity.EmojiGIFPreviewActivity
import io.token.talk.base.business.im.activity.PictureViewPagerActivity
import io.token.talk.base.business.im.message.EmojiMessage
import io.token.talk.base.business.im.message.HistoryDividerMessage
import io.token.talk.base.business.im.message.TimelineMessage
import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.FavoritesMessage
import io.token.talk.base.business.network.entity.chat.RedPacketDetail
import io.token.talk.base.business.network.entity.chat.TranslatedExtra
import io.token.talk.base.business.network.entity.chat.TranslatedStateEnum
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.network.request.TTHttpRequest
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.voice.VoicePlayerManager
import io.token.talk.base.business.widget.decoration.VerticalItemSpacingDecoration
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.im.JIMConstant
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.message.BaseMessageViewModel
import io.token.talk.base.module.im.message.ForwardManager
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewModel
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.enums.ChatPageEvent
import io.token.talk.base.module.im.message.enums.MessageRefreshType
import io.token.talk.base.module.im.message.longclick.MessageClickEvent
import io.token.talk.base.module.im.message.ui.MessageListAdapter
import io.token.talk.im.R
import io.token.talk.im.databinding.FragmentConversationBinding
import java.io.File

/**
 * Shows the message list of a conversation.
 */
class ConversationFragment : BaseFragment<FragmentConversationBinding>(), IViewProviderListener {

    /**
     * Start time read from the INDEX_TIME argument, 0 when absent. It is passed to
     * initMessageViewModel, and a value of 0 or less marks older paging as finished from the start
     * in lazyInit.
     */
    private var indexTime: Long = 0
    var isPendingRefresh: Boolean = false

    @JvmField
    var messageViewModel: MessageViewModel? = null
    /**
     * Built in initView before lazyInit runs. lazyInit and the handler callbacks read it, so any
     * use before initView would throw on the uninitialized lateinit.
     */
    lateinit var helper: QuickAdapterHelper
    /**
     * Set from the TARGET_ID argument, with an empty string when absent. It names the conversation
     * passed to the view model, and in a group chat it is also sent as the group id to the user
     * center.
     */
    private var targetId: String = ""
    private var title: String = ""
    /**
     * Never read from the arguments, so it stays GROUP unless a caller sets it before lazyInit
     * builds the Conversation.
     */
    var conversationType: Conversation.ConversationType = Conversation.ConversationType.GROUP
    /**
     * The adapter receives this fragment as its IViewProviderListener, so taps inside rows come
     * back to onViewClick and onViewLongClick.
     */
    val messageAdapter: MessageListAdapter by lazy { MessageListAdapter(this) }

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): FragmentConversationBinding {
        return FragmentConversationBinding.inflate(inflater, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewClick(position: Int, clickType: IViewClick, uiMessage: UiMessage?, map: Map<String, Any>?) {
        // Each click type runs its own branch, and unlisted types are ignored.
        when (clickType) {
            IViewClick.USER_PORTRAIT_CLICK -> {
                // A group id is sent only for group conversations. Every other type passes an
                // empty string.
                val groupId = if (conversationType == Conversation.ConversationType.GROUP) {
                    targetId
                } else ""
                RouterMine.openUserCenter(uiMessage?.message?.senderUserId.toString(), groupId)
            }
            IViewClick.CLICK_IMAGE -> {
                PictureViewPagerActivity.start(mActivity, uiMessage?.message?.messageId.toString())
            }

            IViewClick.CLICK_EMOJI -> {
                EmojiGIFPreviewActivity.start(mActivity, uiMessage?.message?.messageId.toString())
            }
            IViewClick.RESEND_CLICK -> {
                messageViewModel?.reSendMessage(uiMessage)
            }
            IViewClick.CLICK_VIDEO -> {
                messageViewModel?.downLoadOrPlay(position, uiMessage)
            }

            IViewClick.CLICK_VOICE -> {
                messageViewModel?.playVoiceMessage(uiMessage)
            }

            IViewClick.CLICK_FILE -> {
                // A row whose content is not a FileMessage, or a null row, returns without showing
                // anything.
                val fileMessage = uiMessage?.message?.content as? FileMessage ?: return
                val dialog = AlertDialog(mActivity)
                dialog.setTitle(fileMessage.name)
                // The byte count is shown as a locale-formatted size with a unit, for example kB
                // or MB, rather than a raw number.
                AlertDialog.setContent(dialog, Formatter.formatFileSize(mActivity, fileMessage.size))
                dialog.setConfirmButton(mActivity.getString(R.string.open_file)) {
                    // Confirming hands this fragment and the row to MessageDownloadAction.
                    MessageDownloadAction(this, uiMessage).invoke()
                }
                dialog.show()
            }

            IViewClick.CLICK_RED_PACKET -> {
                // The progress dialog shown here is dismissed in onFinish, which runs whether the
                // request succeeds or fails.
                showProgressDialog()
                // When the map or the key is missing, or the value is not a String, the cast gives
                // null and toString turns it into the text "null".
                val packetId = (map?.get("packetId") as? String).toString()
                TTHttpRequest.builder<RedPacketDetail>(lifecycleScope, "red_packets/detail")
                    .addParam("packet_id", packetId)
                    .onSuccess { detail ->
                        (mActivity as ConversationActivity).showRedPacketDetail(uiMessage, detail)
                    }
                    .onFinish {
                        dismissProgress()
                    }
                    .get()
            }

            IViewClick.CLICK_TRANSLATION -> {
                translateMessage(uiMessage)
            }

            IViewClick.RECALL_RE_EDIT -> {
                // The text stored under MAP_MESSAGE is put back into the input box. A null value,
                // or one that prints as empty, stops here.
                val message = map?.get(MAP_MESSAGE)
                if (message == null || TextUtils.isEmpty(message.toString())) return
                (mActivity as ConversationActivity).showSoftInput(message.toString())
            }
            IViewClick.SELECT_CLICK -> {
                // A row flips its selection when either its messageId or its clientMsgNo equals
                // the tapped message's, so more than one row can toggle in a single tap.
                messageAdapter.items.forEachIndexed { index, item ->
                    if ((item as UiMessage).message?.messageId == uiMessage?.message?.messageId ||
                        item.message?.clientMsgNo == uiMessage?.message?.clientMsgNo
                    ) {
                        (messageAdapter.items[index] as UiMessage).isSelect = !(
                            messageAdapter.items[index] as UiMessage
                            ).isSelect
                    }
                }
                // The whole list is redrawn because the rows that toggled are not tracked.
                messageAdapter.notifyDataSetChanged()
            }

            IViewClick.JUMP_TO_ORIGINAL_MESSAGE -> {
                // A missing or non-string id becomes an empty string and is stored before it is
                // checked.
                val messageId = map?.get("messageId") as? String ?: ""
                jumpMessageId = messageId
                if (messageId.isEmpty()) {
                    ToastUtil.showMessage(getString(R.string.message_id_invalid))
                    return
                }

                JIMConstant.addJimPrefix(TAG)
                LogUtils.d("${TAG} --> handleJumpToMessage --> messageId: $messageId")

                // The result is -1 when the id is not in the list or there is no view model. A row
                // already in the list is scrolled to and blinked after the next layout pass.
                // Otherwise the view model is asked to load messages around that id.
                val itemIndex = messageViewModel?.findPositionByMessageId(messageId) ?: -1
                if (itemIndex >= 0) {
                    binding.rvList.post {
                        scrollToPositionAndBlink(itemIndex, binding.rvList.layoutManager as LinearLayoutManager)
                    }
                } else {
                    messageViewModel?.loadMessageAndJumpTo(messageId)
                }
            }

            else -> {}
        }
    }

    override fun onViewLongClick(view: View?, position: Int, clickType: IViewClick, data: UiMessage?): Boolean {
        // Returning true tells the caller that the long press was consumed.
        when (clickType) {
            IViewClick.CONTENT_LONG_CLICK -> {
                (mActivity as ConversationActivity).hideSoftInput()
                // The popup is built 200 ms after the host is asked to hide the keyboard, and it
                // is anchored to the pressed view. Its callbacks below hold the per-action
                // behaviour.
                view?.postDelayed({
                    messageViewModel?.createPop(this@ConversationFragment, view, data, object : MessageClickEvent {
                        override fun onTranslate(message: UiMessage?) {
                            translateMessage(message)
                        }

                        override fun onReference(message: UiMessage?) {
                            (mActivity as ConversationActivity).referredMessage(message)
                        }

                        override fun onForward(message: UiMessage?) {
                            // A null message is replaced with an empty UiMessage, so the forward
                            // list always holds one entry.
                            ForwardManager.showForwardDialog(topActivity(), title, arrayListOf(message ?: UiMessage()))
                        }

                        override fun onForwardText(text: String?) {
                            // Forwards a selected piece of text by wrapping a TextMessage in a
                            // new, otherwise empty Message.
                            val textMessage = TextMessage(text)
                            val forwardMessage = Message()
                            forwardMessage.content = textMessage
                            ForwardManager.showForwardDialog(
                                topActivity(),
                                title,
                                arrayListOf(UiMessage.generateUiMessage(forwardMessage))
                            )
                        }

                        override fun onRecall(message: UiMessage?) {
                            messageViewModel?.reCallMessage(message)
                        }

                        override fun onAddEmoji(message: UiMessage?) {
                            val emojiMessage = message?.message?.content as EmojiMessage
                            // Sends the emoji's url and size to be added. The result goes to
                            // ConversationResultCallback, and the progress dialog is dismissed
                            // when the request finishes.
                            HttpUserRequest.emojiAdd(
                                mActivity.lifecycleScope,
                                emojiMessage.url,
                                emojiMessage.width,
                                emojiMessage.height,
                                onSuccess = { ConversationResultCallback(this@ConversationFragment, 1)(it) },
                                onFinish = {
                                    dismissProgress()
                                }
                            )
                        }

                        override fun onCollect(message: UiMessage?) {
                            val list = ArrayList<FavoritesMessage>()
                            val conversation = Conversation(conversationType, targetId)
                            // When the row cannot be turned into a favorites entry, nothing is
                            // sent.
                            val favoritesMessage =
                                JIMUtils.toFavoritesMessage(message, conversation, targetId, title) ?: return
                            list.add(favoritesMessage)
                            // Images and emoji share IM_IMAGE. Any content type not listed,
                            // including null, falls back to IM_TEXT.
                            val favorType = when (message?.message?.content) {
                                is TextMessage -> FavorTypeEnum.IM_TEXT
                                is ImageMessage, is EmojiMessage -> FavorTypeEnum.IM_IMAGE
                                is VoiceMessage -> FavorTypeEnum.IM_VOICE
                                is VideoMessage -> FavorTypeEnum.IM_VIDEO
                                is MergeMessage -> FavorTypeEnum.IM_MERGE
                                else -> FavorTypeEnum.IM_TEXT
                            }
                            HttpUserRequest.favorites(
                                mActivity.lifecycleScope,
                                "",
                                1,
                                favorType,
                                list,
                                { ConversationResultCallback(this@ConversationFragment, 2)(it) }
                            )
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        override fun onMultiSelect() {
                            // Entering multi-select marks every row as editable and clears all
                            // selections. Then only the pressed row, matched by clientMsgNo, is
                            // selected, and the activity switches its title bar to edit mode.
                            messageViewModel?.editMode = true
                            messageAdapter.items.forEach { item ->
                                item.isSelect = false
                                item.message?.isEdit = true
                                if (item.message?.clientMsgNo == data?.message?.clientMsgNo) {
                                    item.isSelect = true
                                }
                            }
                            messageAdapter.notifyDataSetChanged()
                            (mActivity as ConversationActivity).setTitleRightEditMode()
                        }

                        override fun onDelete(message: UiMessage?) {
                            // Only the UiMessage's inner Message is passed, which may be null.
                            messageViewModel?.deleteMessage(message?.message)
                        }
                    })
                }, 200L)
                return true
            }

            IViewClick.USER_PORTRAIT_CLICK -> {
                // A cached profile is used first. Otherwise a profile is built from the id, name
                // and avatar in the message's extra and cached for later lookups.
                var userInfo = TTUserInfoManager.getInstance().getUserInfo(data?.message?.senderUserId)
                if (userInfo == null) {
                    JIMUtils.parseChatExtra(data?.extra)?.let { extra ->
                        val info = UserInfo()
                        info.userId = extra.id
                        info.userName = extra.name
                        info.portrait = extra.avatar
                        userInfo = info
                        TTUserInfoManager.getInstance().saveUserInfo(info)
                    }
                }
                // When a profile is found, that user is @-mentioned in the input and true is
                // returned. When none can be built, the press is not consumed.
                userInfo?.let { info ->
                    (mActivity as ConversationActivity).showAtUser(info)
                    return true
                } ?: return false
            }

            else -> {}
        }
        // Long presses of any other type are reported as not consumed.
        return false
    }

    /**
     * Defaults to a no-op. It is replaced through hideSoftInput and runs on every touch of the
     * list.
     */
    var hideSoftInputCallback: () -> Unit = {}

    fun hideSoftInput(hideSoftInput: () -> Unit) {
        this.hideSoftInputCallback = hideSoftInput
    }

    /** Whether the last visible position is at, or next to, the end of a list of [totalItemCount] items. */
    private fun Int.isScrolledToEnd(totalItemCount: Int): Boolean = totalItemCount > 0 && this >= totalItemCount - 2

    fun showBackToBottomButton() {
        binding.backToBottomView.show()
    }

    private fun hideBackToBottomButton() {
        binding.backToBottomView.hide()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()

        // Used as the prefix of every log line this fragment writes.
        TAG = "ConversationFragment"

        // A custom chat background is loaded only when one is stored, and the layout's own
        // background stays otherwise.
        val background = SpTokenTalkUtils.getChatBackground()
        if (!TextUtils.isEmpty(background)) {
            ImageLoadUtils.loadPlaceholder(mActivity, background, binding.ivBackground, R.drawable.round_tran)
        }
        // Missing arguments leave indexTime at 0 and targetId and title empty.
        arguments?.let {
            indexTime = it.getLong(INDEX_TIME, 0L)
            targetId = it.getString(TARGET_ID) ?: ""
            title = it.getString(TITLE) ?: ""
        }

        // Scoped to this fragment, so it lives as long as the fragment rather than the host
        // activity, unless a caller replaces it with setMMessageViewModel.
        messageViewModel = ViewModelProvider(this)[MessageViewModel::class.java]

        showDefaultView()

        val layoutManger = LinearLayoutManager(mActivity)
        binding.rvList.layoutManager = layoutManger
        binding.rvList.addItemDecoration(VerticalItemSpacingDecoration(18))

        // The leading row pages older messages and the trailing row pages newer ones.
        // helper.adapter puts the leading row before the message rows.
        helper = QuickAdapterHelper.Builder(messageAdapter)
            .setLeadingLoadStateAdapter(
                object : LeadingLoadStateAdapter.OnLeadingListener {
                    override fun onLoad() {
                        // Older messages are requested relative to the first row's timestamp, or 0
                        // when the list is empty. The state stays Loading until the view model
                        // reports back through onRefresh or onLoadStateChanged.
                        helper.leadingLoadState = LoadState.Loading
                        messageViewModel?.onLoadOlder(messageAdapter.items.firstOrNull()?.message?.timestamp ?: 0L)
                    }
                }
            ).setTrailingLoadStateAdapter(
                object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun onFailRetry() {}

                    override fun onLoad() {
                        helper.trailingLoadState = LoadState.Loading
                        // The last row's timestamp is used as the anchor for newer messages.
                        val message = messageAdapter.items.last().message
                        val timestamp = message?.timestamp ?: 0L
                        messageViewModel?.onLoadMore(timestamp)
                    }

                    // Newer paging starts only while the view model reports newer messages and no
                    // trailing load is already in progress, so the same page is not requested
                    // twice.
                    override fun isAllowLoading(): Boolean {
                        if (messageViewModel?.hasMoreNewer == true) {
                            return helper.trailingLoadState != LoadState.Loading
                        }
                        return false
                    }
                }
            ).build()

        binding.rvList.adapter = helper.adapter

        // Both directions begin loading when the scroll comes within 4 items of the matching edge.
        helper.trailingLoadStateAdapter?.preloadSize = 4
        helper.leadingLoadStateAdapter?.preloadSize = 4

        (binding.rvList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        // Keep the latest message visible when the list shrinks, e.g. when the keyboard opens.
        binding.rvList.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            val lastVisibleItemPosition = (binding.rvList.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()
            // The list is only snapped to its end when it got shorter while the user was already
            // at the end. For example, with 30 items and position 29 visible, a bottom edge moving
            // from 2000 to 1200 schedules a scroll to position 29. If position 20 is visible
            // instead, nothing moves.
            if (bottom < oldBottom && lastVisibleItemPosition.isScrolledToEnd(messageAdapter.itemCount)) {
                binding.rvList.post {
                    binding.rvList.scrollToPosition(messageAdapter.itemCount - 1)
                }
            }
        }

        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Each scroll cancels the pending check and posts a new one, so at most one check is
            // queued and it measures the latest position.
            private val checkScrollRunnable = Runnable {
                val lastVisibleItemPosition = (binding.rvList.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()

                // The view model is kept told whether the user is at the end. The back-to-bottom
                // button is hidden at the end and shown anywhere else.
                messageViewModel?.isScrolledBottom = lastVisibleItemPosition.isScrolledToEnd(messageAdapter.itemCount)
                if (lastVisibleItemPosition.isScrolledToEnd(messageAdapter.itemCount)) {
                    hideBackToBottomButton()
                } else {
                    showBackToBottomButton()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerView.removeCallbacks(checkScrollRunnable)
                recyclerView.post(checkScrollRunnable)
            }
        })

        // Tapping the unread badge reloads the list forward from just before the first pending
        // unread message. Without a view model or a pending message, it scrolls to the top
        // instead.
        binding.unReadMsgView.onClick {
            binding.unReadMsgView.hide()
            // The list reloads from the first unread message, under the unread divider.
            val viewModel = messageViewModel
            val first = viewModel?.pendingMessage
            if (viewModel == null || first == null) binding.rvList.scrollToPosition(0)
            else viewModel.loadMessages(first.timestamp - 100, JIMConst.PullDirection.NEWER, MessageListCallback(viewModel, 5), MessageEventCallback(viewModel, 3))
        }

        // Tapping the new-message count jumps to the last adapter item and hides the
        // back-to-bottom button.
        binding.tvNewMessageCount.onClick {
            binding.rvList.scrollToPosition(messageAdapter.itemCount - 1)
            hideBackToBottomButton()
        }

        binding.mentionMsgView.onClick {
            binding.mentionMsgView.hide()
            messageViewModel?.scrollToMention()
        }

        // The scroll runs 300 ms after the tap.
        binding.backToBottomView.setOnClickListener {
            binding.rvList.postDelayed(
                {
                    binding.rvList.scrollToPosition(messageAdapter.itemCount)
                },
                300L
            )
        }

        // Any touch on the list runs the keyboard-hiding callback. Returning false lets the list
        // still handle the touch, for example to scroll.
        binding.rvList.setOnTouchListener { _, _ ->
            hideSoftInputCallback()
            false
        }

        // Runs last because lazyInit needs helper and the view model, both set up above.
        lazyInit()
    }

    private var jumpMessageId: String = ""

    /**
     * The message row a LoadMore refresh keeps in place, with its top: the list is replaced as a
     * whole, which keeps only the row index, so rows added above (older messages, the loading
     * row) would move it.
     */
    private var keptRow: Pair<UiMessage, Int>? = null

    /**
     * A row that is already on screen blinks at once. Otherwise, after 300 ms the list
     * smooth-scrolls to it, and a second post blinks whatever view sits at that position. When no
     * view is laid out there yet, nothing blinks.
     */
    fun scrollToPositionAndBlink(itemIndex: Int, layoutManager: LinearLayoutManager) {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (itemIndex in firstVisibleItemPosition..lastVisibleItemPosition) {
            val holder = binding.rvList.findViewHolderForAdapterPosition(itemIndex)
            holder?.itemView?.let { view ->
                AnimationUtil.get().blinkAnimation(view)
            }
        } else {
            binding.rvList.postDelayed(
                {
                    binding.rvList.smoothScrollToPosition(itemIndex)
                    binding.rvList.postDelayed(
                        {
                            AnimationUtil.get()
                                .blinkAnimation(layoutManager.findViewByPosition(itemIndex) ?: return@postDelayed)
                        },
                        0L
                    )
                },
                300L
            )
        }
    }

    /**
     * Reports false when there is no view model.
     */
    fun isEditMode() = messageViewModel?.editMode ?: false

    fun openFile(fileMessage: FileMessage) {
        // The message's local copy must already exist. Otherwise a toast is shown and nothing
        // opens.
        val file = File(fileMessage.localPath)
        if (!file.exists()) {
            ToastUtil.showMessage(mActivity.getString(R.string.file_open_failed))
            return
        }
        // The authority is the package name followed by ".FileProvider", and it has to match a
        // FileProvider declared for this app or getUriForFile throws.
        val authority = "${mActivity.packageName}.FileProvider"
        val uri: Uri = FileProvider.getUriForFile(mActivity, authority, file)
        // A null or blank MIME type falls back to the generic binary type, so the system offers
        // any app that accepts arbitrary files.
        val mimeType = fileMessage.type.takeIf { !it.isNullOrBlank() } ?: "application/octet-stream"

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            // The read grant lets the receiving app open the content URI, which it could not read
            // otherwise.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            mActivity.startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.showMessage(mActivity.getString(R.string.file_open_failed))
        }
    }

    fun deleteMessages() {
        // One delete request is sent per selected row, in list order.
        for (message in selectedMessages()) {
            messageViewModel?.deleteMessage(message.message)
        }
    }

    fun selectedMessages(): List<UiMessage> {
        // Returns the rows currently marked isSelect, in adapter order. The list is empty when
        // nothing is selected.
        val uiMessages = messageAdapter.items
        return uiMessages.filter { (it as UiMessage).isSelect }.map { it }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onBackPressed(): Boolean {
        // Leaving edit mode clears every row's selection and edit flag and redraws the list.
        // Returning true tells the caller that the back press was used. Outside edit mode, false
        // lets the normal back handling run.
        if (messageViewModel?.editMode == true) {
            messageViewModel?.editMode = false
            messageAdapter.items.forEach { uiMessage ->
                uiMessage.isSelect = false
                uiMessage.message?.isEdit = false
            }
            messageAdapter.notifyDataSetChanged()
            return true
        }
        return false
    }

    /**
     * Playback is stopped, the draft cleared and the view model recycled (its unread count cleared,
     * its IM listeners removed) only while a view model is still set. Errors are
     * printed, not rethrown. Clearing the view model afterwards turns later calls that go through
     * it into no-ops.
     */
    fun onFinish() {
        try {
            messageViewModel?.let {
                VoicePlayerManager.disposeAll()
                it.clearDraft()
                it.onRecycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        messageViewModel = null
    }

    override fun onPause() {
        super.onPause()
        // Voice playback is paused only while a view model is still set, so nothing is paused
        // after onFinish.
        messageViewModel?.let {
            VoicePlayerManager.pause()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun lazyInit() {
        // Older paging starts as finished when no start time was given, and as open otherwise.
        helper.leadingLoadState = LoadState.NotLoading(indexTime <= 0L)

        // The view model reports list changes through these callbacks, and each one writes to the
        // adapter or to the views.
        messageViewModel?.listener = object : BaseMessageViewModel.IChatPageHandler {

            override fun onAddMessage(message: UiMessage?) {
                JIMConstant.addJimPrefix(TAG)
                LogUtils.d("${TAG} --> onAddMessage --> message: ${message?.message?.clientMsgNo}")
                // A null message is appended as an empty UiMessage, and the list then scrolls to
                // its last item.
                messageAdapter.add(message ?: UiMessage())
                binding.rvList.scrollToPosition(messageAdapter.itemCount - 1)
            }

            override fun onUpdateMessage(index: Int, message: UiMessage?) {
                JIMConstant.addJimPrefix(TAG)
                LogUtils.d(
                    "${TAG} --> onUpdateMessage --> index: $index, type: ${message?.message?.contentType}, state: ${message?.message?.state}, clientMsgNo: ${message?.message?.clientMsgNo}"
                )
                // The index is taken as a position within messageAdapter.items. The leading load
                // row is not counted.
                messageAdapter.set(index, message ?: UiMessage())
            }

            override fun onLoadStateChanged(endOfPaging: Boolean, state: LoadState) {
                // endOfPaging applies to the leading row for older messages. The given state goes
                // straight to the trailing row for newer ones.
                helper.leadingLoadState = LoadState.NotLoading(endOfPaging)
                helper.trailingLoadState = state
            }

            override fun onDeleteMessage(message: Message?) {
                message ?: return
                JIMConstant.addJimPrefix(TAG)
                LogUtils.d("${TAG} --> onDeleteMessage --> message: ${message.messageId}")

                // The row is matched by clientMsgNo only, and nothing changes when no row matches.
                val removeMessage = messageAdapter.items.find {
                    (it as UiMessage).message?.clientMsgNo == message.clientMsgNo
                }

                removeMessage?.let {
                    messageAdapter.remove(it)

                    val deleteMessage = messageAdapter.items.lastOrNull()
                    val content = deleteMessage?.message?.content
                    // When the row left last is a timeline or history-divider row, it is removed
                    // as well, so the list does not end on a separator. For example, deleting B
                    // from [A, T, B], where T is a timeline row, leaves [A].
                    if (deleteMessage != null && (content is TimelineMessage || content is HistoryDividerMessage)) {
                        // Only a TimelineMessage carries a timestamp. A divider maps to 0, which
                        // skips the timestamp cleanup below.
                        val timestamp = if (content is TimelineMessage) {
                            content.timestamp
                        } else {
                            0L
                        }

                        messageAdapter.remove(deleteMessage)
                        if (timestamp > 0) {
                            // Drops the removed timeline's stamp, so a new one can be placed there.
                            messageViewModel?.timestamps?.remove(timestamp)
                        }
                    }
                }
            }

            override fun onMentionMessages(count: Int) {
                JIMConstant.addJimPrefix(TAG)
                LogUtils.d("${TAG} --> onMentionMessages --> count: $count")
                // A positive count shows the mention badge with that number, and zero or less
                // hides it.
                if (count > 0) binding.mentionMsgView.bind(mActivity, count) else
                    binding.mentionMsgView.hide()
            }

            override fun onRefresh(
                messages: ArrayList<UiMessage>,
                hasMore: Boolean,
                type: MessageRefreshType
            ) {
                JIMConstant.addJimPrefix(TAG)
                LogUtils.d("${TAG} --> onRefresh --> messages size: ${messages.size}, hasMore: $hasMore, type: $type")
                // The list stays invisible until the post below has placed it, so the jump to the
                // new position is not seen.
                binding.rvList.alpha = 0f
                // The first message row shown, and where. While a refresh before this one is not
                // laid out yet, the row that refresh keeps (a jump keeps its first row at the top).
                if (type == MessageRefreshType.LoadMore) {
                    // Picks the first child that belongs to messageAdapter, which skips the
                    // leading load row, and records its message together with its top in pixels.
                    val shown = binding.rvList.children.map { binding.rvList.getChildViewHolder(it) }
                        .firstOrNull { it.bindingAdapter === messageAdapter && it.bindingAdapterPosition >= 0 }
                    // When no message row is laid out, keptRow keeps the value from the earlier
                    // refresh that has not been placed yet.
                    if (shown != null) keptRow = messageAdapter.items.getOrNull(shown.bindingAdapterPosition)?.let { it to shown.itemView.top }
                } else {
                    // The first page keeps nothing. Every other refresh type keeps its first new
                    // message at the very top, with an offset of 0.
                    keptRow = if (type == MessageRefreshType.INIT) null else messages.firstOrNull()?.let { it to 0 }
                }
                messageAdapter.submitList(messages)
                binding.rvList.post {
                    // A LoadMore refresh keeps the message shown where it was (older messages and
                    // the loading row go above it) and updates the load states. The first page
                    // shows its last item; a jump (quote, mention, unread) shows the first, the
                    // message jumped to.
                    if (type == MessageRefreshType.LoadMore) {
                        // Both load states come from the view model's hasMoreOlder and
                        // hasMoreNewer flags.
                        onLoadStateChanged(messageViewModel?.hasMoreOlder != true, LoadState.NotLoading(messageViewModel?.hasMoreNewer != true))
                        keptRow?.let { (row, top) ->
                            val index = messageAdapter.items.indexOf(row)
                            // The kept row is looked up again in the new list and offset by the
                            // leading row's item count, because that row comes first in
                            // helper.adapter. For example, index 20 with one leading row and a top
                            // of 35 gives scrollToPositionWithOffset(21, 35). A row no longer in
                            // the list is skipped.
                            if (index >= 0) (binding.rvList.layoutManager as LinearLayoutManager)
                                .scrollToPositionWithOffset(index + (helper.leadingLoadStateAdapter?.itemCount ?: 0), top)
                        }
                    } else {
                        // Older paging is marked as finished when this refresh reports no more
                        // messages.
                        helper.leadingLoadState = LoadState.NotLoading(!hasMore)
                        binding.rvList.scrollToPosition(if (type == MessageRefreshType.INIT) messageAdapter.itemCount - 1 else 0)
                    }
                    binding.rvList.alpha = 1f
                }
            }

            override fun onPageEvent(event: ChatPageEvent) {
                when (event) {
                    ChatPageEvent.LoadFinish -> {
                        JIMConstant.addJimPrefix(TAG)
                        LogUtils.d("${TAG} --> onPageEvent --> LoadFinish")
                        // None takes the trailing row out of the list.
                        helper.trailingLoadState = LoadState.None
                    }

                    ChatPageEvent.ScrollToEndEvent -> {
                        JIMConstant.addJimPrefix(TAG)
                        LogUtils.d("${TAG} --> onPageEvent --> ScrollToEndEvent")
                        binding.rvList.post { binding.rvList.scrollToPosition(messageAdapter.itemCount - 1) }
                    }

                    ChatPageEvent.ScrollMentionEvent -> {
                        JIMConstant.addJimPrefix(TAG)
                        LogUtils.d("${TAG} --> onPageEvent --> ScrollMentionEvent")
                    }

                    ChatPageEvent.RefreshFinish -> {
                        JIMConstant.addJimPrefix(TAG)
                        LogUtils.d("${TAG} --> onPageEvent --> RefreshFinish")
                        // Marks older paging as open again.
                        helper.leadingLoadState = LoadState.NotLoading(false)
                    }
                }
            }

            override fun onUnReadRefresh(count: Int) {
                JIMConstant.addJimPrefix(TAG)
                LogUtils.d("${TAG} --> onUnReadRefresh --> count: $count")
                if (count > 0) binding.unReadMsgView.bind(mActivity, count) else
                    binding.unReadMsgView.hide()
                // The unread badge is updated, the view model is queried again and the activity
                // refreshes its own unread count.
                messageViewModel?.getHasUnReadMsg()
                (mActivity as ConversationActivity).showUnReadMessageCount()
            }

            override fun onUnReadNewMessageCount(count: Int) {
                JIMConstant.addJimPrefix(TAG)
                LogUtils.d("${TAG} --> onUnReadNewMessageCount --> count: $count")
                // The new messages are not in the list yet: paging down loads them.
                if (count > 0) helper.trailingLoadState = LoadState.NotLoading(false)
                // The text is only rewritten when it differs from the count or is not a number.
                // The back-to-bottom button is hidden on every call.
                val newMessageCount = binding.tvNewMessageCount.text.toString().toIntOrNull()
                if (newMessageCount == null || newMessageCount != count) {
                    binding.tvNewMessageCount.post {
                        binding.tvNewMessageCount.text = count.toString()
                        binding.tvNewMessageCount.visibility = if (count > 0) View.VISIBLE else View.GONE
                    }
                }
                hideBackToBottomButton()
            }
        }

        // The view model can call this to show the last row.
        messageViewModel?.initView = {
            binding.rvList.scrollToPosition(messageAdapter.itemCount - 1)
        }

        // Starts the view model after the handler is in place, so its first results reach the
        // list.
        messageViewModel?.initMessageViewModel(
            Conversation(conversationType, targetId),
            indexTime,
            messageAdapter
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun translateMessage(data: UiMessage?) {
        // Only text messages are translated. A null row returns silently, and any other content
        // shows a toast.
        val message = data?.message ?: return
        if (message.content !is TextMessage) {
            ToastUtil.showMessage(mActivity.getString(R.string.parameter_supported))
            return
        }
        // The row is first marked PENDING locally and the list redrawn, then the text is sent for
        // translation into the app's language. Success and failure are each handled by their own
        // callback object for this row.
        JIMUtils.setTranslatedLocalAttribute(
            TranslatedExtra.new(TranslatedStateEnum.PENDING.code, ""),
            data
        ) { ConversationCallback(this, data, 5)(it) }
        messageAdapter.notifyDataSetChanged()

        HttpChatRequest.translate(
            mActivity.lifecycleScope,
            (data.message?.content as TextMessage).content.toString(),
            AppConstant.getLanguage(),
            { ConversationCallback(this, data, 6)(it) },
            { code, msg -> ActionFunction2(2, data, this)(code, msg) }
        )
    }

    /**
     * Lets the host replace the view model. lazyInit reads this field when it runs.
     */
    fun setMMessageViewModel(messageViewModel: MessageViewModel?) {
        this.messageViewModel = messageViewModel
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun getMMessageViewModel(): MessageViewModel? {
        return messageViewModel
    }

    companion object {
        /**
         * Argument keys read in initView. MAP_MESSAGE is the key under which the recalled text
         * arrives for RECALL_RE_EDIT.
         */
        private const val INDEX_TIME = "indexTime"
        private const val TARGET_ID = "targetId"
        private const val TITLE = "title"
        private const val MAP_MESSAGE = "message"
    }
}
