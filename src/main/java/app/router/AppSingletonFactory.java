/*
 * Acts as a no-argument Kotlin function whose integer variant selects one of many small factories
 * or navigation actions. Some variants build and return an object: a main-thread Handler, the
 * realm from RealmManager, or a new ClearableScheduledExecutorService. Others open a screen
 * through ARouter or RouterWallet and return Unit, and several only touch a class before returning
 * Unit. Because invoke() is typed Object, each caller must know which type its variant returns and
 * cast to it.
 */
package app.router;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import io.token.talk.base.business.pv.UtilsKtKt;
import io.token.talk.base.business.realm.RealmManager;
import io.token.talk.base.business.realm.repository.SessionRepository;
import io.token.talk.base.business.voice.ClearableScheduledExecutorService;
import io.token.talk.base.business.wallet.gas.GasManager;
import io.token.talk.base.module.arouter.RouterTalk;
import io.token.talk.base.module.arouter.RouterWallet;
import io.token.talk.base.module.im.message.activity.ForwardConversationActivity;
import io.token.talk.base.module.im.tools.giveaway.GiveawayPushDialogFragment;
import io.token.talk.base.module.im.tools.giveaway.GiveawayWinDialogFragment;
import io.token.talk.base.module.im.tools.redpacket.PacketDetailActivity;
import io.token.talk.base.module.im.tools.redpacket.PacketDialogFragment;
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum;
import io.token.talk.base.module.intent.IntentChoiceAsset;
import io.token.talk.im.SessionFragment;
import io.token.talk.moment.widget.MomentTextView;
import io.token.talk.wallet.assets.WalletTokenListFragment;
import io.token.talk.wallet.fund.RechargeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


/**
 * Holds no state besides the variant, so one instance per variant can be invoked repeatedly.
 * Variants 7, 21 and 22 build a fresh object on every call.
 */
public final class AppSingletonFactory implements Function0 {
    // Selects which of the bundled actions invoke() runs.
    public final int variant;

    public AppSingletonFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ForwardConversationActivity.Companion.getClass();
                Unit unit = Unit.INSTANCE;
                return unit;
            // Variants 1 and 2 (library-internal lambdas) and 3 (an inner adapter built without its
            // window) are left out: no app code reaches them.
            case 4:
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 5:
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            case 6:
                Unit unit4 = Unit.INSTANCE;
                return unit4;
            case 7:
                UtilsKtKt.getLazyValue().getClass();
                // Builds a new Handler on the main looper each call, so work posted to it runs on
                // the UI thread whichever thread invokes this.
                return new Handler(Looper.getMainLooper());
            case 8:
                int max = MomentTextView.DEFAULT_MAX;
                Unit unit5 = Unit.INSTANCE;
                return unit5;
            case 9:
                // Asks the RealmManager singleton on each call instead of caching, so a later call
                // sees whatever realm the singleton then holds.
                return RealmManager.Companion.get().getRealm();
            case 10:
                Unit unit6 = Unit.INSTANCE;
                return unit6;
            case 11:
                SessionRepository.Companion.getClass();
                Unit unit7 = Unit.INSTANCE;
                return unit7;
            case 12:
                SessionRepository.Companion.getClass();
                Unit unit8 = Unit.INSTANCE;
                return unit8;
            case 13:
                SessionRepository.Companion.getClass();
                Unit unit9 = Unit.INSTANCE;
                return unit9;
            case 14:
                SessionRepository.Companion.getClass();
                Unit unit10 = Unit.INSTANCE;
                return unit10;
            case 15:
                GiveawayPushDialogFragment.Companion.getClass();
                Unit unit11 = Unit.INSTANCE;
                return unit11;
            case 16:
                GiveawayWinDialogFragment.Companion.getClass();
                Unit unit12 = Unit.INSTANCE;
                return unit12;
            case 17:
                PacketDetailActivity.Companion.getClass();
                RouterWallet.INSTANCE.getClass();
                ARouter.getInstance().getClass();
                // Routes to the fund history path, the same destination as variant 25.
                ARouter.getInstance().build("/wallet/FundHistoryActivity").navigation();
                return Unit.INSTANCE;
            case 18:
                PacketDialogFragment.Companion.getClass();
                Unit unit13 = Unit.INSTANCE;
                return unit13;
            case 19:
                WalletTokenListFragment.Companion.getClass();
                // The asset picker opens in transfer mode, and only the type is set on the fresh
                // intent object.
                ChoiceAssetTypeEnum choiceAssetTypeEnum = ChoiceAssetTypeEnum.ASSET_TRANSFER;
                IntentChoiceAsset intentChoiceAsset = new IntentChoiceAsset();
                intentChoiceAsset.setType(choiceAssetTypeEnum);
                RouterWallet.INSTANCE.getClass();
                RouterWallet.INSTANCE.openChoiceToken(intentChoiceAsset);
                return Unit.INSTANCE;
            case 20:
                WalletTokenListFragment.Companion.getClass();
                RouterWallet.INSTANCE.getClass();
                ARouter.getInstance().getClass();
                // Opens the transaction history screen by route path, and navigation() here passes
                // no context or callback.
                ARouter.getInstance().build("/wallet/TransactionHistoryActivity").navigation();
                return Unit.INSTANCE;
            case 21:
                // A new executor per call, so a caller that invokes this twice gets two separate
                // executors.
                return new ClearableScheduledExecutorService();
            case 22:
                // Same result as variant 7 but without the lazy value access first; both yield a
                // distinct Handler per call.
                return new Handler(Looper.getMainLooper());
            case 23:
                RouterWallet routerWallet = RouterWallet.INSTANCE;
                routerWallet.getClass();
                // Opens recharge with a null argument rather than an intent object.
                RouterWallet.INSTANCE.openRecharge(null);
                return Unit.INSTANCE;
            case 24:
                RouterWallet.INSTANCE.getClass();
                ARouter.getInstance().getClass();
                // Opens the withdrawal screen by route path.
                ARouter.getInstance().build("/wallet/WithdrawalActivity").navigation();
                return Unit.INSTANCE;
            case 25:
                RouterWallet.INSTANCE.getClass();
                ARouter.getInstance().getClass();
                // Same fund history route as variant 17, without touching PacketDetailActivity
                // first.
                ARouter.getInstance().build("/wallet/FundHistoryActivity").navigation();
                return Unit.INSTANCE;
            case 26:
                int flag2 = RechargeActivity.DEFAULT_FLAG;
                Unit unit14 = Unit.INSTANCE;
                return unit14;
            case 27:
                int flag3 = RechargeActivity.DEFAULT_FLAG;
                Unit unit15 = Unit.INSTANCE;
                return unit15;
            case 28:
                GasManager.Companion.getClass();
                Unit unit16 = Unit.INSTANCE;
                return unit16;
            // Any value without its own case, including 1 to 3 and anything above 28 or below 0,
            // ends here and opens the search screen.
            default:
                SessionFragment.Companion.getClass();
                RouterTalk routerTalk = RouterTalk.INSTANCE;
                routerTalk.getClass();
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/talk/SearchActivity").navigation();
                Unit unit17 = Unit.INSTANCE;
                return unit17;
        }
    }
}
