package androidx.lifecycle;

import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.common.utils.AnimationUtil;

import io.token.talk.base.module.adapter.SearchHistoryAdapter;
import io.token.talk.base.module.arouter.RouterTalk;
import io.token.talk.market.adapter.MarketItemAdapter;
import io.token.talk.market.details.MarketOverviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Captures only a kind and no target, so invoke depends on nothing but that number.
 */
public final class k_2 implements Function0 {
    public final int a;

    public k_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 2, 3, 23 and 25 to 28 only return Unit; kinds above 28 or below 0 reach default.
        switch (a) {
            case 0:
                return ViewModelLazy.a();
            case 1:
                return SavedStateRegistryImpl.b();
            case 2: {
                return Unit.INSTANCE;
            }
            case 3: {
                return Unit.INSTANCE;
            }
            // Kinds 4, 5 and 6 run the same navigation to the market search route, each calling
            // ARouter.d() first.
            case 4: {
                ARouter.d();
                ARouter.a("/market/MarketSearchActivity").navigation();
                return Unit.INSTANCE;
            }
            case 5: {
                ARouter.d();
                ARouter.a("/market/MarketSearchActivity").navigation();
                return Unit.INSTANCE;
            }
            case 6: {
                ARouter.d();
                ARouter.a("/market/MarketSearchActivity").navigation();
                return Unit.INSTANCE;
            }
            // Kinds 7, 8 and 24 build a fresh adapter on every invoke, so callers wanting one
            // shared instance must keep the result.
            case 7:
                return new SearchHistoryAdapter();
            case 8:
                return new MarketItemAdapter();
            // Kinds 9 to 22 return the AnimationUtil result directly; nothing is cached here.
            case 9:
                return AnimationUtil.blinkAnimationUnit();
            case 10:
                return AnimationUtil.rightMoveToLeftLocationUnit();
            case 11:
                return AnimationUtil.leftMoveRightToGoneUnit();
            case 12:
                return AnimationUtil.fadeOutUnit();
            case 13:
                return AnimationUtil.topMoveToViewLocationUnit();
            case 14:
                return AnimationUtil.leftMoveRightToGone2Unit();
            case 15:
                return AnimationUtil.btmMoveToViewLocationUnit();
            case 16:
                return AnimationUtil.highlightAnimationUnit();
            case 17:
                return AnimationUtil.fadeInUnit();
            case 18:
                return AnimationUtil.btmMoveToViewHideUnit();
            case 19:
                return AnimationUtil.topMoveToViewHideUnitA();
            case 20:
                return AnimationUtil.rightMoveToLeftLocation2Unit();
            case 21:
                return AnimationUtil.topMoveToViewHideUnitB();
            case 22:
                return AnimationUtil.leftMoveToRightLocationUnit();
            case 23:
                return Unit.INSTANCE;
            case 24:
                return new MarketOverviewFragment.OverviewAdapter(0);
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
                RouterTalk.openSearchDApp("");
                return Unit.INSTANCE;
            }
        }
    }
}
