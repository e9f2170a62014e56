// Stands in for Trust Wallet Core's Curve (wallet.core.jni); the library is native and not served.
package wallet.core.jni;

/** The curve a PrivateKey signs on. */
public enum Curve {
    SECP256K1,
    ED25519
}
