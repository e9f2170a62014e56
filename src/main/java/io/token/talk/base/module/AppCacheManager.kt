package io.token.talk.base.module

import app.router.WalletSigningHandler
import io.token.talk.base.business.network.entity.account.UserCenterInfo
import io.token.talk.base.business.realm.repository.ChainsRepository
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.realm.table.RmChains
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.module.im.SessionCoreManager

/**
 * Session cache of the current wallet. Chains are read from Realm, the API token and the recommend
 * flag from SP.
 */
class AppCacheManager {
    private var wallet: Wallet? = null

    /**
     * The signed-in user's profile; null before the first login.
     */
    val currentUser: UserCenterInfo?
        get() = TTUtils.loadCurrentUserCenterInfo()

    /**
     * Whether the first-login recommend dialog has been shown.
     */
    var displayRecommend: Boolean
        get() = SpUtils.getInstance().getBoolean("display_recommend", false)
        set(value) = SpUtils.getInstance().putValue(value, "display_recommend")

    /**
     * The current wallet; after a restart, or after clear(), the stored one.
     */
    fun getWallet(): Wallet? {
        if (wallet == null) {
            wallet = Wallet.fromRmWallet(WalletRepository.getInstance().queryWallet())
        }
        return wallet
    }

    /**
     * Makes the wallet current and signs it in.
     */
    fun saveWallet(wallet: Wallet?) {
        this.wallet = wallet
        checkLogin(wallet)
    }

    /**
     * Drops the cached wallet, so the next read takes the stored row with its login state.
     */
    fun clear() {
        wallet = null
    }

    /**
     * Login: the server's sign message goes to WalletSigningHandler, which signs it and logs in.
     */
    fun checkLogin(wallet: Wallet?) {
        wallet ?: return
        TokenVerifyManager.retryCount = 0
        TokenVerifyManager.signMessage(wallet.address, WalletSigningHandler(wallet))
    }

    fun getChain(chainId: Long?): RmChains? = chainId?.let { ChainsRepository.get().findChain(it) }

    /**
     * SP key that saveCache sets when the main screen meets an overdue token.
     */
    @JvmField
    val BACK_KEY = "back_key"

    /**
     * Stores true under key in SP.
     */
    fun saveCache(key: String) = SpUtils.getInstance().putValue(true, key)

    fun getToken(): String = SpUtils.getInstance().getStringWithDefault("user_token", "")

    /**
     * Reloads the session list, e.g. after the recommended groups were joined.
     */
    fun preparedData() {
        SessionCoreManager.getInstance().loadSessions()
    }

    companion object {
        private val lazyInstance by lazy { AppCacheManager() }

        @JvmStatic
        fun getInstance(): AppCacheManager = lazyInstance
    }
}
