/*
 * Item-click handler shared by MarketSearchActivity's two lists, with type choosing which list is
 * handled. Type 0 serves the search-history list, and a click copies the tapped entry into the
 * search box. Any other value serves the market results list, and a click opens that market's
 * details screen.
 */
package app.market.search;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter4.BaseQuickAdapter;

import io.token.talk.base.business.network.entity.market.TokenMarketList;
import io.token.talk.base.business.realm.table.RmSearch;
import io.token.talk.base.module.adapter.SearchHistoryAdapter;
import io.token.talk.base.module.arouter.RouterMarket;
import io.token.talk.market.MarketSearchActivity;
public final class MarketSearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int type;
    public final MarketSearchActivity activity;

    public MarketSearchItemClickListener(MarketSearchActivity marketSearchActivity, int i) {
        this.type = i;
        this.activity = marketSearchActivity;
    }

    @Override
    public final void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Long id;
        int type = this.type;
        MarketSearchActivity activity = this.activity;
        switch (type) {
            case 0:
                int code = MarketSearchActivity.defaultCode;
                // The keyboard is hidden first. Then the tapped history entry's content becomes
                // the activity's keyword and is written into the search view. Position i indexes
                // the adapter's current items, so it must match what is on screen.
                KeyboardUtils.hideSoftInput(activity.getBinding().searchView.getEditText());
                activity.keyword = ((RmSearch) ((SearchHistoryAdapter) activity.historyAdapter.getValue()).getItems().get(i)).getContent();
                activity.getBinding().searchView.setContent(activity.keyword);
                return;
            default:
                int code2 = MarketSearchActivity.defaultCode;
                // Results are routed by market id. A null id falls back to 0, so
                // openMarketDetails(0) is called instead of failing while unboxing.
                TokenMarketList tokenMarketList = (TokenMarketList) activity.getMarketAdapter().getItems().get(i);
                RouterMarket routerMarket = RouterMarket.INSTANCE;
                long j = 0;
                if ((id = tokenMarketList.getId()) != null) {
                    j = id.longValue();
                }
                routerMarket.openMarketDetails(j);
                return;
        }
    }
}
