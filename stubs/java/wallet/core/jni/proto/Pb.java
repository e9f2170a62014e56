// Part of the Trust Wallet Core stand-in (the library is native and not served): protobuf wire writing and
// reading for the hand-written messages.
package wallet.core.jni.proto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

/** Writes protobuf fields (zero and empty values left out, as proto3 does); also plain varints. */
final class Pb extends ByteArrayOutputStream {
    /** An unsigned LEB128 varint (also Solana's compact-u16). */
    Pb varint(long value) {
        for (; (value & ~0x7fL) != 0; value >>>= 7) write((int) (value & 0x7f) | 0x80);
        write((int) value);
        return this;
    }

    /** Raw bytes. */
    Pb raw(byte[] data) {
        write(data, 0, data.length);
        return this;
    }

    /** A varint field (int32, int64, enum). */
    Pb num(int field, long value) {
        return value == 0 ? this : varint(field << 3).varint(value);
    }

    /** A length-delimited field (bytes, string, message). */
    Pb bytes(int field, byte[] data) {
        return data.length == 0 ? this : varint(field << 3 | 2).varint(data.length).raw(data);
    }

    /** A bytes field. */
    Pb bytes(int field, ByteString data) {
        return bytes(field, data.toByteArray());
    }

    /** A string field. */
    Pb string(int field, String value) {
        return bytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    /** The length-delimited fields of a message by number (the last one wins); other fields are skipped. */
    static Map<Integer, ByteString> read(byte[] data) {
        Map<Integer, ByteString> fields = new HashMap<>();
        try {
            CodedInputStream in = CodedInputStream.newInstance(data);
            for (int tag; (tag = in.readTag()) != 0; ) {
                if ((tag & 7) == 2) fields.put(tag >>> 3, in.readBytes());
                else in.skipField(tag);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return fields;
    }
}
