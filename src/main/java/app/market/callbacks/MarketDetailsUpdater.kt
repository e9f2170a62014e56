/*
 * Handles a single result for the market details screen, with a mode fixed at construction
 * deciding what to do with it. Mode 0 treats the data as loaded TokenMarketDetails and stores it
 * on the activity. It then fills the header views, builds a topic page and an overview page for
 * the tab pager, and puts a chart fragment into flChart. Any other mode ignores the data and flips
 * the stored favorite flag. The activity owns the state shared between calls: details, items and
 * binding.
 */
package app.market.callbacks

import android.os.Bundle
import com.app.common.R
import io.token.talk.base.business.enums.MomentPageType
import io.token.talk.base.business.etx.setupTabs
import io.token.talk.base.business.network.entity.market.TokenMarketDetails
import io.token.talk.base.module.arouter.RouterMoment
import io.token.talk.market.details.MarketChartFragment
import io.token.talk.market.details.MarketDetailsActivity
import io.token.talk.market.details.MarketOverviewFragment
import java.util.ArrayList

class MarketDetailsUpdater(
    val activity: MarketDetailsActivity,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // mode 0 fills the page with loaded details, any other mode toggles the favorite state
        when (mode) {
            0 -> {
                // The cast allows null, so null data leaves details null. The symbol passed to the
                // moment list then becomes the text "null", because toString is called on a null
                // value.
                val details = data as TokenMarketDetails?
                activity.details = details
                // items is the activity's own list, so the pages below are appended to whatever it
                // already holds.
                val items = activity.items
                activity.showDefaultView()
                activity.binding.itvLogo.setImageResource(activity.details?.logo, details?.symbol)
                activity.binding.tvTokenSymbol.text = activity.details?.symbol
                activity.binding.tvTokenName.text = activity.details?.name
                activity.binding.ivCollect.isSelected = activity.details?.is_favorite == true

                //title.
                val titles: MutableList<String> = ArrayList()
                titles.add(activity.mActivity.getString(R.string.topic))
                // Titles are added in the same order as the pages below, topic first and overview
                // second.
                titles.add(activity.mActivity.getString(R.string.overview))

                //fragment.
                items.add(
                    RouterMoment.getMomentListFragment(
                        MomentPageType.TOPIC,
                        activity.details?.symbol.toString()
                    )
                )
                val overviewFragment = MarketOverviewFragment()
                val bundle = Bundle()
                // The overview fragment and the chart fragment get this same bundle, with the
                // details under the key "tokenMarketDetails".
                bundle.putSerializable("tokenMarketDetails", activity.details)
                overviewFragment.arguments = bundle
                items.add(overviewFragment)
                activity.supportFragmentManager.beginTransaction()
                    .replace(io.token.talk.market.R.id.flChart, MarketChartFragment().apply { arguments = bundle }).commit()
                activity.binding.tabLayout.setupTabs(
                    activity.supportFragmentManager,
                    0,
                    activity.binding.viewPager,
                    titles,
                    items
                )
            }
            else -> {
                // The flag is flipped only when details exist. When details are null, the next
                // line leaves the icon unselected.
                activity.details?.let { it.is_favorite = !it.is_favorite }
                activity.binding.ivCollect.isSelected = activity.details?.is_favorite == true
            }
        }
    }
}
