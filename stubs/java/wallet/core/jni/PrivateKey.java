// Stands in for Trust Wallet Core's PrivateKey (wallet.core.jni); the library is native and not served.
package wallet.core.jni;

import java.util.Arrays;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Sign;

/** A raw 32-byte key that signs with secp256k1 (web3j) or ed25519 (Bouncy Castle). */
public final class PrivateKey {
    private final byte[] bytes;

    /** Wraps 32 raw key bytes. */
    public PrivateKey(byte[] data) {
        bytes = data.clone();
    }

    /** The 32 raw key bytes. */
    public byte[] data() {
        return bytes.clone();
    }

    /**
     * SECP256K1: signs a 32-byte digest as r|s|recovery id (65 bytes, low s), null for any other length.
     * ED25519: signs the message itself (64 bytes).
     */
    public byte[] sign(byte[] digest, Curve curve) {
        if (curve == Curve.ED25519) {
            Ed25519Signer signer = new Ed25519Signer();
            signer.init(true, new Ed25519PrivateKeyParameters(bytes, 0));
            signer.update(digest, 0, digest.length);
            return signer.generateSignature();
        }
        if (digest.length != 32) return null;
        Sign.SignatureData signature = Sign.signMessage(digest, ECKeyPair.create(bytes), false);
        byte[] out = Arrays.copyOf(signature.getR(), 65);
        System.arraycopy(signature.getS(), 0, out, 32, 32);
        out[64] = (byte) (signature.getV()[0] - 27);
        return out;
    }

    /** Stand-in helper for the signers: the 32-byte ed25519 public key. */
    public byte[] publicKeyEd25519() {
        return new Ed25519PrivateKeyParameters(bytes, 0).generatePublicKey().getEncoded();
    }
}
