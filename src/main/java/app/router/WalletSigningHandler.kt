/*
 * Builds and sends a wallet sign-in request, and also serves as the callback for that request's
 * result. Given a String, it loads the stored wallet and signs the string twice from the same
 * mnemonic: once as an Ethereum personal message and once as a Solana message. It adds an invite
 * code if the clipboard holds one that matches, then posts the map to the login request. Given the
 * returned LoginUser, it passes the user to the shared executor.
 */
package app.router

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import app.chat.UiUpdateRunnable
import app.market.search.DispatchCallback
import com.blankj.utilcode.util.Utils
import com.google.protobuf.ByteString
import io.token.talk.base.business.network.entity.account.LoginUser
import io.token.talk.base.business.network.request.HttpAccountRequest
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.module.etx.InviteClipboard
import java.util.Locale
import org.web3j.utils.Numeric
import wallet.core.jni.Base58
import wallet.core.jni.CoinType
import wallet.core.jni.Curve
import wallet.core.jni.Derivation
import wallet.core.jni.HDWallet
import wallet.core.jni.Hash
import wallet.core.jni.MessageSigner
import wallet.core.jni.proto.Solana

/**
 * @ClassName: WalletSigningHandler
 * @Description: 钱包签名登录处理器
 */
class WalletSigningHandler(private val wallet: Wallet) : (Any?) -> Unit {

    companion object {
        /**
         * This is the Ethereum personal-message prefix. The message's UTF-8 byte length follows it
         * in decimal, so "hi" is signed as prefix + "2" + "hi".
         */
        private const val PREFIX = "\u0019Ethereum Signed Message:\n"
    }

    override fun invoke(value: Any?) {
        // 登录返回的用户交给线程池处理
        if (value is LoginUser) {
            // A LoginUser is the reply to a login started at the end of invoke, so it is queued on
            // the executor instead of being signed.
            ExecutorHelper.getInstance().executor.execute(UiUpdateRunnable(5, value, wallet))
            return
        }

        val signMessage = value as? String ?: return
        // Input that is not a String, or an address with no stored wallet, ends here and no
        // request is sent.
        val getWallet = WalletRepository.getInstance().loadWallet(wallet.address) ?: return

        val result = linkedMapOf<String, Any>().apply {
            this["evm_address"] = getWallet.address

            // EVM签名
            val msg = (PREFIX + signMessage.toByteArray(Charsets.UTF_8).size + signMessage)
                .toByteArray(Charsets.UTF_8)
            val msgHash = Hash.keccak256(msg)
            val privateKey = HDWallet(getWallet.mnemonic, "").getKeyForCoin(CoinType.ETHEREUM)

            val signature = privateKey.sign(msgHash, Curve.SECP256K1)
            // The last byte is the recovery id. Adding 27 turns 0 or 1 into 27 or 28, the form
            // Ethereum verifiers expect.
            signature[signature.size - 1] = (signature[signature.size - 1] + 27).toByte()
            val toHex = Numeric.toHexString(signature, 0, signature.size, true)
            this["evm_signature"] = toHex

            // Solana签名
            val solanaWallet = HDWallet(getWallet.mnemonic, "")
            val coinType = CoinType.SOLANA
            val address = solanaWallet.getAddressDerivation(coinType, Derivation.SOLANASOLANA)

            // The key and the address use the same Solana derivation, so the signature verifies
            // against the address that is sent.
            val keyData = solanaWallet.getKeyDerivation(coinType, Derivation.SOLANASOLANA)
            val signingInput = Solana.MessageSigningInput.newBuilder()
                .setPrivateKey(ByteString.copyFrom(keyData.data()))
                .setMessage(signMessage)
                .build()

            val res = MessageSigner.sign(coinType, signingInput.toByteArray())
            val output = Solana.MessageSigningOutput.parseFrom(res)
            // The signer returns the signature as Base58 text. It is decoded to raw bytes and then
            // re-encoded as Base64 for the request.
            val signature2 = Base58.decodeNoCheck(output.signature)

            this["solana_address"] = address
            this["solana_signature"] = Base64.encodeToString(signature2, Base64.NO_WRAP)

            // 构建邀请码参数
            val context: Context = Utils.getApp()
            val manager = context.getSystemService("clipboard") as? ClipboardManager
            var inviteCode: String? = null
            if (manager != null) {
                val primaryClip: ClipData? = manager.primaryClip
                if (primaryClip != null && primaryClip.itemCount != 0) {
                    // Only the first clip item is read and trimmed. Uppercasing with Locale.ROOT
                    // avoids locale-specific letter mapping.
                    val text = primaryClip.getItemAt(0).coerceToText(context)?.let { it.toString().trim() }
                    if (text != null && InviteClipboard.codePattern.matches(text)) {
                        inviteCode = text.uppercase(Locale.ROOT)
                    }
                }
            }

            if (inviteCode != null) {
                this["invite_code"] = inviteCode
            }

            // The response goes to a fresh handler for the loaded wallet, so it lands in the
            // LoginUser branch above.
            HttpAccountRequest.login(
                this,
                WalletSigningHandler(getWallet),
                DispatchCallback(getWallet, 29)::invoke
            )
        }
    }
}
