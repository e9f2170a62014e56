/*
 * Converts hex text to bytes and back, with two lowercase hex digits per byte on output.
 */
@file:JvmName("EncryptionTools")

package com.app.common.etx

internal fun String.hexToBytes(): ByteArray {
    if (this.length % 2 != 0) {
        throw IllegalStateException("Must have an even length")
    }

    return chunked(2).map{it.toInt(16).toByte()}.toByteArray()
}

internal fun ByteArray.bytesToHex(): String {
    val sb = java.lang.StringBuilder()
    for (temp in this) {
        // %02x prints a negative byte as its unsigned value, so -1 gives ff.
        sb.append(String.format("%02x", temp))
    }
    return sb.toString()
}
