/*
 * Produces Ethereum-style message signatures from a mnemonic with Wallet Core. It optionally adds
 * the "Ethereum Signed Message" prefix and keccak-hashes the result, derives the Ethereum key,
 * signs over secp256k1 and shifts the recovery byte into the 27/28 form. The call keeps no state
 * between uses.
 */
package io.token.talk.base.business.wallet

import org.web3j.utils.Numeric
import wallet.core.jni.CoinType
import wallet.core.jni.Curve
import wallet.core.jni.HDWallet
import wallet.core.jni.Hash

/**
 * 钱包核心工具类
 * 提供以太坊签名相关功能
 */
object WalletCore {

    /**
     * 使用助记词和消息生成以太坊消息签名
     *
     * @param mnemonic 助记词
     * @param rawMessage 需要签名的原始消息（二进制）
     * @param ethereumPrefix 是否添加以太坊前缀
     * @return 以太坊格式的签名（Hex字符串，带0x前缀）
     */
    fun signMessage(mnemonic: String, rawMessage: ByteArray, ethereumPrefix: Boolean): String {
        // 1. 如果需要ethereum prefix，先对消息进行处理
        val finalRawMessage = if (ethereumPrefix) {
            val prefix = ("\u0019Ethereum Signed Message:\n" + rawMessage.size).toByteArray(Charsets.UTF_8)
            val combined = ByteArray(prefix.size + rawMessage.size)
            System.arraycopy(prefix, 0, combined, 0, prefix.size)
            System.arraycopy(rawMessage, 0, combined, prefix.size, rawMessage.size)
            Hash.keccak256(combined)
        } else {
            // Without the prefix, the bytes are passed to sign unhashed, so the caller supplies
            // what is signed directly.
            rawMessage
        }

        // 2. 使用助记词初始化 HDWallet 并生成私钥
        val wallet = HDWallet(mnemonic, "")
        // The key is derived from the mnemonic with an empty passphrase, so the same mnemonic
        // always yields the same signing key.
        val privateKey = wallet.getKeyForCoin(CoinType.ETHEREUM)

        // 3. 使用 WalletCore 内置的签名功能进行签名
        val signature = privateKey.sign(finalRawMessage, Curve.SECP256K1)

        // 4. 复制签名并调整v值（WalletCore 输出 0/1，需要调整为 27/28）
        val adjustedSignature = signature.toMutableList()
        // Only the last byte, the recovery id, changes: 0 becomes 27 and 1 becomes 28, while r and
        // s are copied as they are.
        adjustedSignature[adjustedSignature.size - 1] =
            (adjustedSignature[adjustedSignature.size - 1] + 27).toByte()

        // 5. 转换为Hex格式并添加0x前缀
        return Numeric.toHexString(adjustedSignature.toByteArray())
    }
}
