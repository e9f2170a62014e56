// Stands in for Trust Wallet Core's Derivation (wallet.core.jni); the library is native and not served.
package wallet.core.jni;

/** A named derivation path other than a coin's default. */
public enum Derivation {
    /** Solana's m/44'/501'/0'/0' (ed25519, all levels hardened). */
    SOLANASOLANA(44, 501, 0, 0);

    final int[] path;

    Derivation(int... path) {
        this.path = path;
    }
}
