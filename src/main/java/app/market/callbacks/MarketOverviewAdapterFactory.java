/*
 * Creates the list adapters for MarketOverviewFragment on demand. Action 0 returns a new
 * OverviewWebsiteAdapter and any other value returns a new OverviewAddressAdapter; both are inner
 * classes bound to the given fragment instance. Each invoke builds a fresh adapter rather than
 * returning a shared one.
 */
package app.market.callbacks;

import io.token.talk.market.details.MarketOverviewFragment;

import kotlin.jvm.functions.Function0;

public final class MarketOverviewAdapterFactory implements Function0 {
    public final int action;
    public final MarketOverviewFragment fragment;

    public MarketOverviewAdapterFactory(MarketOverviewFragment marketOverviewFragment, int i) {
        this.action = i;
        this.fragment = marketOverviewFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        MarketOverviewFragment marketOverviewFragment = this.fragment;
        switch (i) {
            case 0:
                return marketOverviewFragment.new OverviewWebsiteAdapter();
            default:
                return marketOverviewFragment.new OverviewAddressAdapter();
        }
    }
}
