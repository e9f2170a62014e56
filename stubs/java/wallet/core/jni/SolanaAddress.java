// Stands in for Trust Wallet Core's SolanaAddress (wallet.core.jni); the library is native and not served.
package wallet.core.jni;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bouncycastle.crypto.digests.SHA256Digest;

import wallet.core.jni.proto.Solana;

/** A Solana account address and its associated token accounts. */
public final class SolanaAddress {
    private static final String ASSOCIATED_TOKEN_PROGRAM = "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL";
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final BigInteger D = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P);
    private final String address;

    /** Wraps a Base58 address. */
    public SolanaAddress(String address) {
        this.address = address;
    }

    /** This owner's associated token account for mint under the Token program. */
    public String defaultTokenAddress(String mint) {
        return associated(Solana.TokenProgramId.TokenProgram.address, mint);
    }

    /** This owner's associated token account for mint under the Token-2022 program. */
    public String token2022Address(String mint) {
        return associated(Solana.TokenProgramId.Token2022Program.address, mint);
    }

    /** The program-derived address of seeds [owner, token program, mint], bump from 255 down, off the curve. */
    private String associated(String tokenProgram, String mint) {
        byte[] suffix = "ProgramDerivedAddress".getBytes(StandardCharsets.US_ASCII);
        for (int bump = 255; bump >= 0; bump--) {
            SHA256Digest digest = new SHA256Digest();
            for (byte[] part : new byte[][]{Base58.decodeNoCheck(address), Base58.decodeNoCheck(tokenProgram),
                    Base58.decodeNoCheck(mint), {(byte) bump}, Base58.decodeNoCheck(ASSOCIATED_TOKEN_PROGRAM), suffix}) {
                digest.update(part, 0, part.length);
            }
            byte[] hash = new byte[32];
            digest.doFinal(hash, 0);
            if (!onCurve(hash)) return Base58.encodeNoCheck(hash);
        }
        throw new IllegalStateException("No program address for " + address);
    }

    /** Whether 32 bytes decompress to an ed25519 point: x² = (y²-1)/(dy²+1) has a root mod p. */
    private static boolean onCurve(byte[] point) {
        byte[] bigEndian = new byte[32];
        for (int i = 0; i < 32; i++) bigEndian[i] = point[31 - i];
        bigEndian[0] &= 0x7f;
        BigInteger y2 = new BigInteger(1, bigEndian).mod(P).pow(2);
        BigInteger x2 = y2.subtract(BigInteger.ONE).multiply(D.multiply(y2).add(BigInteger.ONE).modInverse(P)).mod(P);
        return x2.signum() == 0 || x2.modPow(P.shiftRight(1), P).equals(BigInteger.ONE);
    }
}
