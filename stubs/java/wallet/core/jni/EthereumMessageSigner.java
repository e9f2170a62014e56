// Stands in for Trust Wallet Core's EthereumMessageSigner (wallet.core.jni); the library is native and not served.
package wallet.core.jni;

import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.utils.Numeric;

public final class EthereumMessageSigner {
    private EthereumMessageSigner() {
    }

    /** EIP-712 signature of typed-data JSON as hex r|s|v (v 27/28, no 0x); "" when the JSON is invalid. */
    public static String signTypedMessage(PrivateKey privateKey, String messageJson) {
        try {
            byte[] signature = privateKey.sign(new StructuredDataEncoder(messageJson).hashStructuredData(), Curve.SECP256K1);
            signature[64] += 27;
            return Numeric.toHexStringNoPrefix(signature);
        } catch (Exception e) {
            return "";
        }
    }
}
