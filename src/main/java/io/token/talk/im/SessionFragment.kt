package io.token.talk.im

import android.view.View
import android.widget.LinearLayout
import app.market.search.DispatchCallback
import app.router.AppSingletonFactory
import app.session.SessionMenuHandler
import app.session.SessionObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.dialog.AlertDialog
import com.app.common.etx.setOnClick
import com.app.common.utils.DateUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.raldazo.im.JIM
import com.jeremyliao.liveeventbus.LiveEventBus
import app.actions.ActionFunction
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.im.conversation.SessionType
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.livebus.LoginStateEvent
import io.token.talk.base.module.arouter.RouterTalk
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.base.module.livebus.RvScrollToTop
import io.token.talk.base.module.pop.PopupUtils
import io.token.talk.base.module.widget.LoginConnectStateView
import io.token.talk.base.module.widget.SearchView
import io.token.talk.im.databinding.ItemSessionListBinding

/** The session (conversation) list tab of the main screen. */
@Route(path = "/talk/SessionFragment")
class SessionFragment : BaseListPullLoadFragment<UIConversationInfo>() {

    companion object

    /** The registration SessionCoreManager notifies with each rebuilt session list. */
    class SetupSessionManager(val fragment: SessionFragment) : SessionCoreManager.OnConversionListCallListener

    @JvmField
    var needRefresh = false
    var conversationTitle = ""
    var connectStateView: LoginConnectStateView? = null
    var mPopupList: PopupUtils? = null

    override fun initView() {
        super.initView()
        conversationTitle = getString(R.string.chat)
        titleBar.showTitleBar(conversationTitle)
        titleBar.setRightIcon(R.mipmap.icon_create_group)
        titleBar.setRightClickListener { SessionMenuHandler(this)(titleBar.binding.rLayoutRight) }
        connectStateView = LoginConnectStateView().also {
            it.activity = mActivity
            it.stateCallback = { connecting, text -> DispatchCallback(this, 28)(connecting, text.orEmpty()) }
            // The banner sits in the list's header slot, the search box below it; a tap on the banner
            // logs in or connects again, a tap on the box opens the search screen.
            val searchView = SearchView(mActivity, null).apply {
                setHint(getString(R.string.search))
                getEditText().isFocusable = false
                getEditText().setOnClick(AppSingletonFactory(29)::invoke)
            }
            val banner = addHeaderLayout(R.layout.layout_login_connect_state, searchView) as LinearLayout
            it.layout = banner
            it.errorIcon = banner.findViewById(R.id.ivConnectError)
            it.messageText = banner.findViewById(R.id.tvConnectState)
            banner.setOnClickListener { _ -> ActionFunction(5, it, mActivity)() }
        }
        SessionCoreManager.getInstance().sessionMap[TAG] = SetupSessionManager(this)
        LiveEventBus.get(LoginStateEvent::class.simpleName.toString(), Any::class.java).observe(this, SessionObserver(this))
        LiveEventBus.get(RvScrollToTop::class.simpleName.toString(), Any::class.java).observe(this, SessionObserver(this))
    }

    override fun getItemLayout(): Int = R.layout.item_session_list

    override fun loadData(page: Int, pageSize: Int) {
        SessionCoreManager.getInstance().loadSessions()
    }

