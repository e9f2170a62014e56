/*
 * Runs one of several actions on the switch-account screen, picked by the integer type it is built
 * with. Some types chain into others: type 4 shows a delete dialog whose confirmation runs type 5,
 * and type 5 hands `TTUtils.verifyIdentity` a lambda that runs type 0, which deletes the selected
 * wallets. Types 1 and 2 return adapter objects to the activity, and every other type returns
 * Unit.
 */
package app.mine.actions

import io.token.talk.base.business.network.request.CallbackDispatcher
import app.forward.WalletDeleteCallback
import com.app.common.bt.dialog.BaseDialogFragment
import com.chad.library.adapter4.QuickAdapterHelper
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.dialog.CreateImportWalletDialogFragment
import io.token.talk.mine.account.SwitchAccountActivity
import io.token.talk.mine.dialog.DeleteAccountDialogFragment

class SwitchAccountAction(private val activity: SwitchAccountActivity, private val type: Int) :
    () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // Each selected wallet is deleted in its own repository transaction, so a failure
                // partway leaves the earlier deletions in place.
                for (wallet in activity.selectedWallets) {
                    // The id is copied to a local before the transaction lambda captures it.
                    val walletId = wallet.walletId
                    WalletRepository.getInstance()
                        .runTransaction { WalletDeleteCallback(walletId, 1)(it) }
                }
                // The selection is cleared before reloading, so the refreshed list starts with
                // nothing selected.
                activity.selectedWallets.clear()
                activity.loadWallets()
            }

            1 -> {
                return activity.SwitchAccountItemAdapter()
            }

            2 -> {
                return QuickAdapterHelper.Builder(activity.itemAdapter)
                    .build()
            }

            // Back leaves edit mode first, and the activity only finishes when it is not editing.
            3 -> {
                if (activity.editMode) {
                    activity.editMode = false
                    activity.refreshEditMode()
                } else {
                    activity.finish()
                }
            }

            // The confirmation dialog appears only when at least one wallet is selected.
            4 -> if (!activity.selectedWallets.isEmpty()) {
                DeleteAccountDialogFragment.show(
                    activity.mActivity,
                    true
                ) { SwitchAccountAction(activity, 5)() }
            }

            5 -> {
                TTUtils.verifyIdentity(
                    activity.mActivity,
                    { SwitchAccountAction(activity, 0)() }
                ) { CallbackDispatcher(19)(it) }
            }

            else -> {
                // In edit mode the add-account action does nothing and returns at once.
                if (activity.editMode) {
                    return Unit
                }
                BaseDialogFragment.showDialog(
                    activity.mActivity,
                    CreateImportWalletDialogFragment::class.java
                )
            }
        }
        return Unit
    }
}
