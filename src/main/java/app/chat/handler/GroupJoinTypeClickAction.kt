/*
 * Handles the join-type screen's save click and its token choice. Kind 0 checks the input and, in
 * auto mode, requires an asset and a positive quantity. It then writes join_approval into the
 * activity's group: 1 for admin, 2 for auto, 0 otherwise. After that it shows progress and sends
 * the setting over HTTP. Any other kind stores the chosen TokenItem, which the save path later
 * reads from selectedToken.
 */
package app.chat.handler

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.test.espresso.ActionFunction1
import com.app.common.utils.ToastUtil
import io.token.talk.base.business.etx.textString
import io.token.talk.base.business.network.entity.chat.GroupJoinType
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.im.R
import io.token.talk.im.activity.GroupJoinTypeActivity

class GroupJoinTypeClickAction(
    private val activity: GroupJoinTypeActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val v = p1 as View

                val isNormal = activity.binding.switchCompatNormal.isChecked
                val isAdmin = activity.binding.switchCompatAdmin.isChecked
                val isAuto = activity.binding.switchCompatAuto.isChecked

                // Only auto mode needs an asset and a quantity; admin and normal modes skip this
                // check entirely.
                if (isAuto) {
                    if (activity.binding.tvSelectAssets.text.isNullOrEmpty()) {
                        ToastUtil.showMessage(activity.mActivity.getString(R.string.please_select_assets))
                        return
                    }
                    val quantity = activity.binding.etQuantity.textString()
                    try {
                        // Blank or unparseable text becomes 0.0. So "", "abc", "0" and "-3" all
                        // reach the prompt below, while "0.5" passes.
                        val number = if (!TextUtils.isEmpty(quantity)) {
                            try {
                                quantity.toDouble()
                            } catch (e: Exception) {
                                0.0
                            }
                        } else {
                            0.0
                        }
                        if (number <= 0) {
                            ToastUtil.showMessage(activity.mActivity.getString(R.string.please_enter_quantity))
                            return
                        }
                    } catch (e: Exception) {
                        ToastUtil.showMessage(activity.mActivity.getString(R.string.please_enter_quantity))
                        return
                    }
                }

                // 准备返回结果
                val resultIntent = Intent()

                // 设置选中的加群类型
                if (isAdmin) {
                    // Admin is tested before auto. If both were on, admin wins and no asset is
                    // attached to the group.
                    activity.group?.join_approval = 1
                } else if (isAuto) {
                    activity.group?.join_approval = 2

                    // A fresh asset replaces any earlier one. chain_id falls back to 0 without a
                    // selected token, while the other fields may stay null. With a null group,
                    // every assignment here does nothing.
                    activity.group?.asset = GroupJoinType()
                    activity.group?.asset?.contract_address = activity.selectedToken?.token_address
                    activity.group?.asset?.chain_id = activity.selectedToken?.chain_id ?: 0L
                    activity.group?.asset?.symbol = activity.selectedToken?.symbol
                    activity.group?.asset?.required_amount = activity.binding.etQuantity.textString()
                } else {
                    activity.group?.join_approval = 0
                }

                // The request is sent from the values read here, not from group.asset. The
                // quantity goes out as the raw edit-text string, not the parsed number, and a null
                // group sends approval 0. The success callback is bound to resultIntent and the
                // activity, and onFinish runs a GroupJoinAssetChoice step once the call ends.
                activity.showProgressDialog()
                HttpChatRequest.groupJoinApproval(
                    activity.mActivity.lifecycleScope,
                    activity.group?.id.toString(),
                    activity.group?.join_approval ?: 0,
                    activity.selectedToken?.chain_id ?: 0L,
                    activity.binding.etQuantity.textString(),
                    activity.selectedToken?.token_address.toString(),
                    activity.selectedToken?.symbol.toString(),
                    ActionFunction1(26, resultIntent, activity)::invoke,
                    onFinish = { GroupJoinAssetChoice(activity, 1).invoke() },
                )
            }

            else -> {
                // Storing the token in selectedToken feeds the asset fields and request above.
                // Setting the label also lets the empty-asset check pass on the next save.
                val t = p1 as TokenItem
                activity.selectedToken = t
                activity.binding.tvSelectAssets.text = t.symbol
            }
        }
    }
}
