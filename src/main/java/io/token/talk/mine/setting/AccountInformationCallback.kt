/*
 * Runs one account-settings action for AccountInformationActivity, chosen by the action number
 * given at construction. Actions chain by building new instances. Any number outside 0–6 shows the
 * delete-account dialog and hands it action 0. Action 0 asks for identity verification with action
 * 2 as its success path, and action 2 drops the IM session and the current wallet before
 * restarting.
 */
package io.token.talk.mine.setting

import com.raldazo.im.JIM
import com.luck.picture.lib.config.SelectMimeType
import io.realm.Sort
import io.token.talk.base.business.picture.PictureSelector
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.realm.table.RmWallet
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.im.JIMSessionManager
import io.token.talk.mine.R
import io.token.talk.mine.dialog.DeleteAccountDialogFragment
import io.token.talk.mine.RouteActionHandler
import io.token.talk.base.business.network.request.CallbackDispatcher
import app.moment.CommonLambda
import app.forward.WalletDeleteCallback
import app.chat.WalletUpdater

class AccountInformationCallback(
  private val activity: AccountInformationActivity, private val action: Int
) : () -> Unit {
  override fun invoke() {
    when (action) {
      0 -> {
        // Verification success comes back into this class as action 2, and the failure callback
        // goes to CallbackDispatcher(19).
        TTUtils.verifyIdentity(
          activity.mActivity,
          AccountInformationCallback(activity, 2),
          { CallbackDispatcher(19)(it) },
        )
      }

      1 -> {
        activity.dismissProgress()
      }

      2 -> {
        // Leave the IM session, drop the current wallet and move on to the next stored one
        val manager = JIMSessionManager.getInstance()
        // Listener removal and clearing the cached conversations are wrapped, so an exception
        // there still lets the disconnect and the wallet deletion run.
        try {
          JIM.getInstance().conversationManager.removeListener("session")
          manager.conversations.clear()
        } catch (e: Exception) {
          e.message
        }
        JIM.getInstance().connectionManager.disconnect(false)
        val wallet = AppCacheManager.getInstance().getWallet()
        // With no cached wallet, the delete runs with id 0L.
        WalletRepository.getInstance()
          .runTransaction { WalletDeleteCallback(wallet?.walletId ?: 0L, 1)(it) }
        // The deleted wallet must not stay cached as the current one.
        AppCacheManager.getInstance().clear()
        WalletRepository.getInstance().getRealm().let {
          // Sorting by id ascending picks the remaining wallet with the lowest id as the one to
          // switch to.
          val walletData =
            it.where(RmWallet::class.java).sort("id", Sort.ASCENDING).findFirst()

          walletData?.let {
            val wallet1 = WalletRepository.getInstance()
            val accountId: String = walletData.address
            wallet1.runTransaction { CommonLambda(17)(it) }
            wallet1.runTransaction(WalletUpdater(wallet1, accountId, 1))
            // The splash screen gets the chosen wallet's id, or no id when no wallet is left.
            TTUtils.openSplashScreen(walletData.id)
          } ?: kotlin.run {
            TTUtils.openSplashScreen()
          }

          activity.finish()
        }
      }

      3 -> {
        PictureSelector.selectAlbum(
          SelectMimeType.ofImage(), 1, 1024, 1, 1,
          activity.mActivity, arrayListOf(), AvatarUploadCallback(activity, 2), false, true, false
        )
      }

      4 -> {
        // The name and introduction editors differ only in title, current text and the two
        // trailing numbers passed to openEdit.
        RouterMine.openEdit(
          activity.mActivity,
          activity.mActivity.getString(R.string.name),
          activity.binding.tvName.text.toString(),
          20,
          100
        )
      }

      5 -> {
        RouterMine.openEdit(
          activity.mActivity,
          activity.mActivity.getString(R.string.introduction),
          activity.binding.tvIntroduction.text.toString(),
          100,
          101
        )
      }

      6 -> {
        TTUtils.verifyIdentity(
          activity.mActivity, { RouteActionHandler(8)() }, { CallbackDispatcher(20)(it) }
        )
      }

      else -> {
        DeleteAccountDialogFragment.show(activity.mActivity, false, AccountInformationCallback(activity, 0))
      }
    }
  }
}
