/*
 * On a click, opens the moment's more menu for this row, anchored on imageView. The menu's result
 * goes to a MemberRoleUpdater built from the adapter, row position and callback. Its other action
 * runs ClickDispatchAction with code 1 and the same callback.
 */
package app.moment

import android.view.View
import android.widget.ImageView
import io.token.talk.base.business.base.pull.BaseItemAdapter
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.moment.widget.MomentViewBind
import app.common.click.ClickDispatchAction
import app.ui.members.MemberRoleUpdater

class MomentLikeClickAction(
    val binder: MomentViewBind,
    val position: Int,
    val imageView: ImageView,
    val info: MomentInfo,
    val adapter: BaseItemAdapter<*, *>,
    val callback: ()-> Unit
) : (View) -> Unit {
    override fun invoke(v: View) {
        binder.showMoreMenu(
            position,
            imageView,
            info,
            // Handed on uncast: the delete and not-interested results come back as the row index.
            @Suppress("UNCHECKED_CAST") (MemberRoleUpdater(adapter, position, callback) as (MomentInfo?) -> Unit),
            { ClickDispatchAction(1, callback).invoke() })
    }
}
