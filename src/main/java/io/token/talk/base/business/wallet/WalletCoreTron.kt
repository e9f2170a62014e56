/*
 * Signs TRON transfers of native TRX and of TRC20 tokens offline with Wallet Core, and validates
 * TRON addresses. getTronChainData turns the callback-based latest-block request into a suspend
 * call that runs in the top activity's lifecycleScope. Both signing methods derive the TRON key
 * from the mnemonic, build a contract, and place it in a transaction whose header copies that
 * block. They return the signer's JSON. A failure at any step becomes an empty string, not an
 * exception.
 */
package io.token.talk.base.business.wallet

import androidx.lifecycle.lifecycleScope
import com.app.common.etx.hexToBytes
import com.app.common.utils.ActivityUtils
import com.google.protobuf.ByteString
import io.token.talk.base.business.network.entity.tron.TronBlock
import io.token.talk.base.business.network.entity.tron.TronChainData
import io.token.talk.base.business.network.request.HttpTronRequest
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import wallet.core.java.AnySigner
import wallet.core.jni.Base58
import wallet.core.jni.CoinType
import wallet.core.jni.HDWallet
import wallet.core.jni.proto.Tron

object WalletCoreTron {

    suspend fun getTronChainData(
        fee: BigInteger,
    ): TronChainData? = suspendCancellableCoroutine { cont ->
        val lifecycleScope = try {
            // An exception while finding the top activity is handled like having no activity, and
            // both cases resume with null.
            ActivityUtils.get().topActivity()?.lifecycleScope

        } catch (e: Exception) {
            null
        }
        if (lifecycleScope == null) {
            cont.resume(null)
        } else
        {
            HttpTronRequest.getLatestBlock(lifecycleScope,  onSuccess = { it: TronBlock? ->
                if (it == null) {
                    cont.resume(null)
                } else {
                    // The block's version is widened to Long here and narrowed back to Int when
                    // the header is rebuilt. BigInteger.toLong keeps only the low 64 bits if fee
                    // exceeds the Long range.
                    val tronChainData = TronChainData(
                        number = it.blockHeader.rawData.number,
                        version = it.blockHeader.rawData.version.toLong(),
                        txTrieRoot = it.blockHeader.rawData.txTrieRoot,
                        witnessAddress = it.blockHeader.rawData.witnessAddress,
                        parentHash = it.blockHeader.rawData.parentHash,
                        timestamp = it.blockHeader.rawData.timestamp,
                        fee = fee.toLong()
                    )
                    cont.resume(tronChainData)
                }
            }, onFail = { _, _ ->
               cont.resume(null)

            })
        }

    }

