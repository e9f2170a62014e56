package app.moment

import com.app.common.utils.ToastUtil
import io.realm.Realm
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.base.business.realm.table.RmWallet
import io.token.talk.base.module.arouter.RouterWallet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.a

/**
 * Single-argument callback whose behaviour is selected by [type].
 */
class CommonLambda(val type: Int) : (Any?) -> Any? {

    /**
     * Types without a case of their own, and any type above 28, return Unit, so callers must
     * expect Unit unless they pick a type that yields a value.
     */
    override fun invoke(value: Any?): Any? {
        return when (type) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            // Type 4 yields true only for a null argument.
            4 -> value == null
            // Types 5 to 7, 16, 17, 19 and 20 cast the argument, so a null or wrongly typed value
            // throws.
            5 -> CoroutineDispatcher.Key.a(value as CoroutineContext.Element)
            6 -> ExecutorCoroutineDispatcher.Key.a(value as CoroutineContext.Element)
            7 -> DebugProbesImpl.b(value as DebugProbesImpl.CoroutineOwner<*>)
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
                query.findFirst()
            }
            17 -> {
                val realm = value as Realm
                // Clear the selection flag on every stored wallet
                for (wallet in realm.where(RmWallet::class.java).findAll()) {
                    wallet.isSelect = false
                    realm.insertOrUpdate(wallet)
                }
                Unit
            }
            18 -> Unit
            19 -> ResourceFileSystem.c(value as ZipEntry)
            20 -> a(value as ZipEntry)
            21 -> Unit
            22 -> Unit
            23 -> {
                ToastUtil.showMessage(value as String)
                Unit
            }
            24 -> {
                // Types 24 and 27 accept a null TokenItem, which navigates just as types 25 and 28
                // do.
                RouterWallet.navigateWithToken(value as TokenItem?)
                Unit
            }
            25 -> {
                RouterWallet.navigateWithToken(null)
                Unit
            }
            26 -> {
                ToastUtil.showMessage(value as String)
                Unit
            }
            27 -> {
                RouterWallet.navigateWithToken(value as TokenItem?)
                Unit
            }
            28 -> {
                RouterWallet.navigateWithToken(null)
                Unit
            }
            else -> Unit
        }
    }
}
