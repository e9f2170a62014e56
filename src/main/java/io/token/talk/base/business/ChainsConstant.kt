package io.token.talk.base.business

import org.web3j.crypto.WalletUtils

/**
 * Chain ids the app treats specially, address checks per chain, and the chain the DApp browser is
 * on. Every chain id that is neither Solana nor Tron is an EVM chain.
 */
object ChainsConstant {
    const val ETH = 1L
    const val TRON = 195L
    const val SOLANA = 501L

    private val solanaAddress = Regex("^[1-9A-HJ-NP-Za-km-z]{32,44}$")
    private val tronAddress = Regex("^T[1-9A-HJ-NP-Za-km-z]{33}$")

    /**
     * The chain the DApp browser and transfers currently use; starts on Ethereum.
     */
    private var currentChain: Long = ETH

    @JvmStatic
    fun getCurrentChainId(): Long = currentChain

    @JvmStatic
    fun setCurrentChainId(chainId: Long) {
        currentChain = chainId
    }

    /** Same as getCurrentChainId. */
    @JvmStatic
    fun currentChainId(): Long = currentChain

    /** Same as getCurrentChainId. */
    @JvmStatic
    fun chainId(): Long = currentChain

    /** Same as setCurrentChainId. */
    @JvmStatic
    fun setChainId(chainId: Long) = setCurrentChainId(chainId)

    @JvmStatic
    fun eth(): Long = ETH

    /** Same as eth(). */
    @JvmStatic
    fun defaultChainId(): Long = ETH

    /** Same as setCurrentChainId. */
    @JvmStatic
    fun switchChain(chainId: Long) = setChainId(chainId)

    /** Same as setCurrentChainId. */
    @JvmStatic
    fun checkChain(chainId: Long) = setChainId(chainId)

    @JvmStatic
    fun isSolanaChain(chainId: Long?): Boolean = chainId == SOLANA

    /** Same as isSolanaChain. */
    @JvmStatic
    fun isSolana(chainId: Long?): Boolean = isSolanaChain(chainId)

    /** Same as isSolanaChain. */
    @JvmStatic
    fun inSolana(chainId: Long?): Boolean = isSolanaChain(chainId)

    @JvmStatic
    fun isEvmChain(chainId: Long?): Boolean = chainId != null && chainId != SOLANA && chainId != TRON

    /** EVM chains: fees come in low/medium/high levels and gas limits are estimated. */
    @JvmStatic
    fun hasFeeLevels(chainId: Long?): Boolean = isEvmChain(chainId)

    /** Same as hasFeeLevels. */
    @JvmStatic
    fun inBTC(chainId: Long?): Boolean = hasFeeLevels(chainId)

    /** Same as hasFeeLevels: a native-token recharge keeps 0.1% back for gas on these chains. */
    @JvmStatic
    fun isSpecialChain(chainId: Long?): Boolean = hasFeeLevels(chainId)

    /** Solana charges a fixed fee per signature. */
    @JvmStatic
    fun isFixedFeeChain(chainId: Long?): Boolean = isSolanaChain(chainId)

    /** A chain's native coin has no token address (empty, or only zeros). */
    @JvmStatic
    fun isNativeAddress(address: String?): Boolean =
        address.isNullOrBlank() || address.removePrefix("0x").all { it == '0' }

    /** An EVM address (0x and 40 hex digits). */
    @JvmStatic
    fun isChainAddress(address: String?): Boolean = address != null && WalletUtils.isValidAddress(address)

    @JvmStatic
    fun isSolanaAddress(address: String?): Boolean = address != null && solanaAddress.matches(address)

    @JvmStatic
    fun isTronAddress(address: String?): Boolean = address != null && tronAddress.matches(address)
}
