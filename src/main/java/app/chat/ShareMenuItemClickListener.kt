/*
 * Handles item taps for three lists, chosen by type, with holder and host cast to the classes that
 * type expects. Type 1 serves the session context-menu popup: it pins or unpins the conversation
 * or asks to delete it, then closes the popup. Type 2 serves the share dialog's action row: it
 * shares a captured image or the share URL as text, or copies the URL. Any other type serves the
 * share dialog's conversation list and asks for confirmation before sharing into the tapped
 * conversation. A holder or host of the wrong class makes the cast throw ClassCastException.
 */
package app.chat

import android.app.Activity
import android.view.View
import com.app.common.dialog.AlertDialog
import com.app.common.utils.ToastUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.business.utils.ShareUtils
import io.token.talk.base.business.utils.ViewUtils
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentShareBinding
import io.token.talk.base.module.dialog.ShareDialogFragment
import io.token.talk.base.module.pop.PopupUtils
import io.token.talk.im.SessionContextMenuInfo
import app.actions.ActionFunction
import app.dialog.callback.ShareBitmapCallback

class ShareMenuItemClickListener(
    val type: Int,
    val holder: Any?,
    val host: Any?
) : BaseQuickAdapter.OnItemClickListener<Any> {
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, i: Int) {
        when (type) {
            1 -> {
                (holder as SessionContextMenuInfo).run {
                    (host as PopupUtils).run {
                        if (i == 0) {
                            // Position 0 flips the pinned state by passing the opposite of
                            // info.isTop. Position 1 only opens the delete confirmation. Any other
                            // position goes straight to closing the popup.
                            fragment.setConversationTop(!info.isTop, info)
                        } else if (i == 1) {
                            fragment.showDeleteConfirmDialog(info)
                        }
                        val context = context
                        // the popup is left alone while its activity is finishing
                        if (context !is Activity || !context.isFinishing) {
                            // The popup is dismissed only when it exists and is showing; a null or
                            // already hidden popup is left untouched.
                            val popup = popupWindow
                            if (popup != null && popup.isShowing) {
                                popup
                            } else {
                                null
                            }?.let { it.dismiss() }
                        }
                    }
                }
                return
            }
            2 -> {
                (holder as ShareDialogFragment.ListItemAdapter).run {
                    // The branch goes by the ShareItem id, not by the tapped position, so moving
                    // an item in the list does not change what it does.
                    val itemId = (items[i] as ShareDialogFragment.ShareItem).id
                    (host as ShareDialogFragment).run {
                        when (itemId) {
                            0 -> {
                                // With no link in shareIntent and cdInfo visible, the llTop view
                                // is captured as a bitmap for ShareBitmapCallback with mode 0, and
                                // the early return skips the URL share. With a link present, or
                                // with cdInfo not visible, only the URL text is shared.
                                if (shareIntent?.link == null) {
                                    val cdInfo = (binding as DialogFragmentShareBinding).cdInfo
                                    if (cdInfo.getVisibility() == View.VISIBLE) {
                                        ViewUtils.getViewBitmaps(
                                            mActivity,
                                            (binding as DialogFragmentShareBinding).llTop,
                                            ShareBitmapCallback(this, 0)
                                        )
                                        return
                                    }
                                }
                                ShareUtils.share(mActivity, shareUrl)
                                return
                            }
                            1 -> {
                                // Copies shareUrl to the clipboard under the label shareUrl.
                                AppUtil.copyToClipboard(mActivity, "shareUrl", shareUrl)
                                return
                            }
                            2 -> {
                                // Does the same capture as id 0 but uses mode 1 and has no link
                                // check, so a link in shareIntent does not stop the image path
                                // here.
                                val cdInfo = (binding as DialogFragmentShareBinding).cdInfo
                                if (cdInfo.getVisibility() == View.VISIBLE) {
                                    ViewUtils.getViewBitmaps(
                                        mActivity,
                                        (binding as DialogFragmentShareBinding).llTop,
                                        ShareBitmapCallback(this, 1)
                                    )
                                    return
                                }
                                ShareUtils.share(mActivity, shareUrl)
                                return
                            } else -> {
                                // Any other id does nothing.
                                return
                            }
                        }
                    }
                }
                return
            }
            else -> {
                (holder as ShareDialogFragment.ConversationUserAdapter).run {
                    val info = (items[i] as UIConversationInfo)
                    (host as ShareDialogFragment).run {
                        // Sharing needs a CONNECTED IM connection and a cached wallet whose login
                        // state maps to SUCCESS. If either check fails, only the share_failure
                        // toast is shown.
                        if (JIM.getInstance().connectionManager.connectionStatus != JIMConst.ConnectionStatus.CONNECTED) {
                            ToastUtil.showMessage(mActivity.getString(R.string.share_failure))
                        } else {
                            val wallet = AppCacheManager.getInstance().getWallet()
                            if (wallet == null || LoginStateEnum.fromCode(wallet.loginState) != LoginStateEnum.SUCCESS) {
                                ToastUtil.showMessage(mActivity.getString(R.string.share_failure))
                            } else {
                                val dialog = AlertDialog(mActivity)
                                // The confirmation text is share_show_tip formatted with the
                                // tapped conversation's title.
                                AlertDialog.setContent(dialog,
                                    mActivity.getString(
                                        R.string.share_show_tip,
                                        info.title
                                    )
                                )
                                // Nothing is shared until the confirm button is pressed, which
                                // runs ActionFunction with code 21, this fragment and the tapped
                                // conversation.
                                dialog.setConfirmButton(
                                    null as String?,
                                ) { ActionFunction(21, this, info)() }
                                dialog.show()
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
