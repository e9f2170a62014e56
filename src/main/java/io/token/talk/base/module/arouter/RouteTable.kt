/*
 * Registers route groups with ARouter's LogisticsCenter by hand. A fixed map from path to class
 * name is split into groups by its first path segment. Each group's loader resolves its classes by
 * reflection and writes a RouteMeta per path into the atlas it is given. The library's own
 * "arouter" group is added before the app's groups.
 */
package io.token.talk.base.module.arouter

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`

/**
 * The route table of the @Route classes. On the JVM ARouter finds no generated tables in a dex, so
 * register() hands them to LogisticsCenter before ARouter.init, together with the library's own
 * "arouter" group (its autowired and interceptor services, which init looks up).
 * A class that is not in the build yet gets no route.
 */
object RouteTable {
    /**
     * Each key must have the form "/group/Name". The text between the first two slashes becomes
     * the group, so "/mine/AboutUsActivity" joins group "mine". Each value is a fully qualified
     * class name looked up with Class.forName, so a misspelled name yields no route and raises no
     * error. A path's last segment need not match the class: "/main/SplashScreenActivity" points
     * at DeepLinkActivity.
     */
    private val routes = mapOf(
        "/main/MainActivity" to "io.token.talk.main.MainActivity",
        "/main/SplashScreenActivity" to "io.token.talk.main.DeepLinkActivity",
        "/market/MarketDetailsActivity" to "io.token.talk.market.details.MarketDetailsActivity",
        "/market/MarketMainFragment" to "io.token.talk.market.MarketMainFragment",
        "/market/MarketPicksActivity" to "io.token.talk.market.MarketPicksActivity",
        "/market/MarketSearchActivity" to "io.token.talk.market.MarketSearchActivity",
        "/mine/AboutUsActivity" to "io.token.talk.mine.setting.AboutUsActivity",
        "/mine/AccountInformationActivity" to "io.token.talk.mine.setting.AccountInformationActivity",
        "/mine/BlockListActivity" to "io.token.talk.mine.setting.BlockListActivity",
        "/mine/ChatBackgroundActivity" to "io.token.talk.mine.setting.ChatBackgroundActivity",
        "/mine/ChoiceItemActivity" to "io.token.talk.mine.setting.ChoiceItemActivity",
        "/mine/CommunityActivity" to "io.token.talk.mine.CommunityActivity",
        "/mine/DiscoverActivity" to "io.token.talk.mine.dapp.DiscoverActivity",
        "/mine/DiscoverListFragment" to "io.token.talk.mine.dapp.DiscoverListFragment",
        "/mine/EditActivity" to "io.token.talk.mine.setting.EditActivity",
        "/mine/ExportMnemonicActivity" to "io.token.talk.mine.setting.ExportMnemonicActivity",
        "/mine/ExportMnemonicGuideActivity" to "io.token.talk.mine.setting.ExportMnemonicGuideActivity",
        "/mine/FavorListActivity" to "io.token.talk.mine.FavorListActivity",
        "/mine/FriendActivity" to "io.token.talk.mine.friend.FriendActivity",
        "/mine/GeneralSettingActivity" to "io.token.talk.mine.general.GeneralSettingActivity",
        "/mine/InviteCenterActivity" to "io.token.talk.mine.InviteCenterActivity",
        "/mine/InvitePosterActivity" to "io.token.talk.mine.InvitePosterActivity",
        "/mine/InviteRecordsActivity" to "io.token.talk.mine.InviteRecordsActivity",
        "/mine/MineCardActivity" to "io.token.talk.mine.MineCardActivity",
        "/mine/MineFragment" to "io.token.talk.mine.MineFragment",
        "/mine/PaymentSecurityActivity" to "io.token.talk.mine.setting.PaymentSecurityActivity",
        "/mine/PrivacyActivity" to "io.token.talk.mine.setting.PrivacyActivity",
        "/mine/PwdResetActivity" to "io.token.talk.mine.setting.PwdResetActivity",
        "/mine/PwdUpdateActivity" to "io.token.talk.mine.setting.PwdUpdateActivity",
        "/mine/ReportActivity" to "io.token.talk.mine.ReportActivity",
        "/mine/SettingActivity" to "io.token.talk.mine.setting.SettingActivity",
        "/mine/SwitchAccountActivity" to "io.token.talk.mine.account.SwitchAccountActivity",
        "/mine/UpdateLogActivity" to "io.token.talk.mine.setting.UpdateLogActivity",
        "/mine/UserCenterActivity" to "io.token.talk.mine.account.UserCenterActivity",
        "/moment/MomentDetailsActivity" to "io.token.talk.moment.MomentDetailsActivity",
        "/moment/MomentFragment" to "io.token.talk.moment.MomentFragment",
        "/moment/MomentListFragment" to "io.token.talk.moment.MomentListFragment",
        "/moment/MomentNotifyActivity" to "io.token.talk.moment.MomentNotifyActivity",
        "/moment/MomentPushActivity" to "io.token.talk.moment.MomentPushActivity",
        "/moment/MomentTopicActivity" to "io.token.talk.moment.MomentTopicActivity",
        "/moment/MomentUserListFragment" to "io.token.talk.moment.MomentUserListFragment",
        "/talk/ConversationActivity" to "io.token.talk.im.conversation.ConversationActivity",
        "/talk/GroupJoinTypeActivity" to "io.token.talk.im.activity.GroupJoinTypeActivity",
        "/talk/GroupNoticeActivity" to "io.token.talk.im.activity.GroupNoticeActivity",
        "/talk/GroupSetAdminActivity" to "io.token.talk.im.activity.GroupSetAdminActivity",
        "/talk/GroupSettingActivity" to "io.token.talk.im.activity.GroupSettingActivity",
        "/talk/NoticeActivity" to "io.token.talk.im.activity.NoticeActivity",
        "/talk/SearchActivity" to "io.token.talk.im.activity.SearchActivity",
        "/talk/SearchDAppActivity" to "io.token.talk.im.activity.SearchDAppActivity",
        "/talk/SearchMessageActivity" to "io.token.talk.im.activity.SearchMessageActivity",
        "/talk/SearchResultActivity" to "io.token.talk.im.activity.SearchResultActivity",
        "/talk/SessionFragment" to "io.token.talk.im.SessionFragment",
        "/wallet/ChoiceTokenActivity" to "io.token.talk.wallet.assets.ChoiceTokenActivity",
        "/wallet/CreateWalletActivity" to "io.token.talk.wallet.activity.CreateWalletActivity",
        "/wallet/CreateWalletGuideActivity" to "io.token.talk.wallet.activity.CreateWalletGuideActivity",
        "/wallet/FundAccountFragment" to "io.token.talk.wallet.fund.FundAccountFragment",
        "/wallet/FundHistoryActivity" to "io.token.talk.wallet.fund.FundHistoryActivity",
        "/wallet/ImportWalletActivity" to "io.token.talk.wallet.activity.ImportWalletActivity",
        "/wallet/RechargeActivity" to "io.token.talk.wallet.fund.RechargeActivity",
        "/wallet/TransactionHistoryActivity" to "io.token.talk.wallet.activity.TransactionHistoryActivity",
        "/wallet/TransferActivity" to "io.token.talk.wallet.activity.TransferActivity",
        "/wallet/TransferAddressActivity" to "io.token.talk.wallet.activity.TransferAddressActivity",
        "/wallet/WalletActivity" to "io.token.talk.wallet.assets.WalletActivity",
        "/wallet/WithdrawalActivity" to "io.token.talk.wallet.fund.WithdrawalActivity"
    )

    /**
     * With the current table this makes seven registrations: "arouter", then main, market, mine,
     * moment, talk and wallet.
     */
    fun register() {
        // This group goes in first, using its generated class as it stands. The app's groups after
        // it only add their own group names.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        // split("/") on "/mine/EditActivity" gives ["", "mine", "EditActivity"], so index 1 is the
        // group. A key without a leading slash would be grouped by its second segment instead, and
        // a key with no slash at all throws at that index. groupBy keeps the map's order inside
        // each group.
        routes.entries.groupBy { it.key.split("/")[1] }.forEach { (group, entries) ->
            LogisticsCenter.addRouteGroupDynamic(group, IRouteGroup { atlas ->
                for ((path, name) in entries) {
                    // A class that cannot be loaded, whether it is absent or its static
                    // initialisation throws, is skipped, and that path gets no route.
                    val cls = runCatching { Class.forName(name) }.getOrNull() ?: continue
                    // Any androidx Fragment subclass becomes a FRAGMENT route. Every other class
                    // is typed ACTIVITY.
                    val type = if (Fragment::class.java.isAssignableFrom(cls)) RouteType.FRAGMENT else RouteType.ACTIVITY
                    // null means no autowired parameter types. Priority -1 and extras
                    // Int.MIN_VALUE match the defaults of ARouter's @Route annotation, so these
                    // routes carry no extra flags. The entry is keyed by the full path, the same
                    // string navigation looks up.
                    atlas[path] = RouteMeta.build(type, cls, path, group, null, -1, Int.MIN_VALUE)
                }
            })
        }
    }
}
