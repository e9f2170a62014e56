/*
 * Click handler for the moment fragment: action 0 clears the unread badge and opens the
 * notification page. Any other action opens the publish page with a null "moment" extra, started
 * with refreshRequestCode so that the fragment receives a result.
 */
package app.moment

import com.alibaba.android.arouter.launcher.ARouter
import io.token.talk.moment.MomentFragment

class MomentFragmentClickHandler(val fragment: MomentFragment, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        with(fragment) {
            when (action) {
                0 -> {
                    // 消息
                    binding.tvMomentCount.setUnReadMsgSmall(0)
                    ARouter.getInstance().build("/moment/MomentNotifyActivity").navigation()
                }
                else -> {
                    // 跳转发布动态页面
                    ARouter.getInstance().build("/moment/MomentPushActivity")
                        .withSerializable("moment", null)
                        .navigation(mActivity, refreshRequestCode)
                }
            }
        }
    }
}
