package androidx.lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;

import io.token.talk.base.module.adapter.SearchHistoryAdapter;
import io.token.talk.base.module.arouter.RouterTalk;
import io.token.talk.market.adapter.MarketItemAdapter;
import io.token.talk.market.details.MarketOverviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Captures only a kind and no target, so invoke depends on nothing but that number.
 */
public final class RouteAdapterFactory implements Function0 {
    public final int a;

    public RouteAdapterFactory(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 2, 3, 9 to 23 and 25 to 28 only return Unit. Kinds 0 and 1 (lifecycle and
        // savedstate library internals that no app code reaches) are left out; they, kinds above
        // 28 and kinds below 0 reach default.
        switch (a) {
            case 2: {
                return Unit.INSTANCE;
            }
            case 3: {
                return Unit.INSTANCE;
            }
            // Kinds 4, 5 and 6 run the same navigation to the market search route.
            case 4: {
                ARouter.getInstance().build("/market/MarketSearchActivity").navigation();
                return Unit.INSTANCE;
            }
            case 5: {
                ARouter.getInstance().build("/market/MarketSearchActivity").navigation();
                return Unit.INSTANCE;
            }
            case 6: {
                ARouter.getInstance().build("/market/MarketSearchActivity").navigation();
                return Unit.INSTANCE;
            }
            // Kinds 7, 8 and 24 build a fresh adapter on every invoke, so callers wanting one
            // shared instance must keep the result.
            case 7:
                return new SearchHistoryAdapter();
            case 8:
                return new MarketItemAdapter();
            // Kinds 9 to 22: the default onAnimEnd callbacks of AnimationUtil, which do nothing.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return new MarketOverviewFragment.OverviewAdapter();
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Default opens the DApp search with an empty argument and returns Unit.
            default: {
                RouterTalk.INSTANCE.openSearchDApp("");
                return Unit.INSTANCE;
            }
        }
    }
}
