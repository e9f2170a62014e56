// Stands in for Trust Wallet Core's Mnemonic (wallet.core.jni); the library is native and not served.
package wallet.core.jni;

import org.web3j.crypto.MnemonicUtils;

public final class Mnemonic {
    private Mnemonic() {
    }

    /** Whether mnemonic is a BIP39 English phrase with a valid checksum (web3j). */
    public static boolean isValid(String mnemonic) {
        return MnemonicUtils.validateMnemonic(mnemonic);
    }
}
