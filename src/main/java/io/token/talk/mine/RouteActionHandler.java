/*
 * Performs a navigation or construction action chosen by the integer type. Some types open pages
 * by ARouter path or through RouterMine, five create list-item adapters and return them, two
 * relaunch the app, and 18 to 28 only return Unit. Callers must read the return value by type: an
 * adapter for 6, 7, 11, 14 and 16, and Unit for the rest. The second constructor sets type 29,
 * which falls to the default branch.
 */
package io.token.talk.mine;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;

import io.token.talk.base.business.enums.FriendType;
import io.token.talk.base.business.permission.PermissionsUtils;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.TTUtils;
import io.token.talk.base.module.adapter.BindChoiceItemAdapter;
import io.token.talk.base.module.adapter.BindItemAdapter;
import io.token.talk.base.module.arouter.RouterMine;
import io.token.talk.base.module.im.message.BaseMessageViewModel;
import io.token.talk.mine.setting.AboutUsActivity;
import io.token.talk.mine.setting.AccountInformationActivity;
import io.token.talk.mine.setting.PaymentSecurityActivity;
import io.token.talk.mine.setting.PwdUpdateActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteActionHandler implements Function0 {
    public final int type;

    public RouteActionHandler(int i) {
        this.type = i;
    }

    /**
     * The listener and the string array are not stored; an instance built this way always behaves
     * as type 29.
     */
    public RouteActionHandler(PermissionsUtils.OnCallBackListener onCallBackListener, String[] strArr) {
        this.type = 29;
    }

    @Override
    public final Object invoke() {
        // type never changes after construction, so every invocation of one instance repeats the
        // same action.
        switch (this.type) {
            case 0:
                RouterMine routerMine = RouterMine.INSTANCE;
                routerMine.getClass();
                ARouter.getInstance().getClass();
                // The path string must match a route registered with ARouter for the navigation to
                // find a page.
                ARouter.getInstance().build("/mine/MineCardActivity").navigation();
                return Unit.INSTANCE;
            case 1:
                RouterMine routerMine2 = RouterMine.INSTANCE;
                TTUtils.INSTANCE.getClass();
                SpTokenTalkUtils.INSTANCE.getClass();
                // Cases 1 and 2 do the same thing: they open the user center for the current user
                // ID read from SpTokenTalkUtils, with an empty second argument.
                String userId = SpTokenTalkUtils.getUserId();
                routerMine2.getClass();
                RouterMine.INSTANCE.openUserCenter(userId, "");
                return Unit.INSTANCE;
            case 2:
                RouterMine routerMine3 = RouterMine.INSTANCE;
                TTUtils.INSTANCE.getClass();
                SpTokenTalkUtils.INSTANCE.getClass();
                String userId2 = SpTokenTalkUtils.getUserId();
                routerMine3.getClass();
                RouterMine.INSTANCE.openUserCenter(userId2, "");
                return Unit.INSTANCE;
            case 3:
                RouterMine routerMine4 = RouterMine.INSTANCE;
                routerMine4.getClass();
                // Cases 3, 4 and 5 open the friend list filtered by FANS, FOLLOW and FRIEND
                // respectively, each with an empty second argument.
                RouterMine.INSTANCE.openFriend(FriendType.FANS, "");
                return Unit.INSTANCE;
            case 4:
                RouterMine routerMine5 = RouterMine.INSTANCE;
                routerMine5.getClass();
                RouterMine.INSTANCE.openFriend(FriendType.FOLLOW, "");
                return Unit.INSTANCE;
            case 5:
                RouterMine routerMine6 = RouterMine.INSTANCE;
                routerMine6.getClass();
                RouterMine.INSTANCE.openFriend(FriendType.FRIEND, "");
                return Unit.INSTANCE;
            case 6:
                // Only this case builds BindItemAdapter with true; cases 7, 14 and 16 pass false.
                // The caller must cast the returned object.
                return new BindItemAdapter(true);
            case 7:
                int i2 = AboutUsActivity.DEFAULT_CODE;
                return new BindItemAdapter(false);
            case 8:
                AccountInformationActivity.Companion companion = AccountInformationActivity.Companion;
                RouterMine.INSTANCE.getClass();
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/mine/ExportMnemonicGuideActivity").navigation();
                return Unit.INSTANCE;
            case 9:
                // Cases 9 and 10 both restart the whole application through AppUtils.relaunchApp.
                AppUtils.relaunchApp();
                return Unit.INSTANCE;
            case 10:
                AppUtils.relaunchApp();
                return Unit.INSTANCE;
            case 11:
                // Case 11 is the only one that returns a BindChoiceItemAdapter instead of a
                // BindItemAdapter.
                return new BindChoiceItemAdapter();
            case 12:
                int i3 = PaymentSecurityActivity.DEFAULT_ID;
                RouterMine.INSTANCE.getClass();
                ARouter.getInstance().getClass();
                // Case 12 opens the password-update page, while cases 13 and 15 open the
                // password-reset page.
                ARouter.getInstance().build("/mine/PwdUpdateActivity").navigation();
                return Unit.INSTANCE;
            case 13:
                int i4 = PaymentSecurityActivity.DEFAULT_ID;
                RouterMine.INSTANCE.getClass();
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/mine/PwdResetActivity").navigation();
                return Unit.INSTANCE;
            case 14:
                return new BindItemAdapter(false);
            case 15:
                int i5 = PwdUpdateActivity.DEFAULT_ID;
                RouterMine.INSTANCE.getClass();
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/mine/PwdResetActivity").navigation();
                return Unit.INSTANCE;
            case 16:
                return new BindItemAdapter(false);
            case 17:
                RouterMine.INSTANCE.getClass();
                ARouter.getInstance().getClass();
                // Case 17 opens the account-switching page by its route path.
                ARouter.getInstance().build("/mine/SwitchAccountActivity").navigation();
                return Unit.INSTANCE;
            case 18:
                // Cases 18 through 28 perform no action and just return Unit.
                return Unit.INSTANCE;
            case 19:
                int i8 = BaseMessageViewModel.DEFAULT_TYPE;
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                // The default branch covers type 29 from the second constructor and any other
                // unlisted value; it only returns Unit.
                PermissionsUtils permissionsUtils = PermissionsUtils.INSTANCE;
                return Unit.INSTANCE;
        }
    }
}
