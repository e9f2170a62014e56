/*
 * Click handler for the like button on the details page: it passes the clicked TextView and the
 * activity's current moment to toggleLike, with a MomentLikeAction that carries the adapter,
 * moment view and list.
 */
package app.moment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.token.talk.base.business.widget.adapter.PhotoLikeAdapter
import io.token.talk.base.module.web.widget.MomentLikeAction
import io.token.talk.moment.MomentDetailsActivity
import io.token.talk.moment.widget.MomentView
import io.token.talk.moment.widget.MomentViewBind

class LikeButtonClickHandler(val viewBind: MomentViewBind, val activity: MomentDetailsActivity, val adapter: PhotoLikeAdapter,
                             val momentView: MomentView, val recyclerView: RecyclerView) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        val button = p as TextView
        viewBind.toggleLike(button, activity.momentInfo, MomentLikeAction(button, activity, adapter, momentView, recyclerView))
    }
}
