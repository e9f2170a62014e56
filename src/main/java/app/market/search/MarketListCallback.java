/*
 * Kotlin Function1 callback that forwards a TokenMarket response to a MarketItemFragment as a list
 * plus a total count. The type picked at construction selects a branch, and both branches behave
 * the same way.
 */
package app.market.search;

import io.token.talk.base.business.network.entity.market.TokenMarket;
import io.token.talk.market.MarketItemFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MarketListCallback implements Function1 {
    public final int type;
    public final MarketItemFragment fragment;

    public MarketListCallback(MarketItemFragment marketItemFragment, int i) {
        this.type = i;
        this.fragment = marketItemFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // A null response is tolerated: the fragment receives a null list and a total of 0
                // instead of a NullPointerException. Returning Unit.INSTANCE meets the Function1
                // contract for a Unit-returning Kotlin lambda.
                TokenMarket tokenMarket = (TokenMarket) obj;
                fragment.onHttpSuccessWithTotal(tokenMarket != null ? tokenMarket.getList() : null, tokenMarket != null ? tokenMarket.getTotal() : 0);
                return Unit.INSTANCE;
            default:
                TokenMarket tokenMarket2 = (TokenMarket) obj;
                fragment.onHttpSuccessWithTotal(tokenMarket2 != null ? tokenMarket2.getList() : null, tokenMarket2 != null ? tokenMarket2.getTotal() : 0);
                return Unit.INSTANCE;
        }
    }
}
