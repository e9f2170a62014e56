/*
 * Acts as a callback whose behaviour depends on kind, and casts target to the type that kind
 * expects. Kind 0 builds and returns the favorites list adapter for a FavorListActivity. Kind 1
 * dismisses that activity's progress indicator. Any other kind validates the invite code typed
 * into an InviteBindDialogFragment and submits it. Passing a target of the wrong type for its kind
 * makes the cast throw ClassCastException. Kinds 1 and up return Unit.
 */
package io.token.talk.mine

import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.base.business.enums.FavorTypeEnum

class ActionCallback(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = target as FavorListActivity
                // Each favorite type gets its own listener, and every listener is built with both
                // this adapter and the activity, so item handlers can reach both.
                return FavorListActivity.FavorItemAdapter().apply {
                    addItemType(
                        FavorTypeEnum.DAPP.type,
                        FavorDAppItemListener(
                            this,
                            activity
                        )
                    )
                    addItemType(
                        FavorTypeEnum.MOMENT.type,
                        FavorMomentItemListener(
                            this,
                            activity
                        )
                    )
                    addItemType(
                        FavorTypeEnum.IM_TEXT.type,
                        FavorTextItemListener(
                            this,
                            activity
                        )
                    )
                    addItemType(
                        FavorTypeEnum.IM_IMAGE.type,
                        FavorImageItemListener(
                            this,
                            activity
                        )
                    )
                    addItemType(
                        FavorTypeEnum.IM_VIDEO.type,
                        FavorVideoItemListener(
                            this,
                            activity
                        )
                    )
                    addItemType(
                        FavorTypeEnum.IM_VOICE.type,
                        FavorVoiceItemListener(
                            this,
                            activity
                        )
                    )
                    addItemType(
                        FavorTypeEnum.IM_MERGE.type,
                        FavorMergeItemListener(
                            this,
                            activity
                        )
                    )
                    // The item types above are the FavorTypeEnum values; an unknown type is shown as text.
                    onItemViewType { position, list -> FavorTypeEnum.fromType(list[position].type)!!.type }
                }
            }
            1 -> {
                val activity = target as FavorListActivity
                activity.dismissProgress()
            }
            else -> {
                val fragment = target as InviteBindDialogFragment
                val inputCode = fragment.binding.etInviteCode.text.toString().trim()
                // The checks run in order, and the first one that fails shows a toast and leaves
                // the dialog open. For example, if the user's own code is "ab12" and "AB12" is
                // typed, the self-code check matches because case is ignored.
                when {
                    inputCode.isEmpty() -> ToastUtil.showMessage("请输入邀请码")
                    !InviteBindDialogFragment.INVITE_CODE_PATTERN.matches(inputCode) ->
                        ToastUtil.showMessage("请输入 4-20 位字母或数字")
                    inputCode.equals(fragment.inviteCode, ignoreCase = true) ->
                        ToastUtil.showMessage("不能填写自己的邀请码")
                    else -> {
                        // Only valid input gets here. The keyboard is hidden before the dialog is
                        // dismissed, and then the callback receives the upper-cased code, so "
                        // ab12x " arrives as "AB12X".
                        KeyboardUtils.hideSoftInput(fragment.binding.etInviteCode)
                        fragment.dismiss()
                        fragment.onCodeSubmit?.invoke(inputCode.uppercase())
                    }
                }
            }
        }
        return Unit
    }
}
