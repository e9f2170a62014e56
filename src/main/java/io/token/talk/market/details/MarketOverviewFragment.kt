/*
 * Fills the overview tab from a serialized TokenMarketDetails argument. lazyInit sets the name and
 * description text, then wires three RecyclerViews, each with a LinearLayoutManager on mActivity.
 * Each list gets its own adapter and data: metrics, contract_address and links. The address and
 * website adapters come from MarketOverviewAdapterFactory with codes 1 and 0. Their click
 * listeners are MarketOverviewItemClickListener instances with the same codes. The metrics adapter
 * comes from RouteAdapterFactory(24).
 */
package io.token.talk.market.details

import android.content.Context
import androidx.lifecycle.RouteAdapterFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.market.callbacks.MarketOverviewAdapterFactory
import app.market.callbacks.MarketOverviewItemClickListener
import com.app.common.image.ImageLoadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.network.entity.market.MarketContractAddress
import io.token.talk.base.business.network.entity.market.MarketLinks
import io.token.talk.base.business.network.entity.market.MarketMetrics
import io.token.talk.base.business.network.entity.market.TokenMarketDetails
import io.token.talk.market.R
import io.token.talk.market.databinding.FragmentMarketOverviewBinding

/**
 * Overview tab of the token details: description, metrics, contract addresses (tap copies) and
 * websites (tap opens), from the "tokenMarketDetails" argument.
 */
class MarketOverviewFragment : BaseFragment<FragmentMarketOverviewBinding>() {
    /**
     * This field holds the Lazy object itself, not the adapter, so callers use .value. The first
     * .value runs the factory once, and the cast throws if the factory returns another adapter
     * type.
     */
    @JvmField
    val websiteAdapter = lazy { MarketOverviewAdapterFactory(this, 0).invoke() as OverviewWebsiteAdapter }

    @JvmField
    val addressAdapter = lazy { MarketOverviewAdapterFactory(this, 1).invoke() as OverviewAddressAdapter }
    /**
     * This one uses "by lazy" delegation, so it is read directly without .value, unlike the two
     * fields above.
     */
    private val metricsAdapter by lazy { RouteAdapterFactory(24)() as OverviewAdapter }

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): FragmentMarketOverviewBinding {
        return FragmentMarketOverviewBinding.inflate(inflater, container, false)
    }

    override fun lazyInit() {
        // A missing arguments bundle or key gives null here. Every later use then goes through ?.,
        // so each text and each list passed on is null.
        val details = arguments?.getSerializable("tokenMarketDetails") as TokenMarketDetails?
        binding.tvOverviewTitle.text = details?.name
        binding.tvOverviewContent.text = details?.description
        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
        binding.rvList.adapter = metricsAdapter
        metricsAdapter.submitList(details?.metrics)
        binding.rvAddressList.layoutManager = LinearLayoutManager(mActivity)
        // This first .value access is what creates the address adapter.
        binding.rvAddressList.adapter = addressAdapter.value
        // The listener from the factory is cast to the row type, so its clicks receive
        // MarketContractAddress items.
        addressAdapter.value.setOnItemClickListener(MarketOverviewItemClickListener(this, 1) as OnItemClickListener<MarketContractAddress>)
        addressAdapter.value.submitList(details?.contract_address)
        binding.rvWebsiteList.layoutManager = LinearLayoutManager(mActivity)
        binding.rvWebsiteList.adapter = websiteAdapter.value
        websiteAdapter.value.setOnItemClickListener(MarketOverviewItemClickListener(this, 0) as OnItemClickListener<MarketLinks>)
        websiteAdapter.value.submitList(details?.links)
    }

    /**
     * This is an inner class, so it can reach the fragment's mActivity when loading the link icon.
     */
    inner class OverviewWebsiteAdapter : BaseQuickAdapter<MarketLinks, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MarketLinks?) {
            // The icon goes into the view with id tvLogo, which must be an ImageView for this
            // getView call.
            ImageLoadUtils.loadAvatar(mActivity, item?.icon, holder.getView<ImageView>(R.id.tvLogo))
            holder.setText(R.id.tvValue, item?.name)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_market_overview_website, parent)
        }
    }

    inner class OverviewAddressAdapter : BaseQuickAdapter<MarketContractAddress, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MarketContractAddress?) {
            // Same as the website rows: the chain icon uses loadAvatar into tvLogo, with the chain
            // name and the address beside it.
            ImageLoadUtils.loadAvatar(mActivity, item?.chain_icon, holder.getView<ImageView>(R.id.tvLogo))
            holder.setText(R.id.tvName, item?.chain_name)
            holder.setText(R.id.tvAddress, item?.contract_address)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_market_overview_address, parent)
        }
    }

    /**
     * This class is not inner, so it holds no reference to the fragment and binds only the name
     * and value text.
     */
    class OverviewAdapter : BaseQuickAdapter<MarketMetrics, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MarketMetrics?) {
            holder.setText(R.id.tvName, item?.name)
            holder.setText(R.id.tvValue, item?.value)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_market_overview, parent)
        }
    }

    companion object
}
