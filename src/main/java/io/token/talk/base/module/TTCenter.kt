package io.token.talk.base.module

/**
 * Block explorer links, built on the explorer address stored with each chain.
 */
object TTCenter {
    /**
     * The explorer page of a transaction.
     */
    @JvmStatic
    fun getTxUrl(chainId: Long?, txHash: String?): String = "${explorer(chainId)}/tx/$txHash"

    /**
     * The explorer page of a token.
     */
    @JvmStatic
    fun buildUrl(chainId: Long?, tokenAddress: String?): String = "${explorer(chainId)}/token/$tokenAddress"

    private fun explorer(chainId: Long?): String =
        AppCacheManager.getInstance().getChain(chainId)?.explorer.orEmpty().trimEnd('/')
}
