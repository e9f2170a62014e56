/*
 * Holds an Android Keystore handle that is opened and loaded on first access.
 */
package io.token.talk.base.business.security

import java.security.KeyStore

object WalletCryptoManager {
    private val keystore: Lazy<KeyStore> = lazy {
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    }
}
