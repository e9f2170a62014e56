/*
 * Lists the user's moment notifications page by page. The base class calls onCallback with a page
 * index and size, and the request results come back through the dispatch objects. bindItemLayout
 * fills each row from a MomentNotifications item.
 */
package io.token.talk.moment

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.callback.LambdaDispatcher
import app.market.search.DispatchCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.image.ImageLoadUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.pull.BaseListPullLoadActivity
import io.token.talk.base.business.network.entity.moment.MomentNotifications
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.moment.databinding.ItemMomentNotifyBinding

/**
 * Notifications about the user's moments, paged.
 */
@Route(path = "/moment/MomentNotifyActivity")
class MomentNotifyActivity : BaseListPullLoadActivity<MomentNotifications>() {

    override fun getTitleLabel(): String = getString(R.string.moment_notify)

    override fun getItemLayout(): Int = R.layout.item_moment_notify

    override fun onCallback(pageIndex: Int, pageSize: Int) {
        // Results: LambdaDispatcher 22 -> onHttpSuccess, DispatchCallback 13 -> onHttpFail.
        HttpMomentRequest.momentNotifications(
            lifecycleScope, pageIndex, pageSize,
            LambdaDispatcher(this, 22)::invoke,
            DispatchCallback(this, 13)::invoke
        )
    }

    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: MomentNotifications?) {
        // A null item returns before touching the row, leaving whatever the row showed before.
        item ?: return
        // Binds the existing item view each time instead of inflating, since the adapter already
        // created it.
        val row = ItemMomentNotifyBinding.bind(holder.itemView)
        ImageLoadUtils.loadAvatar(this, item.avatar, row.rivAvatar)
        row.tvNickName.text = item.username
        row.tvComment.text = item.content
        row.tvDateTime.text = item.created_at
        // The post shows as its first image, or as its text when it has none.
        val hasImage = !item.post_image.isNullOrEmpty()
        row.rivMomentAvatar.isVisible = hasImage
        row.tvMomentImgContent.isVisible = !hasImage
        if (hasImage) {
            ImageLoadUtils.loadDefaultPhoto(this, item.post_image, row.rivMomentAvatar)
        } else {
            row.tvMomentImgContent.text = item.post_content
        }
        // The badge shows 1 for an unread notification and 0, the read state, otherwise.
        row.tvMsgCount.setUnReadMsg(if (item.is_read) 0 else 1)
    }
}
