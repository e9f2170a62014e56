// Stands in for Trust Wallet Core's TransactionDecoder (wallet.core.jni); the library is native and not served.
package wallet.core.jni;

import wallet.core.jni.proto.Solana;

public final class TransactionDecoder {
    private TransactionDecoder() {
    }

    /** Solana: parses a serialized transaction (legacy or v0) into a DecodingTransactionOutput. */
    public static byte[] decode(CoinType coin, byte[] transaction) {
        if (coin != CoinType.SOLANA) throw new IllegalArgumentException("Unsupported coin " + coin);
        Solana.DecodingTransactionOutput out = new Solana.DecodingTransactionOutput();
        out.transaction = Solana.RawMessage.decode(transaction);
        return out.toByteArray();
    }
}
