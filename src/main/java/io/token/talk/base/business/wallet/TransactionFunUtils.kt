/*
 * Builds the byte payloads attached to outgoing transactions. Native-coin transfers carry only a
 * UTF-8 memo, and token transfers carry an ABI-encoded transfer(address,uint256) call, optionally
 * followed by memo bytes. Every method is stateless and returns a new array. The token variants
 * get a hex string from web3j's FunctionEncoder and convert it back to raw bytes.
 */
package io.token.talk.base.business.wallet

import java.math.BigInteger
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.utils.Numeric

object TransactionFunUtils {

    /**
     * 创建原生代币转账data（带可选备注）
     */
    fun createNativeTokenTransferData(memo: String? = null): ByteArray {
        if (memo.isNullOrEmpty()) {
            return ByteArray(0) // 无备注时返回空数组
        }

        val memoBytes = memo.toByteArray(Charsets.UTF_8)


        return memoBytes
    }

    /**
     * 创建Token（USDT等）转账data
     * @param to 接收地址
     * @param tokenAmount 代币数量（原始单位，如6位小数的USDT则直接传数值）
     */
    fun createTokenTransferData(to: String?, tokenAmount: BigInteger?): ByteArray {
        val function = Function(
            "transfer",
            listOf(
                Address(to),
                Uint256(tokenAmount)
            ),
            listOf(object : TypeReference<Bool>() {})
        )
        // The encoding is a 4-byte selector plus two 32-byte words (recipient, amount), so the
        // result is 68 bytes whatever the inputs.
        return Numeric.hexStringToByteArray(FunctionEncoder.encode(function))
    }
    /**
     * 创建带备注的Token（USDT等）转账data
     * @param to 接收地址
     * @param tokenAmount 代币数量（原始单位，如6位小数的USDT则直接传数值）
     * @param memo 可选备注文本
     */
    fun createTokenTransferDataWithMemo(to: String?, tokenAmount: BigInteger?, memo: String? = null): ByteArray {
        // 1. 先创建标准的转账data
        val function = Function(
            "transfer",
            listOf(
                Address(to),
                Uint256(tokenAmount)
            ),
            listOf(object : TypeReference<Bool>() {})
        )

        val baseData = Numeric.hexStringToByteArray(FunctionEncoder.encode(function))

        // 2. 如果有备注，进行编码处理
        return if (!memo.isNullOrEmpty()) {
            val memoBytes = memo.toByteArray(Charsets.UTF_8)

            // 将备注拼接到基础data之后
            val totalData = ByteArray(baseData.size + memoBytes.size)
            // The memo goes after the 68-byte call data without any length prefix or padding, so a
            // memo of "hi" gives 68 + 2 = 70 bytes.
            System.arraycopy(baseData, 0, totalData, 0, baseData.size)
            System.arraycopy(memoBytes, 0, totalData, baseData.size, memoBytes.size)
            totalData
        } else {
            baseData
        }
    }
}
