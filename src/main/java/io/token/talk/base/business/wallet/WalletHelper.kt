/*
 * Derives wallet addresses from a mnemonic with the wallet-core HDWallet and builds signed Solana
 * transactions. restoreWallet either creates a new HD wallet or reopens one from a mnemonic, and
 * returns Ethereum, Solana and Tron addresses along with the hex Ethereum private key. Each
 * signing method rebuilds the HD wallet from the mnemonic on every call and derives the Solana key
 * with the same SOLANASOLANA derivation that restoreWallet uses for the address. It then fills a
 * Solana.SigningInput and signs it with AnySigner. Signing failures do not throw to the caller;
 * they return an empty string instead.
 */
package io.token.talk.base.business.wallet

import android.text.TextUtils

import com.google.protobuf.ByteString

import io.token.talk.base.business.network.entity.solana.SolanaTokenAccounts

import org.web3j.utils.Numeric

import wallet.core.java.AnySigner
import wallet.core.jni.CoinType
import wallet.core.jni.Derivation
import wallet.core.jni.HDWallet
import wallet.core.jni.SolanaAddress
import wallet.core.jni.proto.Solana

object WalletHelper {

    /**
     * A null or empty mnemonic creates a new wallet, and any other value restores one. Both
     * branches use an empty passphrase, so restoring a mnemonic returned here gives back the same
     * three addresses.
     */
    fun restoreWallet(mnemonic: String?): Wallet {
        if (TextUtils.isEmpty(mnemonic)) {
            val coin: CoinType = CoinType.ETHEREUM
            // The new wallet is generated at 128-bit strength, and its mnemonic is read back below
            // so that the caller receives the words needed to restore it.
            val wallet = HDWallet(128, "")
            val ethAddress = wallet.getAddressForCoin(coin) // 以太坊地址
            val solanaAddress = wallet.getAddressDerivation(CoinType.SOLANA, Derivation.SOLANASOLANA)
            val tronAddress = wallet.getAddressForCoin(CoinType.TRON)    // 波场地址
            // Only the Ethereum key is exported; the Solana and Tron addresses are returned
            // without their keys.
            val key = wallet.getKeyForCoin(coin).data()
            // web3j hex encoding, so the private key string starts with 0x.
            val privateKey = Numeric.toHexString(key)
            val mnemonic = wallet.mnemonic()
            return Wallet(ethAddress, solanaAddress, tronAddress, privateKey, mnemonic)
        } else {
            val coin: CoinType = CoinType.ETHEREUM
            val wallet = HDWallet(mnemonic.toString(), "")
            val key = wallet.getKeyForCoin(coin).data()
            val privateKey = Numeric.toHexString(key)
            val ethAddress = wallet.getAddressForCoin(coin) // 以太坊地址
            val solanaAddress = wallet.getAddressDerivation(CoinType.SOLANA, Derivation.SOLANASOLANA)
            val tronAddress = wallet.getAddressForCoin(CoinType.TRON)    // 波场地址
            return Wallet(ethAddress, solanaAddress, tronAddress, privateKey, mnemonic.toString())
        }
    }

