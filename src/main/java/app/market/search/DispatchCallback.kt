/*
 * Routes two-argument callbacks from many unrelated screens through one class, where the integer
 * kind fixed at construction decides how target and both arguments are cast and what runs. Most
 * branches show a network error, open a route or a choice screen, or toggle a UI state, and then
 * return Unit. The session branch debounces cache writes on the manager's handler. Several
 * branches hand work to other callback classes (ActionDispatcher, AboutUsClickAction,
 * CacheUpdateTask, CallbackDispatchTask, RouteActionHandler, TaskRunnable) under their own numeric
 * kinds, so those numbers must stay aligned with the branches those classes define. Any kind
 * without a branch falls through to a Wallet task queued on a shared executor.
 */
package app.market.search

import app.callbacks.ActionDispatcher
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.camera.video.internal.audio.CallbackDispatchTask
import androidx.media3.exoplayer.video.CacheUpdateTask
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.config.AppConfig
import com.app.common.dialog.AlertDialog
import com.app.common.language.LanguageType
import com.app.common.logger.LogUtils
import com.app.common.utils.animTopToBtmHide
import io.token.talk.base.business.AppConstant
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.business.utils.ViewUtils
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.module.AppConfigManager
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.base.module.web.WebIntent
import io.token.talk.base.module.web.WebViewMoreDialogFragment
import io.token.talk.base.module.widget.ViewCallbackDispatcher
import io.token.talk.im.SessionFragment
import io.token.talk.market.MarketSearchActivity
import io.token.talk.mine.RouteActionHandler
import io.token.talk.mine.R
import io.token.talk.mine.dapp.DiscoverListFragment
import io.token.talk.mine.friend.FriendListFragment
import io.token.talk.mine.general.GeneralSettingActivity
import io.token.talk.mine.setting.AboutUsActivity
import io.token.talk.mine.setting.AboutUsClickAction
import io.token.talk.mine.setting.BlockListActivity
import io.token.talk.mine.setting.ChoiceItemActivity
import io.token.talk.mine.setting.PrivacyActivity
import io.token.talk.mine.setting.SettingActivity
import io.token.talk.mine.setting.UpdateLogActivity
import io.token.talk.moment.MomentListFragment
import io.token.talk.moment.MomentNotifyActivity
import io.token.talk.moment.MomentPushActivity
import io.token.talk.moment.MomentUserListFragment
import io.token.talk.moment.databinding.ActivityMomentPushBinding
import io.token.talk.moment.dialog.MomentAtUserDialogFragment
import io.token.talk.moment.dialog.MomentTopicDialogFragment
import io.token.talk.wallet.fund.FundAccountFragment
import io.token.talk.wallet.fund.FundChoiceChainDialogFragment
import io.token.talk.wallet.fund.FundHistoryActivity
import app.chat.emoji.TaskRunnable
import transaction.TransactionErrorHandler

/**
 * Two-argument callback shared by several screens; [kind] selects which handler runs on [target].
 */
