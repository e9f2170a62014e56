// Stands in for Trust Wallet Core's MessageSigner (wallet.core.jni); the library is native and not served.
package wallet.core.jni;

import java.nio.charset.StandardCharsets;

import wallet.core.jni.proto.Solana;

public final class MessageSigner {
    private MessageSigner() {
    }

    /** Solana: signs MessageSigningInput.message (UTF-8) with ed25519; a MessageSigningOutput with the Base58 signature. */
    public static byte[] sign(CoinType coin, byte[] input) {
        if (coin != CoinType.SOLANA) throw new IllegalArgumentException("Unsupported coin " + coin);
        Solana.MessageSigningInput in = Solana.MessageSigningInput.parseFrom(input);
        Solana.MessageSigningOutput out = new Solana.MessageSigningOutput();
        byte[] message = in.message.getBytes(StandardCharsets.UTF_8);
        out.signature = Base58.encodeNoCheck(new PrivateKey(in.privateKey.toByteArray()).sign(message, Curve.ED25519));
        return out.toByteArray();
    }
}
