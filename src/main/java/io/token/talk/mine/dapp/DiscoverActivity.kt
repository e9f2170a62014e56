/*
 * Shows the discover screen: a title bar, a search box that works as a button, a sideways row of
 * the user's favorite dapps, and a pager whose single page is the list fragment fetched from the
 * router. The favorites row is fetched again on every resume, asking for page 1 with 20 items, and
 * the result goes to a dispatcher bound to this activity. Tapping a favorite opens its url as a
 * titled web page. FavorAdapter is an inner class so that it can use the activity's mActivity when
 * it loads logos.
 */
package io.token.talk.mine.dapp

import android.content.Context
import androidx.lifecycle.RouteAdapterFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.callback.LambdaDispatcher
import com.app.common.etx.setOnClick
import com.app.common.image.ImageLoadBuilder
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.etx.bindFragments
import io.token.talk.base.business.network.entity.DAppInfo
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.widget.decoration.HorizontalSpaceItemDecoration
import io.token.talk.base.module.web.WebIntent
import io.token.talk.mine.R
import io.token.talk.mine.databinding.ActivityDiscoverBinding

@Route(path = "/mine/DiscoverActivity")
class DiscoverActivity : BaseActivity<ActivityDiscoverBinding>() {
    /**
     * Created on first access, which is when initView attaches it to the row. The click handler
     * reads its items, so it must be the same instance that holds the fetched favorites.
     */
    val favorAdapter by lazy { FavorAdapter() }

    override fun getViewBind(inflater: LayoutInflater): ActivityDiscoverBinding {
        return ActivityDiscoverBinding.inflate(inflater)
    }

    override fun initView() {
        titleBar.showTitleBar(mActivity.getString(R.string.discover))

        setBackgroundColor(R.color.color_theme8)
        // 屏蔽输入法和获取焦点
        binding.searchView.getEditText().isFocusable = false
        // Stays clickable even though it cannot take focus, so a tap reaches the click handler
        // below and no keyboard opens.
        binding.searchView.getEditText().isClickable = true
        binding.searchView.getEditText().setOnClick(RouteAdapterFactory(29)::invoke)

        //我收藏的dapp
        binding.rvFavorList.layoutManager = LinearLayoutManager(mActivity).apply {
            // Horizontal, so the favorites scroll sideways in one row.
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // The gap between favorites is 16dp, converted to pixels for the current screen density.
        binding.rvFavorList.addItemDecoration(
            HorizontalSpaceItemDecoration(
                DisplayUtils.dp2px(16)
            )
        )
        binding.rvFavorList.adapter = favorAdapter
        favorAdapter.setOnItemClickListener { _, _, position ->
            val item = favorAdapter.items.getOrNull(position) ?: return@setOnItemClickListener
            WebIntent.goH5Title(item.url.toString(), item.title.toString())
        }

        // The router result is cast to Fragment. If the path resolves to anything else, the cast
        // throws while the view is being set up.
        binding.viewPager.bindFragments(
            mActivity,
            listOf(
                ARouter.getInstance().build("/mine/DiscoverListFragment")
                    .navigation() as Fragment
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume rather than once, so the favorites row is requested again each
        // time the activity comes back to the front. The request is tied to the activity's
        // lifecycleScope.
        HttpUserRequest.dappFavorites(mActivity.lifecycleScope, 1, 20, LambdaDispatcher(this, 9)::invoke)
    }

    // 我收藏的dapp适配器
    inner class FavorAdapter : BaseQuickAdapter<DAppInfo, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DAppInfo?) {
            // A null item passes a null logo and a null title to the loader and to the text view.
            ImageLoadUtils.load2(ImageLoadBuilder.create(
                mActivity,
                item?.logo,
                holder.getView<ImageView>(R.id.rivLogo)
            ))
            holder.setText(R.id.tvDApp, item?.title)
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            // Every view type inflates the same item_favor_dapp layout.
            return QuickViewHolder(R.layout.item_favor_dapp, parent)
        }
    }
}
