// Stands in for Trust Wallet Core's Solana protobuf messages and Solana signer (wallet.core.jni.proto.Solana);
// the library is native and not served. Hand-written messages: a builder is the message itself.
package wallet.core.jni.proto;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.protobuf.ByteString;

import wallet.core.jni.Base58;
import wallet.core.jni.Curve;
import wallet.core.jni.PrivateKey;

public final class Solana {
    private static final String SYSTEM_PROGRAM = "11111111111111111111111111111111";
    private static final String COMPUTE_BUDGET_PROGRAM = "ComputeBudget111111111111111111111111111111";
    private static final String ASSOCIATED_TOKEN_PROGRAM = "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL";
    private static final int WRITABLE = 1, SIGNER = 2;

    private Solana() {
    }

    /** The SPL token program a token transfer goes through, with its address. */
    public enum TokenProgramId {
        TokenProgram("TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA"),
        Token2022Program("TokenzQdBNbLqP5VEhdkAS6EPFLC1PHnBqCXEpPxuEb");

        public final String address;

        TokenProgramId(String address) {
            this.address = address;
        }
    }

    /** A native SOL transfer of value lamports. */
    public static final class Transfer {
        public String recipient = "";
        public long value;

        /** A new, empty message. */
        public static Transfer newBuilder() {
            return new Transfer();
        }

        /** Sets the recipient address. */
        public Transfer setRecipient(String recipient) {
            this.recipient = recipient;
            return this;
        }

        /** Sets the lamports to send. */
        public Transfer setValue(long value) {
            this.value = value;
            return this;
        }

        /** The message. */
        public Transfer build() {
            return this;
        }
    }

    /** An SPL TransferChecked between two existing token accounts. */
    public static class TokenTransfer {
        public String tokenMintAddress = "", senderTokenAddress = "", recipientTokenAddress = "";
        public long amount;
        public int decimals;
        public TokenProgramId tokenProgramId = TokenProgramId.TokenProgram;

        /** A new, empty message. */
        public static TokenTransfer newBuilder() {
            return new TokenTransfer();
        }

        /** The message. */
        public TokenTransfer build() {
            return this;
        }
    }

    /** A token transfer that first creates the recipient's associated token account. */
    public static final class CreateAndTransferToken extends TokenTransfer {
        public String recipientMainAddress = "";

        /** A new, empty message. */
        public static CreateAndTransferToken newBuilder() {
            return new CreateAndTransferToken();
        }

        /** The message. */
        @Override
        public CreateAndTransferToken build() {
            return this;
        }
    }

    /** ComputeBudget SetComputeUnitLimit. */
    public static final class PriorityFeeLimit {
        public int limit;

        /** A new, empty message. */
        public static PriorityFeeLimit newBuilder() {
            return new PriorityFeeLimit();
        }

        /** The message. */
        public PriorityFeeLimit build() {
            return this;
        }
    }

    /** ComputeBudget SetComputeUnitPrice, in micro-lamports per unit. */
    public static final class PriorityFeePrice {
        public long price;

        /** A new, empty message. */
        public static PriorityFeePrice newBuilder() {
            return new PriorityFeePrice();
        }

        /** The message. */
        public PriorityFeePrice build() {
            return this;
        }
    }

    /** What to sign: one transaction kind (or a decoded raw message), the key and the blockhash. */
    public static final class SigningInput {
        public ByteString privateKey = ByteString.EMPTY;
        public String recentBlockhash = "";
        public Transfer transferTransaction;
        public TokenTransfer tokenTransferTransaction;
        public CreateAndTransferToken createAndTransferTokenTransaction;
        public RawMessage rawMessage;
        public PriorityFeeLimit priorityFeeLimit;
        public PriorityFeePrice priorityFeePrice;

        /** A new, empty message. */
        public static SigningInput newBuilder() {
            return new SigningInput();
        }

