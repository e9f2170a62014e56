/*
 * Callback object that an InviteCenterActivity uses, with kind choosing the job: kind 0 takes a
 * possibly null InviteInfo, stores it on the activity and fills the invite views, while any other
 * kind takes a referrer code string and sends it to HttpUserRequest.bindInviteCode. Both branches
 * return Unit, so the result carries no data.
 */
package io.token.talk.mine

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import io.token.talk.base.business.network.entity.account.InviteInfo
import io.token.talk.base.business.network.request.HttpUserRequest
import app.actions.ActionFunction

class InviteCenterHandler(private val activity: InviteCenterActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val info = p1 as InviteInfo?
                activity.inviteInfo = info
                // A null info is still stored on the activity above, but every view is left as it
                // was.
                if (info != null) {
                    activity.binding.tvInviteCode.setText(info.userCode)
                    activity.binding.tvHeroSubtitle.setText("成功邀请可获得${info.rewardAmount}积分")
                    activity.binding.tvInviteCount.setText(info.referralCount.toString())
                    // 优先用接口返回的绑定结果；为空时用本地保存的推荐码
                    val localBound = SPUtils.getInstance().getString("invite_referrer", "")
                    // ifEmpty falls back only when the server value is empty; for example
                    // boundReferrer "" with a locally saved "AB12" gives boundCode "AB12".
                    val boundCode = info.boundReferrer.ifEmpty { localBound }
                    if (boundCode.isNotEmpty() || info.referrerName.isNotEmpty()) {
                        // 已绑定推荐码：切成"我的推荐人"展示模式，隐藏输入提示
                        activity.binding.tvReferrerTitle.setText("我的推荐人")
                        // A non-empty referrerName is shown in place of the code, even when a code
                        // is also known.
                        activity.binding.tvBoundCode.setText(info.referrerName.ifEmpty { boundCode })
                        activity.binding.tvBoundCode.visibility = View.VISIBLE
                        activity.binding.tvReferrerHint.visibility = View.GONE
                        activity.binding.tvBindArrow.visibility = View.GONE
                    } else if (info.canBind) {
                        activity.binding.tvReferrerTitle.setText("推荐人邀请码")
                        activity.binding.tvReferrerHint.setText("选填｜注册 48 小时内可填写")
                        activity.binding.tvReferrerHint.visibility = View.VISIBLE
                        activity.binding.tvBindArrow.visibility = View.VISIBLE
                        activity.binding.tvBoundCode.visibility = View.GONE
                    } else {
                        activity.binding.tvReferrerTitle.setText("推荐人邀请码")
                        activity.binding.tvReferrerHint.setText("注册已超过 48 小时，无法填写")
                        activity.binding.tvReferrerHint.visibility = View.VISIBLE
                        activity.binding.tvBindArrow.visibility = View.GONE
                        activity.binding.tvBoundCode.visibility = View.GONE
                    }
                }
            }

            else -> {
                // On success the lambda runs ActionFunction with this same code and the activity.
                val code = p1 as String
                // A failed bind saves nothing and shows nothing.
                HttpUserRequest.bindInviteCode(activity.lifecycleScope, code, { ActionFunction(6, code, activity)() })
            }
        }
        return Unit
    }
}
