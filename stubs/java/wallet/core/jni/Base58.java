// Stands in for Trust Wallet Core's Base58 (wallet.core.jni); the library is native and not served.
package wallet.core.jni;

import java.math.BigInteger;
import java.util.Arrays;

import org.web3j.crypto.Hash;

/** Bitcoin-alphabet Base58, with or without the 4-byte double-SHA-256 checksum. */
public final class Base58 {
    private static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final BigInteger BASE = BigInteger.valueOf(58);

    private Base58() {
    }

    /** Base58Check of data (data, then the first 4 bytes of its double SHA-256). */
    static String encode(byte[] data) {
        byte[] out = Arrays.copyOf(data, data.length + 4);
        System.arraycopy(Hash.sha256(Hash.sha256(data)), 0, out, data.length, 4);
        return encodeNoCheck(out);
    }

    /** The payload of a Base58Check string; null when it is not Base58 or the checksum fails. */
    public static byte[] decode(String string) {
        byte[] all = decodeNoCheck(string);
        if (all == null || all.length < 4) return null;
        byte[] data = Arrays.copyOf(all, all.length - 4);
        byte[] check = Arrays.copyOf(Hash.sha256(Hash.sha256(data)), 4);
        return Arrays.equals(check, Arrays.copyOfRange(all, data.length, all.length)) ? data : null;
    }

    /** Plain Base58 of data. */
    public static String encodeNoCheck(byte[] data) {
        StringBuilder out = new StringBuilder();
        for (BigInteger n = new BigInteger(1, data); n.signum() > 0; n = n.divide(BASE)) {
            out.append(ALPHABET.charAt(n.mod(BASE).intValue()));
        }
        for (int i = 0; i < data.length && data[i] == 0; i++) out.append('1');
        return out.reverse().toString();
    }

    /** The bytes of a plain Base58 string; null when it holds a character outside the alphabet. */
    public static byte[] decodeNoCheck(String string) {
        BigInteger n = BigInteger.ZERO;
        int zeros = 0;
        for (int i = 0; i < string.length(); i++) {
            int digit = ALPHABET.indexOf(string.charAt(i));
            if (digit < 0) return null;
            if (digit == 0 && n.signum() == 0) zeros++;
            n = n.multiply(BASE).add(BigInteger.valueOf(digit));
        }
        byte[] tail = n.signum() == 0 ? new byte[0] : n.toByteArray();
        if (tail.length > 1 && tail[0] == 0) tail = Arrays.copyOfRange(tail, 1, tail.length);
        byte[] out = new byte[zeros + tail.length];
        System.arraycopy(tail, 0, out, zeros, tail.length);
        return out;
    }
}