        /** Sets a native transfer. */
        public SigningInput setTransferTransaction(Transfer transfer) {
            transferTransaction = transfer;
            return this;
        }

        /** Sets a decoded transaction to sign as it is. */
        public SigningInput setRawMessage(RawMessage message) {
            rawMessage = message;
            return this;
        }

        /** Sets the 32-byte ed25519 key. */
        public SigningInput setPrivateKey(ByteString key) {
            privateKey = key;
            return this;
        }

        /** The message. */
        public SigningInput build() {
            return this;
        }
    }

    /** A signer's Base58 public key and Base58 signature. */
    public static final class PubkeySignature {
        public final String pubkey, signature;

        PubkeySignature(String pubkey, String signature) {
            this.pubkey = pubkey;
            this.signature = signature;
        }
    }

    /** The signed transaction (Base58) and the signature made. */
    public static final class SigningOutput {
        public String encoded = "";
        final List<PubkeySignature> signatures = new ArrayList<>();

        /** The type AnySigner.sign returns. */
        public static Class<SigningOutput> parser() {
            return SigningOutput.class;
        }

        /** How many signatures were made. */
        public int getSignaturesCount() {
            return signatures.size();
        }

        /** The index-th signature. */
        public PubkeySignature getSignatures(int index) {
            return signatures.get(index);
        }
    }

    /** A Solana message; instructions (and v0 address-table lookups) are kept as their serialized bytes. */
    public static final class Message {
        byte[] header = new byte[3];
        final List<String> accountKeys = new ArrayList<>();
        String recentBlockhash = "";
        byte[] tail = new byte[0];

        /** This message, to change. */
        public Message toBuilder() {
            return this;
        }

        /** Sets the Base58 blockhash. */
        public Message setRecentBlockhash(String blockhash) {
            recentBlockhash = blockhash;
            return this;
        }

        /** The message. */
        public Message build() {
            return this;
        }
    }

    /** A transaction: its Base58 signatures and a legacy or a v0 message. */
    public static final class RawMessage {
        final List<String> signatures = new ArrayList<>();
        public Message legacy, v0;

        /** Whether the message is versioned (v0). */
        public boolean hasV0() {
            return v0 != null;
        }

        /** How many signatures the transaction carries. */
        public int getSignaturesCount() {
            return signatures.size();
        }

        /** This transaction, to change. */
        public RawMessage toBuilder() {
            return this;
        }

        /** Sets a v0 message. */
        public RawMessage setV0(Message message) {
            v0 = message;
            legacy = null;
            return this;
        }

        /** Sets a legacy message. */
        public RawMessage setLegacy(Message message) {
            legacy = message;
            v0 = null;
            return this;
        }

        /** The message. */
        public RawMessage build() {
            return this;
        }

        /** Parses a serialized transaction: compact-u16 signature count, signatures, message. */
        public static RawMessage decode(byte[] transaction) {
            ByteBuffer in = ByteBuffer.wrap(transaction);
            RawMessage raw = new RawMessage();
            for (int n = compact(in); n > 0; n--) raw.signatures.add(Base58.encodeNoCheck(take(in, 64)));
            boolean versioned = (in.get(in.position()) & 0x80) != 0;
            if (versioned) in.get();
            Message message = new Message();
            message.header = take(in, 3);
            for (int n = compact(in); n > 0; n--) message.accountKeys.add(Base58.encodeNoCheck(take(in, 32)));
            message.recentBlockhash = Base58.encodeNoCheck(take(in, 32));
            message.tail = take(in, in.remaining());
            return versioned ? raw.setV0(message) : raw.setLegacy(message);
        }

        /** The serialized message, as signed. */
        byte[] message() {
            Message message = v0 != null ? v0 : legacy;
            Pb out = new Pb();
            if (v0 != null) out.write(0x80);
            out.raw(message.header).varint(message.accountKeys.size());
            for (String key : message.accountKeys) out.raw(Base58.decodeNoCheck(key));
            return out.raw(Base58.decodeNoCheck(message.recentBlockhash)).raw(message.tail).toByteArray();
        }

