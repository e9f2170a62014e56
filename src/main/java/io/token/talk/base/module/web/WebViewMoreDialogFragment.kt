/*
 * Bottom sheet offering six actions for one web page. show() passes the URL in the arguments
 * bundle, shows the fragment and assigns the click callback. initView reads the URL and asks
 * HttpAppRequest to validate it, which fills the header with a favicon and title or with the raw
 * URL. It fills a four-column grid and, for http URLs, fetches the favorite state to restyle the
 * favor item. The companion's static helpers hold the bodies of these callbacks, and each tap is
 * forwarded to OnWebMoreClick by item type before the sheet closes.
 */
package io.token.talk.base.module.web

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.UriUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.network.entity.moment.MomentLinkInfo
import io.token.talk.base.business.network.request.HttpAppRequest
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentWebviewMoreBinding

class WebViewMoreDialogFragment : BaseBottomDialogFragment<DialogFragmentWebviewMoreBinding>() {

    /**
     * Stays empty until initView reads the "url" argument.
     */
    private var url: String = ""

    /**
     * Stays null until validation succeeds, so onShare can receive null.
     */
    private var linkInfo: MomentLinkInfo? = null
    /**
     * Stays false until the favorite state arrives, and is handed to onFavor as the state before
     * the tap.
     */
    private var isCollection = false

    /**
     * Created on first access and then reused, so initView, onFavoriteStateChanged and
     * onMoreItemClick all work on one adapter.
     */
    private val mItemAdapter: ItemAdapter by lazy { WebViewMoreDialogCallback(this, 0).invoke() as ItemAdapter }

    /**
     * Assigned only by show(), after showDialog returns.
     */
    private var onItemClick: OnWebMoreClick? = null

    companion object {
        fun show(activity: FragmentActivity, url: String, onItemClick: OnWebMoreClick) {
            // Stored under "url", the same key initView reads back.
            val data: Bundle? = Bundle().also { it.putString("url", url) }
            // The cast assumes showDialog returns an instance of the class it was given.
            val fragment: BaseDialogFragment? =
                BaseDialogFragment.showDialog(activity, WebViewMoreDialogFragment::class.java, data)
            (fragment as WebViewMoreDialogFragment).onItemClick = onItemClick
        }

        @JvmStatic
        fun createItemAdapter(fragment: WebViewMoreDialogFragment) = fragment.ItemAdapter()

        @JvmStatic
        fun dismissSelf(fragment: WebViewMoreDialogFragment) = fragment.dismiss()

        /** Header from the validated link; the info is kept for the share action. */
        @JvmStatic
        fun onLinkInfoLoaded(fragment: WebViewMoreDialogFragment, info: MomentLinkInfo?) {
            // The info is stored even when null, in which case the share action gets null.
            fragment.linkInfo = info
            ImageLoadUtils.loadDefaultPhoto(fragment.mActivity, info?.favicon, fragment.binding.rivBrowser)
            fragment.binding.tvBrowser.text = info?.title
        }

        /** Header falls back to the raw URL when validation fails. */
        @JvmStatic
        fun setBrowserUrl(fragment: WebViewMoreDialogFragment, code: Int, msg: String) {
            // Both code and msg are ignored, so every failure shows the same header.
            fragment.binding.tvBrowser.text = fragment.url
        }

        /** Restyles the favor item (type 5, position 5) for the fetched favorite state. */
        @JvmStatic
        fun onFavoriteStateChanged(fragment: WebViewMoreDialogFragment, items: List<ItemMore>, isFavorite: Boolean?) {
            // A null state counts as not favorited.
            fragment.isCollection = isFavorite == true
            // first throws if no item has type 5, and the list built in initView always has one.
            val item = items.first { it.type == 5 }
            // For example, isFavorite true gives the pressed icon and the favor_cancel title.
            item.icon = if (fragment.isCollection) R.mipmap.icon_browser_favor_press else R.mipmap.icon_browser_favor_normal
            item.title = fragment.mActivity.getString(if (fragment.isCollection) R.string.favor_cancel else R.string.favor)
            // Position 5 matches type 5 only because initView lists the items in type order 0 to
            // 5.
            fragment.mItemAdapter.set(5, item)
        }

        /** Dispatches a tap on the item's type, then closes the sheet. */
        @JvmStatic
        fun onMoreItemClick(fragment: WebViewMoreDialogFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val click = fragment.onItemClick
            // The position indexes the adapter's current list, and the row's type then picks the
            // callback.
            when (fragment.mItemAdapter.items[position].type) {
                0 -> click?.onRefresh()
                1 -> click?.onCopy()
                2 -> click?.onBrowser()
                3 -> click?.onShare(fragment.linkInfo)
                4 -> click?.onClearCache()
                5 -> click?.onFavor(fragment.isCollection)
            }
            fragment.dismiss()
        }
    }

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentWebviewMoreBinding {
        return DialogFragmentWebviewMoreBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        url = arguments?.getString("url") ?: ""
        // Both request callbacks are tied to the activity's lifecycleScope, not the fragment's.
        HttpAppRequest.urlValidate(mActivity.lifecycleScope, url, { onLinkInfoLoaded(this, it) },
            { code, msg -> setBrowserUrl(this, code, msg) })
        //more item
        binding.rvBrowserMore.layoutManager = GridLayoutManager(mActivity, 4)
        binding.rvBrowserMore.adapter = mItemAdapter
        val items = mutableListOf<ItemMore>(
            ItemMore(0, R.mipmap.icon_browser_refresh, getString(R.string.refresh)),
            ItemMore(1, R.mipmap.icon_browser_copy, getString(R.string.copy_path)),
            ItemMore(2, R.mipmap.icon_browser_open, getString(R.string.browser_open)),
            ItemMore(3, R.mipmap.icon_browser_share, getString(R.string.share)),
            ItemMore(4, R.mipmap.icon_browser_clear, getString(R.string.clear_cache)),
            ItemMore(5, R.mipmap.icon_browser_favor_normal, getString(R.string.favor)),
        )
        mItemAdapter.submitList(items)
        // Clicks dispatch on the item's type, not its position.
        // The sheet dismisses after any item, even when no callback was set.
        mItemAdapter.setOnItemClickListener { adapter, view, position -> onMoreItemClick(this, adapter, view, position) }

        // For other URLs the favor item keeps its normal icon and isCollection stays false.
        if (UriUtils.isHttpUrl(url)) {
            // Edits the ItemMore instance held in items, so the adapter's row changes in place.
            HttpAppRequest.dAppFavoriteState(mActivity.lifecycleScope, url, { onFavoriteStateChanged(this, items, it) })
        }
        // The cancel button gets its click handler from WebViewMoreDialogCallback with argument 1.
        binding.tvCancel.onClick(WebViewMoreDialogCallback(this, 1)::invoke)
    }

    interface OnWebMoreClick {
        fun onRefresh()
        fun onCopy()
        fun onBrowser()
        fun onShare(link: MomentLinkInfo?)
        fun onClearCache()
        fun onFavor(isFavor: Boolean)
    }

    /**
     * The fields are var so onFavoriteStateChanged can change an item in place.
     */
    data class ItemMore(
        var type: Int = 0,
        var icon: Int = 0,
        var title: String = ""
    )

    inner class ItemAdapter :
        BaseQuickAdapter<ItemMore, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ItemMore?) {
            // A null item binds resource 0 and a null title.
            holder.setImageResource(R.id.ivItem, item?.icon ?: 0)
            holder.setText(R.id.tvItem, item?.title)
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_webview_more, parent)
        }
    }
}
