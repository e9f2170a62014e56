package app.moment

import android.widget.ImageView
import io.token.talk.moment.MomentDetailsActivity
import io.token.talk.moment.widget.MomentViewBind

class MomentImageClickHandler(val bind: MomentViewBind, val activity: MomentDetailsActivity, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        // p must be an ImageView. Collect results go to MomentDetailsAction 6, and forward results
        // go to MomentDetailsCallback 8, which posts refresh code 14.
        val param = p as ImageView
        when (action) {
            0 -> {
                bind.toggleCollect(param, activity.momentInfo) { MomentDetailsAction(activity, 6).invoke() }
            }
            else -> {
                // 转发回调
                bind.toggleForward(param, activity.momentInfo, MomentDetailsCallback(activity, 8))
            }
        }
    }
}