        /** The serialized transaction. */
        public byte[] toByteArray() {
            Pb out = new Pb().varint(signatures.size());
            for (String signature : signatures) out.raw(Base58.decodeNoCheck(signature));
            return out.raw(message()).toByteArray();
        }

        private static int compact(ByteBuffer in) {
            int value = 0;
            for (int shift = 0; ; shift += 7) {
                int b = in.get() & 0xff;
                value |= (b & 0x7f) << shift;
                if (b < 0x80) return value;
            }
        }

        private static byte[] take(ByteBuffer in, int size) {
            byte[] out = new byte[size];
            in.get(out);
            return out;
        }
    }

    /** TransactionDecoder's output; transaction travels as field 1 in its Solana serialized form. */
    public static final class DecodingTransactionOutput {
        public RawMessage transaction;

        /** Parses TransactionDecoder.decode's bytes. */
        public static DecodingTransactionOutput parseFrom(byte[] data) {
            DecodingTransactionOutput out = new DecodingTransactionOutput();
            out.transaction = RawMessage.decode(Pb.read(data).get(1).toByteArray());
            return out;
        }

        /** The serialized output. */
        public byte[] toByteArray() {
            return new Pb().bytes(1, transaction.toByteArray()).toByteArray();
        }
    }

    /** A text message to sign with ed25519 (private_key = 1, message = 2). */
    public static final class MessageSigningInput {
        public ByteString privateKey = ByteString.EMPTY;
        public String message = "";

        /** A new, empty message. */
        public static MessageSigningInput newBuilder() {
            return new MessageSigningInput();
        }

        /** Sets the 32-byte ed25519 key. */
        public MessageSigningInput setPrivateKey(ByteString key) {
            privateKey = key;
            return this;
        }

        /** Sets the text to sign. */
        public MessageSigningInput setMessage(String message) {
            this.message = message;
            return this;
        }

        /** The message. */
        public MessageSigningInput build() {
            return this;
        }

        /** The serialized message. */
        public byte[] toByteArray() {
            return new Pb().bytes(1, privateKey).string(2, message).toByteArray();
        }

        /** Parses a serialized message. */
        public static MessageSigningInput parseFrom(byte[] data) {
            Map<Integer, ByteString> fields = Pb.read(data);
            return newBuilder().setPrivateKey(fields.getOrDefault(1, ByteString.EMPTY))
                    .setMessage(fields.getOrDefault(2, ByteString.EMPTY).toStringUtf8());
        }
    }

    /** The Base58 signature of a message (signature = 1). */
    public static final class MessageSigningOutput {
        public String signature = "";

        /** Parses a serialized message. */
        public static MessageSigningOutput parseFrom(byte[] data) {
            MessageSigningOutput out = new MessageSigningOutput();
            out.signature = Pb.read(data).getOrDefault(1, ByteString.EMPTY).toStringUtf8();
            return out;
        }

        /** The serialized message. */
        public byte[] toByteArray() {
            return new Pb().string(1, signature).toByteArray();
        }
    }

    /** Stand-in for the native signer: builds the transaction (fee payer = the key), signs it with ed25519. */
    public static SigningOutput sign(SigningInput input) {
        PrivateKey key = new PrivateKey(input.privateKey.toByteArray());
        String me = Base58.encodeNoCheck(key.publicKeyEd25519());
        RawMessage transaction = input.rawMessage != null ? input.rawMessage : compile(input, me);
        Message message = transaction.v0 != null ? transaction.v0 : transaction.legacy;
        int index = message.accountKeys.indexOf(me);
        if (index < 0 || index >= message.header[0]) throw new IllegalArgumentException("The key does not sign this message");
        String signature = Base58.encodeNoCheck(key.sign(transaction.message(), Curve.ED25519));
        while (transaction.signatures.size() < message.header[0]) transaction.signatures.add(Base58.encodeNoCheck(new byte[64]));
        transaction.signatures.set(index, signature);
        SigningOutput out = new SigningOutput();
        out.encoded = Base58.encodeNoCheck(transaction.toByteArray());
        out.signatures.add(new PubkeySignature(me, signature));
        return out;
    }

