/*
 * Mutable holder for one wallet's identifiers, addresses and secrets. fromRmWallet copies a stored
 * RmWallet row into it and decrypts the private key and mnemonic, using the row's address as the
 * second argument to FieldEncryptionUtil.decrypt.
 */
package io.token.talk.base.business.wallet

import io.token.talk.base.business.realm.table.RmWallet
import io.token.talk.base.business.security.FieldEncryptionUtil

class Wallet {
    companion object {
        fun fromRmWallet(wallet: RmWallet?): Wallet? {
            return wallet?.let {
                val w = Wallet()
                w.walletId = it.id
                w.userId = it.userId
                w.loginState = it.loginState
                w.address = it.address
                w.solAddress = it.solAddress.toString()
                w.newUser = it.isNewUser
                val enddress = it.address
                // When decrypt returns null, the stored value is kept as it is.
                w.privateKey = FieldEncryptionUtil.decrypt(it.privateKey, enddress) ?: it.privateKey
                w.mnemonic = FieldEncryptionUtil.decrypt(it.mnemonic, enddress) ?: it.mnemonic
                w
            }
        }
    }

    constructor() {
        // imToken is a val, so each constructor must assign it; instances made here, including
        // those from fromRmWallet, always hold an empty imToken.
        this.imToken = ""
    }
    constructor(address: String, solAddress: String, imToken: String, privateKey: String, mnemonic: String) {
        this.address = address
        this.solAddress = solAddress
        this.imToken = imToken
        this.privateKey = privateKey
        this.mnemonic = mnemonic
    }

    var walletId: Long = 0
    var userId: String = ""
    var loginState = 0
    var newUser = false
    var address: String = ""
    var solAddress: String = ""
    val imToken: String
    var privateKey: String = ""
    var mnemonic: String = ""
}
