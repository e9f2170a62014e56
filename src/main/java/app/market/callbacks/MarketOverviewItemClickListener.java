/*
 * Handles item taps in the two lists of MarketOverviewFragment, with the action code choosing the
 * list. Code 0 opens the tapped website link in the in-app web page, using the link's name as the
 * title. Any other code copies the tapped contract address to the clipboard under the label
 * "address". Items are looked up in the fragment's own adapters, not in the adapter passed to
 * onClick.
 */
package app.market.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.token.talk.base.business.network.entity.market.MarketContractAddress;
import io.token.talk.base.business.network.entity.market.MarketLinks;
import io.token.talk.base.business.utils.AppUtil;
import io.token.talk.base.module.web.WebIntent;
import io.token.talk.market.details.MarketOverviewFragment;

public final class MarketOverviewItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int action;
    public final MarketOverviewFragment fragment;

    public MarketOverviewItemClickListener(MarketOverviewFragment marketOverviewFragment, int i) {
        this.action = i;
        this.fragment = marketOverviewFragment;
    }

    @Override // com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
    public final void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int i2 = this.action;
        MarketOverviewFragment marketOverviewFragment = this.fragment;
        switch (i2) {
            case 0:
                // The position must index the website adapter's items, because List.get throws if
                // it is out of range. String.valueOf turns a null website or name into the text
                // "null".
                MarketLinks marketLinks = (MarketLinks) ((MarketOverviewFragment.OverviewWebsiteAdapter) marketOverviewFragment.websiteAdapter.getValue()).getItems().get(i);
                WebIntent.INSTANCE.goH5Title(String.valueOf(marketLinks.getWebsite()), String.valueOf(marketLinks.getName()));
                return;
            default:
                MarketContractAddress marketContractAddress = (MarketContractAddress) ((MarketOverviewFragment.OverviewAddressAdapter) marketOverviewFragment.addressAdapter.getValue()).getItems().get(i);
                FragmentActivity mActivity = marketOverviewFragment.getMActivity();
                String valueOf = String.valueOf(marketContractAddress.getContract_address());
                AppUtil.INSTANCE.copyToClipboard(mActivity, "address", valueOf);
                return;
        }
    }
}