    /** A legacy message: compute budget, then the native transfer or the (create and) token transfer. */
    private static RawMessage compile(SigningInput input, String payer) {
        Map<String, Integer> flags = new LinkedHashMap<>();
        List<Object[]> instructions = new ArrayList<>();
        flags.put(payer, SIGNER | WRITABLE);
        if (input.priorityFeeLimit != null) {
            add(flags, instructions, COMPUTE_BUDGET_PROGRAM, le(5).put((byte) 2).putInt(input.priorityFeeLimit.limit));
        }
        if (input.priorityFeePrice != null) {
            add(flags, instructions, COMPUTE_BUDGET_PROGRAM, le(9).put((byte) 3).putLong(input.priorityFeePrice.price));
        }
        if (input.transferTransaction != null) {
            add(flags, instructions, SYSTEM_PROGRAM, le(12).putInt(2).putLong(input.transferTransaction.value),
                    payer, SIGNER | WRITABLE, input.transferTransaction.recipient, WRITABLE);
        }
        CreateAndTransferToken create = input.createAndTransferTokenTransaction;
        TokenTransfer token = create != null ? create : input.tokenTransferTransaction;
        if (token != null) {
            String program = token.tokenProgramId.address;
            if (create != null) {
                add(flags, instructions, ASSOCIATED_TOKEN_PROGRAM, le(0), payer, SIGNER | WRITABLE, create.recipientTokenAddress,
                        WRITABLE, create.recipientMainAddress, 0, create.tokenMintAddress, 0, SYSTEM_PROGRAM, 0, program, 0);
            }
            add(flags, instructions, program, le(10).put((byte) 12).putLong(token.amount).put((byte) token.decimals),
                    token.senderTokenAddress, WRITABLE, token.tokenMintAddress, 0, token.recipientTokenAddress, WRITABLE, payer, SIGNER);
        }
        // Account order: writable signers, read-only signers, writable others, read-only others (the payer first).
        List<String> keys = new ArrayList<>(flags.keySet());
        keys.sort(Comparator.comparingInt(key -> rank(flags.get(key))));
        int[] counts = new int[4];
        for (String key : keys) counts[rank(flags.get(key))]++;
        Message message = new Message();
        message.header = new byte[]{(byte) (counts[0] + counts[1]), (byte) counts[1], (byte) counts[3]};
        message.accountKeys.addAll(keys);
        message.recentBlockhash = input.recentBlockhash;
        Pb tail = new Pb().varint(instructions.size());
        for (Object[] instruction : instructions) {
            Object[] accounts = (Object[]) instruction[2];
            tail.write(keys.indexOf(instruction[0]));
            tail.varint(accounts.length / 2);
            for (int i = 0; i < accounts.length; i += 2) tail.write(keys.indexOf(accounts[i]));
            byte[] data = (byte[]) instruction[1];
            tail.varint(data.length).raw(data);
        }
        message.tail = tail.toByteArray();
        return new RawMessage().setLegacy(message);
    }

    /** Adds an instruction; accounts alternate address and flags. */
    private static void add(Map<String, Integer> flags, List<Object[]> instructions, String program, ByteBuffer data,
                            Object... accounts) {
        flags.merge(program, 0, (a, b) -> a | b);
        for (int i = 0; i < accounts.length; i += 2) flags.merge((String) accounts[i], (Integer) accounts[i + 1], (a, b) -> a | b);
        instructions.add(new Object[]{program, data.array(), accounts});
    }

    private static int rank(int flags) {
        return ((flags & SIGNER) != 0 ? 0 : 2) + ((flags & WRITABLE) != 0 ? 0 : 1);
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
