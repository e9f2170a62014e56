/*
 * Handles the market search screen's callbacks that take a value: type 0 receives a keyword, and
 * any other type receives a market search result. A keyword is stored on the activity and passed
 * to the search repository along with a history-reloading action. A keyword that is not empty is
 * also sent as a token search whose success returns here as type 1, whose error goes to
 * DispatchCallback, and whose completion hides the progress and empty views.
 */
package app.market.search

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import io.token.talk.base.business.enums.SearchEnum
import io.token.talk.base.business.network.entity.market.TokenMarket
import io.token.talk.base.business.network.request.HttpMarketRequest
import io.token.talk.base.business.realm.repository.SearchRepository
import io.token.talk.base.business.utils.ViewUtils
import io.token.talk.market.MarketSearchActivity

class MarketSearchCallbacks(
    private val activity: MarketSearchActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when(type) {
            0-> {
                // The cast throws if the value is null or not a String.
                activity.keyword =any as String
                SearchRepository.get()
                    .search(SearchEnum.MARKET, activity.keyword, MarketSearchActions(activity, 2))

                // market search
                if (TextUtils.isEmpty(activity.keyword)) {
                    // An empty keyword skips the network request, showing the empty layout and
                    // stopping progress.
                    activity.binding.llEmpty.setVisibility(View.VISIBLE)
                    activity.binding.searchView.setProgressGone()
                }else {
                    HttpMarketRequest.marketTokenSearch(
                        activity.mActivity.lifecycleScope,
                        activity.keyword,
                        1,
                        30,
                        MarketSearchCallbacks(activity, 1),
                        { c, m -> DispatchCallback(activity, 0)(c, m) },
                        MarketSearchActions(activity, 0))
                }
            }
            else->{
                // The result may be null; the default empty view is set before the list is
                // submitted.
                val result = any as TokenMarket?
                activity.run {
                    marketAdapter.stateView =
                        ViewUtils.createDefaultEmptyView(
                            mActivity
                        )
                    marketAdapter.submitList(result?.list)
                }
            }
        }
    }
}
