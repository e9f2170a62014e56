// Stands in for Trust Wallet Core's Tron protobuf messages and Tron signer (wallet.core.jni.proto.Tron);
// the library is native and not served. Hand-written messages: a builder is the message itself.
package wallet.core.jni.proto;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Locale;

import com.google.protobuf.ByteString;

import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import wallet.core.jni.Base58;
import wallet.core.jni.Curve;
import wallet.core.jni.PrivateKey;

public final class Tron {
    private Tron() {
    }

    /** A TRX transfer of amount sun between Base58 addresses. */
    public static final class TransferContract {
        public String ownerAddress = "", toAddress = "";
        public long amount;

        /** A new, empty message. */
        public static TransferContract newBuilder() {
            return new TransferContract();
        }

        /** Sets the sender's Base58 address. */
        public TransferContract setOwnerAddress(String address) {
            ownerAddress = address;
            return this;
        }

        /** Sets the recipient's Base58 address. */
        public TransferContract setToAddress(String address) {
            toAddress = address;
            return this;
        }

        /** Sets the sun to send. */
        public TransferContract setAmount(long amount) {
            this.amount = amount;
            return this;
        }

        /** The message. */
        public TransferContract build() {
            return this;
        }
    }

    /** A TRC-20 transfer(address,uint256) call; amount is a big-endian two's-complement integer. */
    public static final class TransferTRC20Contract {
        public String contractAddress = "", ownerAddress = "", toAddress = "";
        public ByteString amount = ByteString.EMPTY;

        /** A new, empty message. */
        public static TransferTRC20Contract newBuilder() {
            return new TransferTRC20Contract();
        }

        /** Sets the token contract's Base58 address. */
        public TransferTRC20Contract setContractAddress(String address) {
            contractAddress = address;
            return this;
        }

        /** Sets the sender's Base58 address. */
        public TransferTRC20Contract setOwnerAddress(String address) {
            ownerAddress = address;
            return this;
        }

        /** Sets the recipient's Base58 address. */
        public TransferTRC20Contract setToAddress(String address) {
            toAddress = address;
            return this;
        }

        /** Sets the token amount in its smallest unit. */
        public TransferTRC20Contract setAmount(ByteString amount) {
            this.amount = amount;
            return this;
        }

        /** The message. */
        public TransferTRC20Contract build() {
            return this;
        }
    }

    /** The reference block's header (raw_data of a getnowblock reply). */
    public static final class BlockHeader {
        public long timestamp, number;
        public ByteString txTrieRoot = ByteString.EMPTY, parentHash = ByteString.EMPTY, witnessAddress = ByteString.EMPTY;
        public int version;

        /** A new, empty message. */
        public static BlockHeader newBuilder() {
            return new BlockHeader();
        }

        /** The message. */
        public BlockHeader build() {
            return this;
        }
    }

    /** The transaction to sign: one contract (transfer or transferTrc20Contract) and its times and fee limit. */
    public static final class Transaction {
        public long timestamp, expiration, feeLimit;
        public BlockHeader blockHeader = new BlockHeader();
        public TransferContract transfer;
        public TransferTRC20Contract transferTrc20Contract;

        /** A new, empty message. */
        public static Transaction newBuilder() {
            return new Transaction();
        }

        /** The message. */
        public Transaction build() {
            return this;
        }
    }

    /** The transaction and the 32-byte secp256k1 key. */
    public static final class SigningInput {
        public Transaction transaction = new Transaction();
        public ByteString privateKey = ByteString.EMPTY;

        /** A new, empty message. */
        public static SigningInput newBuilder() {
            return new SigningInput();
        }

        /** The message. */
        public SigningInput build() {
            return this;
        }
    }

    /** The signed transaction as the JSON /wallet/broadcasttransaction takes. */
    public static final class SigningOutput {
        public String json = "";

