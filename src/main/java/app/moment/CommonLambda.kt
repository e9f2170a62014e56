/*
 * Implements one callback type that picks a fixed behaviour from type. Most codes ignore the
 * argument and return Unit. Code 4 reports whether the argument is null. Codes 16 and 17 read or
 * rewrite stored wallets through the Realm passed in, and codes 23 to 28 show a toast or open the
 * recharge screen.
 */
package app.moment

import com.app.common.utils.ToastUtil
import io.realm.Realm
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.base.business.realm.table.RmWallet
import io.token.talk.base.module.arouter.RouterWallet

/**
 * Single-argument callback whose behaviour is selected by [type].
 */
class CommonLambda(val type: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (type) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            // Returns a Boolean rather than Unit, so a caller can use this as a null test:
            // invoke(null) gives true and invoke("x") gives false.
            4 -> value == null
            // Types 16 and 17 cast the argument, so a null or wrongly typed value throws. Types 5-7,
            // 19 and 20 (library-internal calls that no app code reaches) are left out.
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> {
                val realm = value as Realm
                val query = realm.where(RmWallet::class.java)
                query.equalTo("select", true)
                // Returns the first wallet whose select field is true, or null when none matches;
                // equalTo adds its condition to query in place before findFirst runs it.
                query.findFirst()
            }
            17 -> {
                val realm = value as Realm
                // Clear the selection flag on every stored wallet
                for (wallet in realm.where(RmWallet::class.java).findAll()) {
                    wallet.select = false
                    // Changing a managed RmWallet and calling insertOrUpdate both need an open
                    // write transaction, so the Realm passed in must already be inside one, such
                    // as an executeTransaction block.
                    realm.insertOrUpdate(wallet)
                }
                // Returns Unit, not the wallets, so callers get no result from this branch.
                Unit
            }
            18 -> Unit
            21 -> Unit
            22 -> Unit
            23 -> {
                // The toast text comes straight from the argument, so a value that is not a String
                // throws ClassCastException.
                ToastUtil.showMessage(value as String)
                Unit
            }
            24 -> {
                // Null passes the nullable cast and reaches openRecharge, just as type 25 passes
                // it.
                RouterWallet.openRecharge(value as TokenItem?)
                Unit
            }
            25 -> {
                RouterWallet.openRecharge(null)
                Unit
            }
            // Types 26 to 28 repeat types 23 to 25 step for step.
            26 -> {
                ToastUtil.showMessage(value as String)
                Unit
            }
            27 -> {
                RouterWallet.openRecharge(value as TokenItem?)
                Unit
            }
            28 -> {
                RouterWallet.openRecharge(null)
                Unit
            }
            else -> Unit
        }
    }
}
