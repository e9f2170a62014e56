package io.token.talk.base.module.web.widget

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.business.widget.adapter.PhotoLikeAdapter
import io.token.talk.base.module.livebus.MomentRefreshEvent
import io.token.talk.moment.MomentDetailsActivity
import io.token.talk.moment.widget.MomentView

/**
 * After a like on the details screen: the count moves by one, the likers grid is fetched again and
 * the lists hear of the changed moment (code 6).
 */
class MomentLikeAction(
    val button: TextView, val activity: MomentDetailsActivity, val adapter: PhotoLikeAdapter,
    val momentView: MomentView, val recyclerView: RecyclerView
) : () -> Unit {
    override fun invoke() {
        val info = activity.momentInfo ?: return
        info.like_count += if (info.is_liked) 1 else -1
        momentView.onRefreshLikeCount(info.like_count)
        HttpMomentRequest.momentDetails(activity.lifecycleScope, info.id.toString(), {
            info.like_users = it.like_users
            adapter.submitList(it.like_users)
            recyclerView.isVisible = !it.like_users.isNullOrEmpty()
            LiveEventBus.get(MomentRefreshEvent::class.simpleName.toString(), MomentRefreshEvent::class.java)
                .post(MomentRefreshEvent(info, null, 6))
        })
    }
}
