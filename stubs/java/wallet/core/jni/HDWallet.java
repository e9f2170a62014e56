// Stands in for Trust Wallet Core's HDWallet (wallet.core.jni); the library is native and not served.
package wallet.core.jni;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.utils.Numeric;

/** A BIP39 wallet: BIP32/44 secp256k1 keys (web3j) and SLIP-10 ed25519 keys (Bouncy Castle). */
public final class HDWallet {
    private static final int HARDENED = Bip32ECKeyPair.HARDENED_BIT;
    private final String mnemonic;
    private final byte[] seed;

    /** A new wallet from strength bits of SecureRandom entropy (128 gives 12 words). */
    public HDWallet(int strength, String passphrase) {
        this(MnemonicUtils.generateMnemonic(entropy(strength / 8)), passphrase);
    }

    /** Restores a wallet; throws InvalidParameterException for an invalid mnemonic. */
    public HDWallet(String mnemonic, String passphrase) {
        if (!MnemonicUtils.validateMnemonic(mnemonic)) throw new InvalidParameterException("Invalid mnemonic");
        this.mnemonic = mnemonic;
        this.seed = MnemonicUtils.generateSeed(mnemonic, passphrase);
    }

    /** The mnemonic words. */
    public String mnemonic() {
        return mnemonic;
    }

    /** The secp256k1 key at m/44'/coin'/0'/0/0. */
    public PrivateKey getKeyForCoin(CoinType coin) {
        int[] path = {44 | HARDENED, coin.slip44 | HARDENED, HARDENED, 0, 0};
        Bip32ECKeyPair pair = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), path);
        return new PrivateKey(Numeric.toBytesPadded(pair.getPrivateKey(), 32));
    }

    /** ETHEREUM: EIP-55 0x address; TRON: Base58Check of 0x41 and the last 20 bytes of keccak256(public key). */
    public String getAddressForCoin(CoinType coin) {
        String hex = Keys.getAddress(ECKeyPair.create(getKeyForCoin(coin).data()));
        return coin == CoinType.TRON ? Base58.encode(Numeric.hexStringToByteArray("41" + hex)) : Keys.toChecksumAddress(hex);
    }

    /** The ed25519 key at the derivation's path (SLIP-10, every level hardened). */
    public PrivateKey getKeyDerivation(CoinType coin, Derivation derivation) {
        byte[] node = hmac("ed25519 seed".getBytes(StandardCharsets.US_ASCII), seed);
        for (int index : derivation.path) {
            byte[] data = ByteBuffer.allocate(37).put((byte) 0).put(node, 0, 32).putInt(index | HARDENED).array();
            node = hmac(Arrays.copyOfRange(node, 32, 64), data);
        }
        return new PrivateKey(Arrays.copyOf(node, 32));
    }

    /** Base58 of the ed25519 public key at the derivation's path (the Solana address). */
    public String getAddressDerivation(CoinType coin, Derivation derivation) {
        return Base58.encodeNoCheck(getKeyDerivation(coin, derivation).publicKeyEd25519());
    }

    private static byte[] entropy(int size) {
        byte[] out = new byte[size];
        new SecureRandom().nextBytes(out);
        return out;
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        HMac mac = new HMac(new SHA512Digest());
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        byte[] out = new byte[64];
        mac.doFinal(out, 0);
        return out;
    }
}
