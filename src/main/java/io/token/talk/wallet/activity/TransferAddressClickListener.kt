/*
 * Handles a tap on a row of the transfer-address list. It reads the tapped UserItem, picks its
 * Solana, Tron or EVM address from the activity's chain flags, and opens the transfer screen for
 * the activity's token with that address.
 */
package io.token.talk.wallet.activity

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.module.arouter.RouterWallet

class TransferAddressClickListener(val activity: TransferAddressActivity) :
    BaseQuickAdapter.OnItemClickListener<UserItem> {

    override fun onClick(adapter: BaseQuickAdapter<UserItem, *>, view: View, position: Int) {
        val address = adapter.getItem(position) as UserItem
        //按当前链类型取对应地址
        val toAddress: String
        // Solana is checked before Tron, so Solana wins if both flags are set. With neither flag
        // set, the EVM address is used.
        if (activity.isSolana) {
            toAddress = address.sol_address.toString()
        } else if (activity.isTron) {
            toAddress = address.tron_address.toString()
        } else {
            toAddress = address.evm_address.toString()
        }

        RouterWallet.openTransfer(activity.token, toAddress)
    }

}