class DispatchCallback(
  public val target: Any,
  public val kind: Int
) : Function2<Any?, Any?, Any?> {
  /**
   * Each kind casts target and its arguments to fixed types, so a mismatched pairing throws
   * ClassCastException. Kind 5 returns the delegate's result; every other branch
   * returns Unit.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // The when is a statement and each matched branch returns, so only kinds with no branch (18,
    // 19, negatives and anything above 28) reach the Wallet code after it.
    when (this.kind) {
      0 -> {
        val activity = this.target as MarketSearchActivity
        // p2 is the error message and p1 is ignored; the built error view becomes the adapter's
        // state view.
        activity.marketAdapter.stateView = (ViewUtils.createNetworkErrorView(activity.mActivity,
            p2 as String))
        return Unit
      }
      1 -> {
        val manager = this.target as SessionCoreManager
        // p1 carries the session list and p2 the current session id, both handed unchanged to the
        // posted task.
        val result = p1 as List<*>
        val sessionCurrentId = p2 as Long
        LogUtils.d("接收到 ${result.size} 个会话")
        val handler = manager.handler
        // Debounce the update unless a sync is in progress, in which case only mark it pending
        if (manager.syncingCount == 0) {
          // A null token removes every pending callback and message on this handler, so only the
          // newest list survives; three pushes 100 ms apart produce one CacheUpdateTask, run 500
          // ms after the third.
          handler.removeCallbacksAndMessages(null)
          handler.postDelayed(CacheUpdateTask(manager, result, sessionCurrentId, 1), 500L)
        } else {
          // Nothing is posted on this path; only the flag on the manager records that a list
          // arrived.
          manager.hasPendingUpdate = true
        }
        return Unit
      }
      2 -> {
        (this.target as DiscoverListFragment).onHttpFail(p2 as String)
        return Unit
      }
      3 -> {
        (this.target as FriendListFragment).onHttpFail(p2 as String)
        return Unit
      }
      4 -> {
        val activity = this.target as GeneralSettingActivity
        // p1 is unused; item.id picks the row, and ids other than 0, 1 and 2 do nothing.
        val item = p2 as Item
        when (item.id) {
          0 -> {
            // item.title must hold a string resource id, or the Int cast throws; themeItems and
            // languageItems throw if null, and request codes 12 and 13 keep the two result types
            // apart.
            RouterMine.openChoiceItem(activity.mActivity,
                activity.mActivity.getString(item.title as Int), activity.selectedThemeItem,
                activity.themeItems!!,
                12)
          }
          1 -> {
            RouterMine.openChoiceItem(activity.mActivity,
                activity.mActivity.getString(item.title as Int), activity.selectedLanguageItem,
                activity.languageItems!!,
                13)
          }
          2 -> {
            ARouter.getInstance().build("/mine/ChatBackgroundActivity")
                .navigation()
          }
        }
        return Unit
      }
      // The cast arguments are passed straight to setBrowserUrl, and its result is returned to the
      // caller.
      5 -> return WebViewMoreDialogFragment.setBrowserUrl(this.target as WebViewMoreDialogFragment,
          p1 as Int, p2 as String)
      6 -> {
        val activity = this.target as AboutUsActivity
        // p1 is the row position and p2 the row's Item.
        val item = p1 as Int
        val key = p2 as Item
        when (item) {
          0 -> {
            // The store opens only when unRead is 0 and the package name equals the literal; a
            // null application makes the comparison false, so the version check runs instead.
            if (key.unRead == 0 && AppConfig.application?.packageName == "google") {
              activity.openAppStore()
            } else {
              activity.showProgressDialog()
              // The progress dialog is shown first; check receives AboutUsClickAction kind 1 and
              // ActionDispatcher kind 2, which carries the item and position.
              AppConfigManager.getInstance()
                  .check(activity.mActivity, true,
                      AboutUsClickAction(activity, 1)::invoke, ActionDispatcher(activity, key, item, 2)::invoke)
            }
          }
          1 -> {
            ARouter.getInstance()
                .build("/mine/UpdateLogActivity")
                .navigation()
          }
          2 -> {
            // Only a language equal to the Chinese locale's code gets the first page; every other
            // language gets the English asset.
            val privacyPolicyAddress = if (AppConstant.getLanguage() == LanguageType.CHINESE.locale.language) "file:///android_asset/privacy_policy.html" else "file:///android_asset/privacy_policy_en.html"
            WebIntent.goH5Title(privacyPolicyAddress, key.title.toString())
          }
          3 -> {
            // When loadSysConfig returns null, nothing opens.
            TTUtils.loadSysConfig()
                ?.let { entity ->
                  WebIntent.goH5Title(entity.website.toString(), key.title.toString())
                }
          }
          4 -> {
            TTUtils.loadSysConfig()
                ?.let { entity ->
                  WebIntent.goH5Title(entity.x.toString(), key.title.toString())
                }
          }
        }
        return Unit
      }
      7 -> {
        (this.target as BlockListActivity).onHttpFail(p2 as String)
        return Unit
      }
      8 -> {
        val activity = this.target as ChoiceItemActivity
        val position = p1 as Int
        val chainAdapter = activity.adapter
        // Single selection: only the entry at position ends up checked, and an out-of-range
        // position leaves none checked.
        chainAdapter.items.forEachIndexed { checkIndex, checkItem ->
          checkItem.check = checkIndex == position
        }
        chainAdapter.notifyDataSetChanged()
        // The 500 ms delay keeps the new check mark visible before CallbackDispatchTask kind 15
        // acts on the choice.
        activity.handler.postDelayed(CallbackDispatchTask(activity, position, 15), 500L)
        return Unit
      }
      9 -> {
        val activity = this.target as PrivacyActivity
        val position = p1 as Int
        val item = p2 as Item
        when (position) {
          0 -> {
            // Request codes 10 and 11 tell the private chat result apart from the join group
            // result.
            RouterMine.openChoiceItem(activity.mActivity, item.title.toString(),
                activity.privateChatChoice, activity.privateChatOptions,
                10)
          }
          1 -> {
            RouterMine.openChoiceItem(activity.mActivity, item.title.toString(),
                activity.joinGroupChoice, activity.joinGroupOptions,
                11)
          }
          2 -> {
            ARouter.getInstance()
                .build("/mine/BlockListActivity")
                .navigation()
          }
        }
        return Unit
      }
      10 -> {
        val activity = this.target as SettingActivity
        val position = p1 as Int
        val item = p2 as Item
        when (position) {
          0 -> {
            ARouter.getInstance()
                .build("/mine/AccountInformationActivity")
                .navigation()
          }
          1 -> {
            ARouter.getInstance()
                .build("/mine/PrivacyActivity")
                .navigation()
          }
          2 -> {
            ARouter.getInstance()
                .build("/mine/PaymentSecurityActivity")
                .navigation()
          }
          3 -> {
            ARouter.getInstance()
                .build("/mine/GeneralSettingActivity")
                .navigation()
          }
          4 -> {
            ARouter.getInstance()
                .build("/mine/AboutUsActivity")
                .navigation()
          }
          5 -> {
            try {
              // The store app is tried first through setPackage; if startActivity throws, for
              // example when that app is absent, the web page is opened instead.
              val uri =
                  Uri.parse("market://details?id=" + activity.mActivity.getPackageName())
              val intent = Intent("android.intent.action.VIEW", uri)
              intent.setPackage("com.android.vending")
              // FLAG_ACTIVITY_NEW_TASK lets the store open as its own task.
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              activity.mActivity.startActivity(intent)
            } catch (e: Exception) {
              e.printStackTrace()
              // The fallback is not inside a try, so an exception here reaches the caller.
              val uri =
                  Uri.parse("https://play.google.com/store/apps/details?id=" + activity.mActivity.getPackageName())
              val intent = Intent(Intent.ACTION_VIEW, uri)
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              activity.mActivity.startActivity(intent)
            }
          }
          6 -> {
            val dialog =
                AlertDialog(activity.mActivity)
            dialog.setContent(activity.mActivity.getString(R.string.clear_cache_title))
            dialog.setConfirmColor(R.color.app_theme_color)
            // A new dialog is built on each tap; confirming runs ActionDispatcher kind 4 with this
            // item and position.
            dialog.setConfirmButton(activity.mActivity.getString(R.string.clear_cache),
                ActionDispatcher(activity, item, position, 4)::invoke)
            dialog.show()
          }
        }
        return Unit
      }
      11 -> {
        (this.target as UpdateLogActivity).onHttpFail(p2 as String)
        return Unit
      }
      12 -> {
        (this.target as MomentListFragment).onHttpFail(p2 as String)
        return Unit
      }
      13 -> {
        (this.target as MomentNotifyActivity).onHttpFail(p2 as String)
        return Unit
      }
      14 -> {
        val activity = this.target as MomentPushActivity
        // linkInfo is cleared at once, while rlUrl hides over 300 ms with RouteActionHandler kind
        // 25 passed as the animation's callback.
        activity.linkInfo = null
        val binding = activity.binding as ActivityMomentPushBinding
        binding.rlUrl.animTopToBtmHide(300L, RouteActionHandler(25)::invoke)
        return Unit
      }
      15 -> {
        (this.target as MomentUserListFragment).onHttpFail(p2 as String)
        return Unit
      }
      16 -> {
        (this.target as MomentAtUserDialogFragment).onHttpFail(p2 as String)
        return Unit
      }
      17 -> {
        (this.target as MomentTopicDialogFragment).onHttpFail(p2 as String)
        return Unit
      }
      20 -> {
        (this.target as TextView).setSelected(!(this.target as TextView).isSelected())
        return Unit
      }
      21 -> {
        (this.target as FundAccountFragment).onHttpFail(p2 as String)
        return Unit
      }
      22 -> {
        (this.target as FundChoiceChainDialogFragment).dismiss()
        return Unit
      }
      23 -> {
        (this.target as FundHistoryActivity).onHttpFail(p2 as String)
        return Unit
      }
      24 -> {
        (this.target as ViewCallbackDispatcher).invoke(p2 as String)
        return Unit
      }
      25 -> {
        @Suppress("UNCHECKED_CAST")
        (this.target as Function2<String, String, Any?>).invoke(p1 as String, p2 as String)
        return Unit
      }
      26 -> {
        (this.target as TransactionErrorHandler).invoke(Exception(p2 as String))
        return Unit
      }
      27 -> {
        (this.target as TransactionErrorHandler).invoke(Exception(p2 as String))
        return Unit
      }
      28 -> {
        val fragment = this.target as SessionFragment
        val connecting = p1 as Boolean
        val errorText = p2 as String
        // true shows the indicator and p2 as the title; false hides it and restores
        // conversationTitle.
        fragment.titleBar.binding.ivConnecting.visibility = if (connecting) View.VISIBLE else View.GONE
        if (connecting) {
          fragment.titleBar.setTitle(errorText)
        } else {
          fragment.titleBar.setTitle(fragment.conversationTitle)
        }
        return Unit
      }
    }
    // This line throws ClassCastException when target is not a Wallet; TaskRunnable kind 11 is
    // queued on the shared executor, and Unit is returned without waiting for it.
    val wallet = this.target as Wallet
    ExecutorHelper.getInstance().executor.execute(TaskRunnable(wallet, 11))
    return Unit
  }
}
