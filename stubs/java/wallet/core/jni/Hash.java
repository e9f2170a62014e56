// Stands in for Trust Wallet Core's Hash (wallet.core.jni); the library is native and not served.
package wallet.core.jni;

public final class Hash {
    private Hash() {
    }

    /** Keccak-256 of data (web3j). */
    public static byte[] keccak256(byte[] data) {
        return org.web3j.crypto.Hash.sha3(data);
    }
}
