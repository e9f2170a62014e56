/*
 * Drives the session page's top menu and list refresh from one callback that branches on the
 * argument's type. A clicked View opens a drop-down popup with scan and create-group entries. A
 * picked entry comes back here as a PopMenuBean. A list of conversations replaces the fragment's
 * data starting from page one, and a fresh session load is triggered when the IM connection is up.
 */
package app.session

import android.view.View
import app.wallet.fund.DialogCallbackDispatcher
import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.network.entity.chat.GroupMembersIntent
import io.token.talk.base.business.network.entity.chat.MembersType
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.base.module.im.dialog.GroupMembersDialogFragment
import io.token.talk.base.module.pop.MenuPopWindow
import io.token.talk.base.module.pop.PopMenuBean
import io.token.talk.base.module.zxing.QrCodeUtils
import io.token.talk.im.R
import io.token.talk.im.SessionFragment

/**
 * @ClassName: SessionMenuHandler
 * @Description: 会话页面的菜单处理器
 */
class SessionMenuHandler(private val fragment: SessionFragment) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (value) {
            is View -> {
                // 菜单点击事件
                val menuItem = arrayOf(
                    PopMenuBean(0, R.mipmap.icon_scan, fragment.mActivity.getString(R.string.scan)),
                    PopMenuBean(1, R.mipmap.icon_create_group, fragment.mActivity.getString(R.string.create_group))
                ).asList()

                MenuPopWindow(fragment.mActivity, 140f).apply {
                    // The popup gets this handler as its selection callback, which is why invoke
                    // also accepts PopMenuBean.
                    show(menuItem, this@SessionMenuHandler)
                    showAsDropDown(value)
                }
            }

            is List<*> -> {
                // 刷新会话列表
                @Suppress("UNCHECKED_CAST")
                val data = value as MutableList<UIConversationInfo>

                // Setting page back to 1 marks the list as showing only the first page again
                // before the data is applied.
                fragment.page = 1
                fragment.applyData(data, false, true)

                val status = JIM.getInstance().connectionManager.connectionStatus
                // When the connection is not up, the given list stays as shown and no reload is
                // requested.
                if (status == JIMConst.ConnectionStatus.CONNECTED) {
                    SessionCoreManager.getInstance().loadSessions()
                }
            }

            is PopMenuBean -> {
                // The indices match the ids built in the View branch, where 0 is scan and 1 is
                // create group. Any other index does nothing.
                when (value.index) {
                    0 -> {
                        QrCodeUtils.start(fragment.mActivity) { DialogCallbackDispatcher(7)(it) }
                    }

                    1 -> {
                        val intent = GroupMembersIntent().apply {
                            // The menu item's own label is reused as the dialog title.
                            title = value.title
                            membersType = MembersType.CREATE_GROUP
                        }
                        GroupMembersDialogFragment.show(fragment.mActivity, intent)
                    }
                }
            }
        }
    }
}
