/*
 * Opens wallet screens through ARouter: token choice, recharge and transfer. Each screen gets its
 * possibly null argument as a serializable extra, and the transfer screen also gets the target
 * address as a string.
 */
package io.token.talk.base.module.arouter

import com.alibaba.android.arouter.launcher.ARouter
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.base.module.intent.IntentChoiceAsset

/**
 * 利用ARouter路由实现模块之间的跳转
 *
 */
object RouterWallet {

    fun openChoiceToken(asset: IntentChoiceAsset?) {
        ARouter.getInstance().build("/wallet/ChoiceTokenActivity").withSerializable("choiceAsset", asset).navigation()
    }

    fun openRecharge(item: TokenItem?) {
        ARouter.getInstance().build("/wallet/RechargeActivity").withSerializable("token", item).navigation()
    }

    /**
     * The destination address goes under toAddress, next to the same token key used by the
     * recharge route.
     */
    fun openTransfer(item: TokenItem?, toAddress: String) {
        ARouter.getInstance().build("/wallet/TransferActivity").withString("toAddress", toAddress).withSerializable("token", item).navigation()
    }

}