    /**
     * Signs an SPL token transfer and returns the encoded transaction. It returns "" when the
     * sender account data is missing, when the token program is missing or unsupported, or when
     * any step throws. The mnemonic is needed on every call because no key is cached.
     */
    fun signTokenTransfer(
        mnemonic: String,
        senderTokenAddress: String,      // Sender's token account address
        recipientAddress: String,        // Recipient's main address
        tokenMintAddress: String,        // Token mint address
        recentBlockhash: String,         // Recent blockhash for the transaction
        amount: Long,                    // Amount of tokens to transfer
        senderAccounts: SolanaTokenAccounts?,  // Solana token accounts
        recipientAccounts: SolanaTokenAccounts?
    ): String {
        return try {
            // Initialize HD wallet with the provided mnemonic
            val wallet = HDWallet(mnemonic, "")
            val coin = CoinType.SOLANA
            // This derivation matches the Solana address from restoreWallet, so this key controls
            // that address.
            val privateKey = wallet.getKeyDerivation(coin, Derivation.SOLANASOLANA)

            // Extract token program information from sender's Solana account
            val data = senderAccounts?.account?.data ?: return ""
            // A null program throws here and, through the catch below, ends as an empty-string
            // result.
            val tokenProgramString = data.program
                ?: throw IllegalArgumentException("Missing token program information")

            // Extract token decimals from parsed account info
            val decimals = senderAccounts?.account?.data?.parsed?.info?.tokenAmount?.decimals?.toInt() ?: 6
            // The recipient's token account is derived from their main address and the mint, using
            // the derivation that matches the program. For example, "spl-token-2022" selects
            // token2022Address, and any other unknown name throws.
            val (tokenProgramId, recipientTokenAddress) = when (tokenProgramString) {
                "spl-token" -> Pair(
                    Solana.TokenProgramId.TokenProgram,
                    SolanaAddress(recipientAddress).defaultTokenAddress(tokenMintAddress)
                )
                "spl-token-2022" -> Pair(
                    Solana.TokenProgramId.Token2022Program,
                    SolanaAddress(recipientAddress).token2022Address(tokenMintAddress)
                )
                else -> throw IllegalArgumentException("Unsupported token program: $tokenProgramString")
            }

            // Prepare the signing input for the transaction
            val inputBuilder = Solana.SigningInput.newBuilder().apply {
                // If recipient account is empty, create and transfer tokens
                if (recipientAccounts?.account == null) {
                    // When no recipient token account was found, the transaction also creates it
                    // before transferring. That is why this message, unlike the plain transfer,
                    // also carries the recipient's main address.
                    val createAndTransferTokenMsg = Solana.CreateAndTransferToken.newBuilder().apply {
                        this.recipientMainAddress = recipientAddress
                        this.tokenMintAddress = tokenMintAddress
                        this.senderTokenAddress = senderTokenAddress
                        this.recipientTokenAddress = recipientTokenAddress
                        this.amount = amount
                        this.decimals = decimals
                        this.tokenProgramId = tokenProgramId
                    }.build()
                    this.createAndTransferTokenTransaction = createAndTransferTokenMsg
                } else {
                    // Otherwise, just transfer tokens
                    val tokenTransferMsg = Solana.TokenTransfer.newBuilder().apply {
                        this.tokenMintAddress = tokenMintAddress
                        this.senderTokenAddress = senderTokenAddress
                        this.recipientTokenAddress = recipientTokenAddress
                        this.amount = amount
                        this.decimals = decimals
                        this.tokenProgramId = tokenProgramId
                    }.build()
                    this.tokenTransferTransaction = tokenTransferMsg
                }

                // Set the recent blockhash and private key
                this.recentBlockhash = recentBlockhash
                // The raw Solana private key bytes go into the signing input, and AnySigner signs
                // locally with them.
                this.privateKey = ByteString.copyFrom(privateKey.data())

                // Set compute budget for the transaction (limit and price)
                val computeLimitMsg = Solana.PriorityFeeLimit.newBuilder().apply {
                    // A fixed compute limit and a fixed price are attached to every token
                    // transfer; the native SOL transfer below sets neither.
                    this.limit = 330000
                }.build()
                this.priorityFeeLimit = computeLimitMsg

                val computePriceMsg = Solana.PriorityFeePrice.newBuilder().apply {
                    this.price = 50000
                }.build()
                this.priorityFeePrice = computePriceMsg
            }

            // Sign the transaction and return the serialized data
            val signingInput = inputBuilder.build()
            // The encoded field of the output is the signed, serialized transaction handed back to
            // the caller.
            val output = AnySigner.sign(signingInput, coin, Solana.SigningOutput.parser())
            output.encoded
        } catch (e: Exception) {
            // The exception is only printed, so callers must treat "" as a failed signing.
            e.printStackTrace()
            ""
        }
    }

    /**
     * Signs a native SOL transfer of amount to recipientAddress with the same key derivation as
     * the token path. It returns "" if anything throws.
     */
    fun signSolanaTransfer(
        mnemonic: String, recipientAddress: String, recentBlockhash: String, amount: Long
    ): String {
        return try {
            val wallet = HDWallet(mnemonic, "")
            val coin = CoinType.SOLANA
            val privateKey = wallet.getKeyDerivation(coin, Derivation.SOLANASOLANA)
            val signerInputBuilder = Solana.SigningInput.newBuilder()
            val transferMessage =
                Solana.Transfer.newBuilder().setRecipient(recipientAddress).setValue(amount)
                    .build()
            signerInputBuilder.setTransferTransaction(transferMessage)
            signerInputBuilder.recentBlockhash = recentBlockhash
            signerInputBuilder.privateKey = ByteString.copyFrom(privateKey.data())
            val signerInput = signerInputBuilder.build()
            val output = AnySigner.sign(signerInput, coin, Solana.SigningOutput.parser())
            output.encoded
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
