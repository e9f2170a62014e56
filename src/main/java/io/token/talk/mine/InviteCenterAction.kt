/*
 * Runs one of four invite-center actions chosen by kind. Kind 0 copies the user's invite code to
 * the clipboard, and kind 1 opens the poster screen with the code and invite URL. Kind 2 may open
 * the bind-code dialog, and any other kind opens the invite records screen. Kinds 0 to 2 read the
 * activity's inviteInfo and do nothing while it is null.
 */
package io.token.talk.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils

class InviteCenterAction(
    private val activity: InviteCenterActivity,
    private val kind: Int,
) : () -> kotlin.Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                activity.inviteInfo?.let {
                    val userCode = it.userCode
                    val manager = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip's label is the app package name and its text is the bare invite
                    // code.
                    val clip = ClipData.newPlainText(Utils.getApp().packageName, userCode)
                    manager.setPrimaryClip(clip)
                    ToastUtil.showMessage("已复制邀请码")
                }
            }
            1 -> {
                activity.inviteInfo?.let {
                    val intent = android.content.Intent(
                        activity.mActivity,
                        InvitePosterActivity::class.java,
                    )
                    intent.putExtra("extra_code", it.userCode)
                    intent.putExtra("extra_url", it.inviteUrl)
                    activity.startActivity(intent)
                }
            }
            2 -> {
                activity.inviteInfo?.let {
                    // The dialog opens only when binding is allowed and no referrer is known,
                    // either stored locally under "invite_referrer" or present in
                    // inviteInfo.boundReferrer.
                    if (!it.canBind) return@let
                    val stored = SPUtils.getInstance("").getString("invite_referrer", "")
                    if (stored.length > 0 || it.boundReferrer.length > 0) return@let
                    val userCode = it.userCode
                    val fragment = BaseDialogFragment.showDialog(
                        activity.mActivity,
                        InviteBindDialogFragment::class.java,
                    ) as InviteBindDialogFragment
                    // The user's own code is given to the dialog so it can reject self-binding. A
                    // submitted code is passed on to InviteCenterHandler kind 1.
                    fragment.inviteCode = userCode
                    fragment.onCodeSubmit = { InviteCenterHandler(activity, 1)(it) }
                }
            }
            else -> {
                activity.startActivity(
                    android.content.Intent(
                        activity.mActivity,
                        InviteRecordsActivity::class.java,
                    ),
                )
            }
        }
    }
}
