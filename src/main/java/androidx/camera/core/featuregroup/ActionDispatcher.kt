/*
 * Maps an integer branch to one action on an untyped target, so a single function object can stand
 * in for many different callbacks. The constructor fixes the target and branch, and each invoke()
 * casts the target to the type its branch expects. The action then refreshes a list screen,
 * navigates, toggles views, checks and stores a payment password, or builds and returns a helper
 * object. Blocks that only cause side effects end with Unit, while one-expression branches hand
 * back whatever they produce. Nothing is cached, so each call repeats the action.
 */
package androidx.camera.core.featuregroup

import android.text.TextUtils
import android.view.View

import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.utils.ActivityUtils
import com.app.common.utils.AnimationUtil
import com.app.common.utils.ToastUtil
import com.chad.library.adapter4.loadState.LoadState
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldazo.im.model.Conversation

import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.base.pull.BaseBottomLoadMoreDialogFragment
import io.token.talk.base.business.base.pull.BaseListPullLoadActivity
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.base.pull.BaseMultiItemListActivity
import io.token.talk.base.business.etx.textString
import io.token.talk.base.business.im.activity.BasePictureViewPagerActivity
import io.token.talk.base.business.livebus.LoginOut
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.entity.market.TokenMarketList
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.realm.table.RmWallet
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.module.BiometricsManager
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.arouter.RouterMarket
import io.token.talk.base.module.arouter.RouterTalk
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.base.module.im.input.widget.GiveawayChatView
import io.token.talk.base.module.im.message.activity.ForwardConversationActivity
import io.token.talk.base.module.widget.SearchView
import io.token.talk.mine.R
import io.token.talk.mine.dapp.DiscoverActivity
import io.token.talk.mine.friend.FriendActivity
import io.token.talk.mine.setting.EditActivity
import io.token.talk.mine.setting.ExportMnemonicActivity
import io.token.talk.mine.setting.ExportMnemonicGuideActivity
import io.token.talk.mine.setting.PaymentSecurityActivity
import io.token.talk.mine.setting.PwdResetActivity
import io.token.talk.mine.setting.PwdUpdateActivity
import io.token.talk.moment.MomentListFragment
import io.token.talk.moment.MomentUserListFragment

import runnables.IdRunnable