    /** Shows the list SessionCoreManager built; called off the main thread too. */
    fun handleConversationListUpdate(list: List<UIConversationInfo>) {
        mActivity.runOnUiThread {
            page = 1
            applyData(list.toMutableList(), false, false)
        }
    }

    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: UIConversationInfo?) {
        item ?: return
        val b = ItemSessionListBinding.bind(holder.itemView)
        b.rivAvatar.setData(item)
        b.tvTitle.text = when (item.conversationId) {
            SessionType.NOTICE.targetId -> getString(R.string.notice)
            SessionType.NOTICE_MOMENT.targetId -> getString(R.string.moment_notify)
            else -> item.title
        }
        b.tvMessage.text = if (item.draft.isNullOrEmpty()) item.lastMessageContent else item.draft
        b.tvDateTime.text = if (item.sortTime > 0) DateUtils.formatChatTime(mActivity, item.sortTime) else ""
        b.tvMsgCount.setUnReadMsg(item.unreadCount)
        b.llParent.isSelected = item.isTop
    }

    /** A notice row opens its notice list; any other row its conversation. */
    override fun onAdapterItemClick(position: Int, item: UIConversationInfo) {
        when (item.conversationId) {
            SessionType.NOTICE.targetId -> ARouter.getInstance().build("/talk/NoticeActivity").navigation()
            SessionType.NOTICE_MOMENT.targetId -> ARouter.getInstance().build("/moment/MomentNotifyActivity").navigation()
            else -> RouterTalk.openConversation(item.conversationId.toString(), item.conversationType?.value ?: 0, 0)
        }
    }

    override fun onAdapterItemLongClick(position: Int, view: View, item: UIConversationInfo) {
        val items = listOf(getString(R.string.pin_chat), getString(R.string.delete))
        mPopupList = PopupUtils(mActivity).apply {
            menuListener = `SessionFragment$showContextMenu$1$1`(this@SessionFragment)
            showAt(view, view.width / 2f, 0f, items, SessionContextMenuInfo(this@SessionFragment, item))
        }
    }

    /** Pins or unpins the session, then rebuilds the list. */
    fun setConversationTop(top: Boolean, info: UIConversationInfo) {
        SessionCoreManager.getInstance().setTop(info.conversationId.toString(), top)
        info.conversation?.conversation?.let { JIM.getInstance().conversationManager.setTop(it, top, null) }
        SessionCoreManager.getInstance().loadSessions()
    }

    /** Asks before clearing the session's messages and removing it. */
    fun showDeleteConfirmDialog(info: UIConversationInfo) {
        val dialog = AlertDialog(mActivity)
        AlertDialog.setContent(dialog, getString(R.string.delete) + " " + info.title)
        dialog.setConfirmButton(null) { ActionFunction(17, this, info).invoke() }
        dialog.show()
    }

    /** Scrolls to the next session with unread messages, or to the top when there is none. */
    fun scrollToFirstUnread() {
        val first = mLayoutManager?.findFirstVisibleItemPosition() ?: 0
        val items = mItemAdapter.items
        val next = (first + 1 until items.size).firstOrNull { items[it].unreadCount > 0 }
            ?: items.indexOfFirst { it.unreadCount > 0 }
        binding.listRv.smoothScrollToPosition(if (next < 0) 0 else next)
    }

    override fun onDestroy() {
        SessionCoreManager.getInstance().sessionMap.remove(TAG)
        super.onDestroy()
    }
}

/** The session a context-menu choice applies to. */
class SessionContextMenuInfo(val fragment: SessionFragment, val info: UIConversationInfo)

typealias SessionMenuInfo = SessionContextMenuInfo
typealias SessionMenuListener = `SessionFragment$showContextMenu$1$1`

/** Handles a pick in the session context menu: pin/unpin, or delete after confirmation. */
class `SessionFragment$showContextMenu$1$1`(@JvmField val fragment: SessionFragment) {
    fun onHandleItem(title: String, item: SessionContextMenuInfo) {
        if (title == fragment.getString(R.string.pin_chat)) {
            fragment.setConversationTop(!item.info.isTop, item.info)
        } else {
            fragment.showDeleteConfirmDialog(item.info)
        }
    }
}

/** Result of clearing a session's messages: on success the session is removed from the list. */
class `SessionFragment$deleteConversation$1`(
    private val fragment: SessionFragment,
    private val info: UIConversationInfo
) : com.raldazo.im.interfaces.IMessageManager.ISimpleCallback {
    override fun onSuccess() {
        fragment.mActivity.runOnUiThread(app.chat.UiUpdateRunnable(4, info, fragment))
    }

    override fun onError(errorCode: Int) {
        com.app.common.utils.ToastUtil.showMessage(fragment.getString(R.string.set_failed) + " " + errorCode)
    }
}
