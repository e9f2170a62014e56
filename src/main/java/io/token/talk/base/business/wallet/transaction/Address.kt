/*
 * Wraps a hex address string. Equality and hashing use only that string, and it is written to a
 * Parcel as a single string.
 */
package io.token.talk.base.business.wallet.transaction

import android.os.Parcel
import android.os.Parcelable

/** An account address carried by a Web3Transaction; EMPTY (no recipient) marks a contract creation. */
class Address(hex: String?) : Parcelable {

    /**
     * Null becomes the empty string, so Address(null) equals EMPTY and toString never returns
     * null.
     */
    private val hex = hex.orEmpty()

    override fun equals(other: Any?) = other is Address && other.hex == hex

    override fun hashCode() = hex.hashCode()

    override fun toString() = hex

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(hex)

    companion object {
        @JvmField
        val EMPTY = Address("")

        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            // A null string read from the parcel also becomes the empty address, through the
            // constructor.
            override fun createFromParcel(source: Parcel) = Address(source.readString())
            override fun newArray(size: Int) = arrayOfNulls<Address>(size)
        }
    }
}
