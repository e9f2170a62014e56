/*
 * Lists recommended dapps in a list fragment with no pull-to-refresh, registered under a router
 * path. DiscoverActivity uses it as its only pager page. Each row shows a logo, title, description
 * and tag labels. Tapping a row opens the dapp's url as a titled web page. Data arrives from one
 * recommend request in initData, whose success and failure handlers are dispatchers bound to this
 * fragment.
 */
package io.token.talk.mine.dapp

import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.callback.LambdaDispatcher
import app.market.search.DispatchCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.image.ImageLoadBuilder
import com.app.common.image.ImageLoadUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.pull.BaseListNotPullFragment
import io.token.talk.base.business.network.entity.DAppInfo
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.widget.LabelTipView
import io.token.talk.base.module.web.WebIntent
import io.token.talk.mine.R

@Route(path = "/mine/DiscoverListFragment")
class DiscoverListFragment: BaseListNotPullFragment<DAppInfo>() {
    /**
     * A null item passes null logo, title, description and labels on to the views.
     */
    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: DAppInfo?, ) {
        ImageLoadUtils.load2(ImageLoadBuilder.create(
            mActivity,
            item?.logo,
            holder.getView<ImageView>(R.id.ivIcon)
        ))
        holder.setText(R.id.tvTitle, item?.title)
        holder.setText(R.id.tvDescription, item?.remark)
        //添加标签
        holder.getView<LabelTipView>(R.id.llTags).setList(item?.label)
    }

    override fun onAdapterItemClick(position: Int, item: DAppInfo) {
        // The base class handles the click first, then the web page opens.
        super.onAdapterItemClick(position, item)
        WebIntent.goH5Title(item.url.toString(), item.title.toString())
    }

    override fun getItemLayout(): Int {
        return R.layout.item_fragment_favor_list
    }

    /**
     * Loads the recommended list once, with no paging; a failed call shows the error view.
     */
    override fun initData() {
        HttpUserRequest.dappRecommend(
            mActivity.lifecycleScope,
            LambdaDispatcher(this, 10)::invoke,
            DispatchCallback(this, 2)::invoke
        )
    }

    override fun initView() {
        // The base list setup runs first, then the themed background is applied.
        super.initView()
        setBackgroundColor(R.color.color_theme8)
    }
}
