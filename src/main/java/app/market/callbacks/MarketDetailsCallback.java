/*
 * Drives the back and favourite actions of MarketDetailsActivity, selected by the action code.
 * Code 0 finishes the activity. Code 1 flips the favourite icon, disables it and sends a collect
 * request, and any other code re-enables the icon. The request receives a new instance with code 2
 * as one of its callbacks, so the icon disabled in code 1 is turned back on through the default
 * branch.
 */
package app.market.callbacks;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import io.token.talk.base.business.network.entity.market.TokenMarketDetails;
import io.token.talk.base.business.network.request.HttpMarketRequest;
import io.token.talk.market.details.MarketDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MarketDetailsCallback implements Function0 {
    public final int action;
    public final MarketDetailsActivity activity;

    public MarketDetailsCallback(MarketDetailsActivity marketDetailsActivity, int i) {
        this.action = i;
        this.activity = marketDetailsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        MarketDetailsActivity marketDetailsActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MarketDetailsActivity.defaultCode;
                marketDetailsActivity.finish();
                return Unit.INSTANCE;
            case 1:
                TokenMarketDetails tokenMarketDetails = marketDetailsActivity.details;
                // Without loaded details there is no favourite state to flip, so the tap does
                // nothing and the icon stays enabled.
                if (tokenMarketDetails == null) {
                    return Unit.INSTANCE;
                }
                // Toggle the favorite icon optimistically while the request runs
                marketDetailsActivity.getBinding().ivCollect.setSelected(!(tokenMarketDetails != null && tokenMarketDetails.is_favorite));
                marketDetailsActivity.getBinding().ivCollect.setEnabled(false);
                HttpMarketRequest httpMarketRequest = HttpMarketRequest.INSTANCE;
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(marketDetailsActivity.getMActivity());
                boolean z = false;
                if (tokenMarketDetails != null && tokenMarketDetails.is_favorite) {
                    z = true;
                }
                // The flag is 0 when the item is already a favourite and 1 when it is not. For
                // example, with is_favorite true the icon has just been deselected, and 0 is sent
                // together with the activity's id.
                httpMarketRequest.marketCollect(lifecycleScope, z ? 0 : 1, marketDetailsActivity.id, new MarketDetailsUpdater(marketDetailsActivity, 1), new MarketDetailsMessageHandler(marketDetailsActivity, 1), new MarketDetailsCallback(marketDetailsActivity, 2));
                return Unit.INSTANCE;
            default:
                int i4 = MarketDetailsActivity.defaultCode;
                marketDetailsActivity.getBinding().ivCollect.setEnabled(true);
                return Unit.INSTANCE;
        }
    }
}