        /** The type AnySigner.sign returns. */
        public static Class<SigningOutput> parser() {
            return SigningOutput.class;
        }
    }

    /**
     * Stand-in for the native signer: builds java-tron's Transaction.raw (ref block from the header, one
     * TransferContract or TriggerSmartContract), txID = SHA-256(raw), signature = secp256k1 r|s|recovery id.
     */
    public static SigningOutput sign(SigningInput input) {
        Transaction t = input.transaction;
        BlockHeader h = t.blockHeader;
        byte[] blockHash = Hash.sha256(new Pb().num(1, h.timestamp).bytes(2, h.txTrieRoot).bytes(3, h.parentHash)
                .num(7, h.number).bytes(9, h.witnessAddress).num(10, h.version).toByteArray());
        String type, value;
        int typeNumber;
        byte[] contract;
        if (t.transfer != null) {
            byte[] owner = Base58.decode(t.transfer.ownerAddress), to = Base58.decode(t.transfer.toAddress);
            type = "TransferContract";
            typeNumber = 1;
            contract = new Pb().bytes(1, owner).bytes(2, to).num(3, t.transfer.amount).toByteArray();
            value = String.format(Locale.ROOT, "{\"amount\":%d,\"owner_address\":\"%s\",\"to_address\":\"%s\"}",
                    t.transfer.amount, hex(owner), hex(to));
        } else {
            TransferTRC20Contract c = t.transferTrc20Contract;
            byte[] owner = Base58.decode(c.ownerAddress), token = Base58.decode(c.contractAddress), to = Base58.decode(c.toAddress);
            String data = "a9059cbb" + Numeric.toHexStringNoPrefixZeroPadded(new BigInteger(1, Arrays.copyOfRange(to, 1, 21)), 64)
                    + Numeric.toHexStringNoPrefixZeroPadded(new BigInteger(c.amount.toByteArray()), 64);
            type = "TriggerSmartContract";
            typeNumber = 31;
            contract = new Pb().bytes(1, owner).bytes(2, token).bytes(4, Numeric.hexStringToByteArray(data)).toByteArray();
            value = String.format(Locale.ROOT, "{\"contract_address\":\"%s\",\"data\":\"%s\",\"owner_address\":\"%s\"}",
                    hex(token), data, hex(owner));
        }
        byte[] any = new Pb().string(1, "type.googleapis.com/protocol." + type).bytes(2, contract).toByteArray();
        byte[] refBytes = {(byte) (h.number >> 8), (byte) h.number}, refHash = Arrays.copyOfRange(blockHash, 8, 16);
        byte[] raw = new Pb().bytes(1, refBytes).bytes(4, refHash).num(8, t.expiration)
                .bytes(11, new Pb().num(1, typeNumber).bytes(2, any).toByteArray())
                .num(14, t.timestamp).num(18, t.feeLimit).toByteArray();
        byte[] txId = Hash.sha256(raw);
        byte[] signature = new PrivateKey(input.privateKey.toByteArray()).sign(txId, Curve.SECP256K1);
        SigningOutput out = new SigningOutput();
        out.json = String.format(Locale.ROOT, "{\"raw_data\":{\"contract\":[{\"parameter\":{\"type_url\":"
                        + "\"type.googleapis.com/protocol.%s\",\"value\":%s},\"type\":\"%s\"}],\"expiration\":%d,\"fee_limit\":%d,"
                        + "\"ref_block_bytes\":\"%s\",\"ref_block_hash\":\"%s\",\"timestamp\":%d},\"raw_data_hex\":\"%s\","
                        + "\"signature\":[\"%s\"],\"txID\":\"%s\",\"visible\":false}",
                type, value, type, t.expiration, t.feeLimit, hex(refBytes), hex(refHash), t.timestamp, hex(raw), hex(signature), hex(txId));
        return out;
    }

    private static String hex(byte[] data) {
        return Numeric.toHexStringNoPrefix(data);
    }
}