    /**
     * 校验 TRON 地址是否有效
     */
    fun isValidAddress(address: String): Boolean {
        // Wallet Core's answer is returned directly, whether true or false. The fallbacks below
        // run only if validate throws.
        try {
            return CoinType.TRON.validate(address)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val decoded = Base58.decode(address)
                // When the Base58 decode succeeds, any result of 20 bytes or more is accepted.
                if (decoded.isEmpty() || decoded.size < 20) return false
            } catch (e: Exception) {
                if (address.length != 34 || !address.startsWith("T")) return false
                for (c in address) {
                    if (!"123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".contains(c)) {
                        return false
                    }
                }
            }
        }
        // Reaching this point means one of the fallback checks passed, so the result is true.
        return try {
            true
        }catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 使用提供的助记词对TRC20代币转账交易进行签名
     * @param contractAddress 合约地址（如USDT合约地址）
     * @param ownerAddress 发送方地址（拥有代币的地址）
     * @param toAddress 接收方地址
     * @param amount 转账数量（代币的最小单位）
     * @param fee 交易费用上限（feeLimit）
     * @param mnemonic 发送方的助记词
     * @return 签名后的交易字符串
     */
    suspend fun signTransferTRC20(
        contractAddress: String,
        ownerAddress: String,
        toAddress: String,
        amount: BigDecimal,
        fee: BigInteger,
        mnemonic: String
    ): String {
        try {
            val wallet = HDWallet(mnemonic, "")
            // The key comes from the mnemonic with an empty passphrase, and ownerAddress is used
            // exactly as passed in. For the amount, any fraction is dropped and the value is
            // encoded as big-endian two's complement, so 128 becomes the bytes 0x00 0x80.
            val privateKey = wallet.getKeyForCoin(CoinType.TRON)

            // 创建TRC20转账合约
            val transferContract = Tron.TransferTRC20Contract
                .newBuilder()
                .setContractAddress(contractAddress)  // TRC20合约地址
                .setOwnerAddress(ownerAddress)
                .setToAddress(toAddress)
                .setAmount(ByteString.copyFrom(amount.toBigInteger().toByteArray()))
                .build()

            // 获取最新的区块信息
            val tronChainData = getTronChainData(fee) ?: return ""

            // 创建交易
            val transaction = Tron.Transaction
                .newBuilder()
                .let {
                    // This runs only after block data has arrived, since a null from
                    // getTronChainData already returned an empty string. The header's hex fields
                    // are decoded back into bytes.
                    val blockHeader = Tron.BlockHeader.newBuilder()
                    blockHeader.number = tronChainData.number
                    blockHeader.parentHash = ByteString.copyFrom(tronChainData.parentHash.hexToBytes())
                    blockHeader.timestamp = tronChainData.timestamp
                    blockHeader.version = tronChainData.version.toInt()
                    blockHeader.witnessAddress = ByteString.copyFrom(tronChainData.witnessAddress.hexToBytes())
                    blockHeader.txTrieRoot = ByteString.copyFrom(tronChainData.txTrieRoot.hexToBytes())
                    it.blockHeader = blockHeader.build()
                    it.transferTrc20Contract = transferContract
                    // 60 * 60 * 10 * 1000 is 36,000,000 ms, so the transaction expires 10 hours
                    // after the reference block's timestamp.
                    it.expiration = tronChainData.timestamp + 60 * 60 * 10 * 1000  // 过期时间
                    it.timestamp = tronChainData.timestamp  // 交易时间戳
                    it.feeLimit = tronChainData.fee
                    it.build()
                }

            // 构建签名器
            val signingInput = Tron.SigningInput
                .newBuilder()
                .let {
                    it.transaction = transaction
                    // The signer receives the raw private key bytes, and the key never appears in
                    // the returned output.
                    it.privateKey = ByteString.copyFrom(privateKey.data())
                    it.build()
                }

            // 执行签名
            val signingOutput = AnySigner.sign(signingInput, CoinType.TRON, Tron.SigningOutput.parser())
            return signingOutput.json  // 格式化后的交易数据

        } catch (e: Exception) {
            // Any exception, such as a bad mnemonic, bad hex or an invalid amount, is printed and
            // swallowed. Callers then get the same empty string as when block data is missing.
            e.printStackTrace()
        }

        return ""
    }
    /**
     * Signs a native TRX transfer with the same flow as the TRC20 method, but uses a
     * TransferContract with a Long amount. longValueExact throws for a nonzero fraction or a value
     * outside the Long range (1.5 fails, while 1.0 and 1000000 pass). That exception is caught
     * below and gives an empty string.
     */
    suspend fun signTransferTRX(
        ownerAddress: String,
        toAddress: String,
        amount: BigDecimal,
        fee: BigInteger,
        mnemonic: String
    ): String {
        try {
            val wallet = HDWallet(mnemonic, "")
            val privateKey = wallet.getKeyForCoin(CoinType.TRON)

            // 创建转账合约
            val transferContract = Tron.TransferContract
                .newBuilder()
                .setOwnerAddress(ownerAddress)
                .setToAddress(toAddress)
                .setAmount(amount.longValueExact())
                .build()


            // The block is fetched only after the contract is built, so an invalid amount fails
            // before any network request.
            val tronChainData = getTronChainData(fee)
                ?: return ""

            // 创建交易
            val transaction = Tron.Transaction
                .newBuilder()
                .let {
                    val blockHeader = Tron.BlockHeader.newBuilder()
                    blockHeader.number = tronChainData.number
                    blockHeader.parentHash = ByteString.copyFrom(tronChainData.parentHash.hexToBytes())
                    blockHeader.timestamp = tronChainData.timestamp
                    blockHeader.version = tronChainData.version.toInt()
                    blockHeader.witnessAddress = ByteString.copyFrom(tronChainData.witnessAddress.hexToBytes())
                    blockHeader.txTrieRoot = ByteString.copyFrom(tronChainData.txTrieRoot.hexToBytes())
                    it.blockHeader = blockHeader.build()
                    it.transfer = transferContract
                    // The same 36,000,000 ms (10-hour) expiry window as in the TRC20 method
                    // applies here.
                    it.expiration = tronChainData.timestamp+ 60 * 60 * 10 * 1000 // 过期时间
                    it.timestamp = tronChainData.timestamp
                    it.feeLimit = tronChainData.fee
                    it.build()
                }

            // 构建签名器
            val signingInput = Tron.SigningInput
                .newBuilder()
                .let {
                    it.transaction = transaction
                    it.privateKey = ByteString.copyFrom(privateKey.data())
                    it.build()
                }

            // 执行签名
            val signingOutput =
                AnySigner.sign(signingInput, CoinType.TRON, Tron.SigningOutput.parser())
            // The signed transaction is returned as Wallet Core's JSON rendering.
            return signingOutput.json

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This is reached only after an exception has been caught.
        return ""
    }
}
