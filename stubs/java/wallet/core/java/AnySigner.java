// Stands in for Trust Wallet Core's AnySigner (wallet.core.java); the library is native and not served.
package wallet.core.java;

import wallet.core.jni.CoinType;
import wallet.core.jni.proto.Solana;
import wallet.core.jni.proto.Tron;

public final class AnySigner {
    private AnySigner() {
    }

    /** Signs a Tron or Solana SigningInput; parser (SigningOutput.parser()) names the output type. */
    public static <T> T sign(Object input, CoinType coin, Class<T> parser) {
        return parser.cast(coin == CoinType.TRON ? Tron.sign((Tron.SigningInput) input) : Solana.sign((Solana.SigningInput) input));
    }
}