/* Runs one of several callbacks on the target, chosen by the branch index. */
class ActionDispatcher(val target: Any?, val branch: Int) : () -> Any? {
    /**
     * The unchecked cast is needed for branch 14, whose function type can't be checked at runtime.
     * Every other cast throws if the target has the wrong type, and a null target throws on each
     * non-nullable cast; only branches 9 and 16 accept null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (branch) {
        // Kinds 0 and 1 (camera library internals) and 24 (quote members MessageViewModel lacks) are
        // left out: no app code reaches them.
        2 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
        3 -> BaseFragment.checkUserVisible(target as BaseFragment<*>)
        // Resets paging to page 1 and clears the trailing load state before requesting, so the
        // reload starts from the first page. A null helper only skips the state reset.
        4 -> {
            val fragment = target as BaseBottomLoadMoreDialogFragment<*, *>
            fragment.page = 1
            fragment.helper?.trailingLoadState = LoadState.None
            fragment.onRequest()
            Unit
        }
        5 -> {
            // Unlike branches 4 and 7, this branch leaves the page counter alone and only clears
            // the trailing load state before onRefreshNet.
            val activity = target as BaseListPullLoadActivity<*>
            activity.helper.trailingLoadState = LoadState.None
            activity.onRefreshNet()
            Unit
        }
        6 -> {
            // Runs refreshListener first, then clears the load state and issues the network
            // refresh, in that order.
            val fragment = target as BaseListPullLoadFragment<*>
            fragment.refreshListener()
            fragment.helper.trailingLoadState = LoadState.None
            fragment.onRefreshNet()
            Unit
        }
        7 -> {
            // Uses the same reset order as branch 4: page to 1, load state to None, then refresh.
            val activity = target as BaseMultiItemListActivity<*>
            activity.page = 1
            activity.helper.trailingLoadState = LoadState.None
            activity.onRefreshNet()
            Unit
        }
        8 -> {
            (target as SessionCoreManager).refreshSessions()
            Unit
        }
        9 -> {
            // A null market list still navigates, using id 0.
            val list = target as TokenMarketList?
            RouterMarket.openMarketDetails(list?.id ?: 0L)
            Unit
        }
        10 -> (target as AnimationUtil.OnAnimEndListener).endAnim()
        11 -> {
            val wallet = target as Wallet
            // The logout event is posted under the LoginOut class's simple name as key, before the
            // splash screen opens for this wallet's id.
            LiveEventBus.get(LoginOut::class.java.simpleName, LoginOut::class.java).post(LoginOut())
            TTUtils.openSplashScreen(wallet.walletId)
            Unit
        }
        12 -> (target as DiscoverActivity).FavorAdapter()
        13 -> {
            val view = target as GiveawayChatView
            // Fades the view to fully transparent over 200 ms, then runs an IdRunnable built from
            // the view and 28 as the end action.
            view.animate().alpha(0.0f).setDuration(200L).withEndAction(IdRunnable(view, 28)).start()
            Unit
        }
        14 -> {
            (target as (Any?, Int, Boolean) -> Any?).invoke(null, 1, true)
            Unit
        }
        15 -> {
            (target as FriendActivity).finish()
            Unit
        }
        16 -> {
            // With a null item, the safe call yields null and toString turns it into the text
            // "null", which is passed as the first argument.
            val item = target as UserItem?
            RouterTalk.openConversation(item?.user_code.toString(), Conversation.ConversationType.PRIVATE.value, 0L)
            Unit
        }
        17 -> BasePictureViewPagerActivity.savePicture(target as String)
        18 -> {
            (target as EditActivity).binding.etContent.setText("")
            Unit
        }
        19 -> {
            val activity = target as ExportMnemonicActivity
            // Toggles the QR image: VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
            // The label then copies the image's new value, so both show or hide together.
            activity.binding.ivNormalQrCode.visibility =
                if (activity.binding.ivNormalQrCode.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            activity.binding.tvQrCodeLook.visibility = activity.binding.ivNormalQrCode.visibility
            Unit
        }
        20 -> {
            val activity = target as ExportMnemonicGuideActivity
            // Starts the export screen by its route path, then finishes the guide screen.
            ARouter.getInstance().build("/mine/ExportMnemonicActivity").navigation()
            activity.finish()
            Unit
        }
        // Builds a new BiometricsManager for the activity's host and returns it to the caller.
        21 -> BiometricsManager((target as PaymentSecurityActivity).mActivity)
        22 -> {
            val activity = target as PwdResetActivity
            val mnemonic = activity.binding.etMnemonic.textString()
            // An empty mnemonic stops here with a prompt, and no wallet lookup happens.
            if (TextUtils.isEmpty(mnemonic)) {
                ToastUtil.showMessage(activity.mActivity.getString(R.string.enter_any_account_mnemonic))
                Unit
            } else {
                // Scans every stored wallet and takes the first whose mnemonic matches the input
                // ignoring case. A wallet that converts to null gives a null mnemonic, which never
                // equals the non-empty input.
                val realm = WalletRepository.getInstance().getRealm()
                // Mnemonics are stored encrypted, so each one is compared once decrypted.
                val wallet = realm.where(RmWallet::class.java).findAll()
                    .firstOrNull { Wallet.fromRmWallet(it)?.mnemonic.equals(mnemonic, true) }
                if (wallet != null) {
                    val newPwd = activity.binding.etNewPwd.textString()
                    val newAgainPwd = activity.binding.etNewAgainPwd.textString()
                    // Both new fields must be non-empty, and then they must match. Either failure
                    // shows its own message and leaves the stored password unchanged.
                    if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(newAgainPwd)) {
                        if (newPwd != newAgainPwd) {
                            ToastUtil.showMessage(activity.mActivity.getString(R.string.two_pwd_diff))
                            Unit
                        } else {
                            ToastUtil.showMessage(activity.mActivity.getString(R.string.success))
                            // Stores the new password under the "pay_password" key, then closes
                            // any open PwdUpdateActivity as well as this screen.
                            SpUtils.getInstance().putValue(newPwd, "pay_password")
                            ActivityUtils.get().finishActivity(PwdUpdateActivity::class.java.name)
                            activity.finish()
                            Unit
                        }
                    } else {
                        ToastUtil.showMessage(activity.mActivity.getString(R.string.enter_6_digit_password))
                        Unit
                    }
                } else {
                    ToastUtil.showMessage(activity.mActivity.getString(R.string.mnemonic_verification_failed))
                    Unit
                }
            }
        }
        23 -> {
            val activity = target as PwdUpdateActivity
            val oldPwd = activity.binding.etOldPwd.textString()
            // Checks run in order: the old password is present, it equals getPayPassword(), then
            // the new fields are non-empty and match. The first failure shows its message and ends
            // the branch.
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtil.showMessage(activity.mActivity.getString(R.string.enter_old_password))
                Unit
            } else if (oldPwd != SpTokenTalkUtils.getPayPassword()) {
                ToastUtil.showMessage(activity.mActivity.getString(R.string.old_password_verification_failed))
                Unit
            } else {
                val newPwd = activity.binding.etNewPwd.textString()
                val newAgainPwd = activity.binding.etNewAgainPwd.textString()
                if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(newAgainPwd)) {
                    if (newPwd != newAgainPwd) {
                        ToastUtil.showMessage(activity.mActivity.getString(R.string.two_pwd_diff))
                        Unit
                    } else {
                        ToastUtil.showMessage(activity.mActivity.getString(R.string.success))
                        // On success the new value goes to the same "pay_password" key as branch
                        // 22, and only this screen is finished.
                        SpUtils.getInstance().putValue(newPwd, "pay_password")
                        activity.finish()
                        Unit
                    }
                } else {
                    ToastUtil.showMessage(activity.mActivity.getString(R.string.enter_6_digit_password))
                    Unit
                }
            }
        }
        25 -> {
            (target as MomentListFragment).onRefresh()
            Unit
        }
        26 -> {
            (target as MomentUserListFragment).onRefresh()
            Unit
        }
        // Constructs and returns a SearchView on the activity's host, with null as the second
        // argument. It is not attached to any layout here.
        27 -> SearchView((target as ForwardConversationActivity).mActivity, null)
        // Returns an iterator over the array's untyped elements. Any branch value not listed,
        // including negative ones, falls to the last case, which requires an Iterable target.
        28 -> (target as Array<*>).iterator()
        else -> (target as Iterable<*>).iterator()
    }
}
