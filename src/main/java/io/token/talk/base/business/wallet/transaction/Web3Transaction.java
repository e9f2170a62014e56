/*
 * Parcelable value object holding one transaction's addresses, amount, fee fields, data and chain
 * id, so it can be passed between Android components. The two constructors build a transaction
 * with no hash and with maxFee and fee at zero; the Parcel constructor rebuilds one from
 * writeToParcel's output and must read fields in exactly the order they are written. Amount and
 * fee values travel as decimal strings.
 */
package io.token.talk.base.business.wallet.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;

public class Web3Transaction implements Parcelable
{
    public final Address from;
    public final Address to;
    public final Address contract;
    public final BigInteger value;
    public BigInteger gasUsed;
    public final BigInteger gasPrice;
    public BigInteger maxFee;
    public BigInteger fee;
    public long timestamp;
    public final String data;
    public final long chainId;
    public final String hash;

    public Web3Transaction(
            Address fromAddress,
            Address toAddress,
            BigInteger subunitAmount,
            BigInteger gasLimit,
            long nonce,
            String data)
    {
        this.from = fromAddress;
        this.to = toAddress;
        this.contract = null;
        this.value = subunitAmount;
        this.gasUsed = null;
        this.gasPrice = gasLimit;
        this.timestamp = nonce;
        this.data = data;
        this.chainId = 888;
        this.hash = null;
        // fee is set from maxFee, so both start at zero; gasUsed is null here but zero in the
        // other constructor.
        this.maxFee = BigInteger.ZERO;
        this.fee = maxFee;
    }

    public Web3Transaction(
            Address fromAddress,
            BigInteger subunitAmount,
            BigInteger gasLimit,
            long nonce,
            String functionData,
            long chainId)
    {
        this.from = fromAddress;
        this.to = null;
        this.contract = null;
        this.value = subunitAmount;
        this.gasUsed = BigInteger.ZERO;
        this.gasPrice = gasLimit;
        this.timestamp = nonce;
        this.data = functionData;
        this.chainId = chainId;
        this.hash = null;
        this.maxFee = BigInteger.ZERO;
        this.fee = maxFee;
    }

    public Web3Transaction(Parcel in)
    {
        from = in.readParcelable(Address.class.getClassLoader());
        to = in.readParcelable(Address.class.getClassLoader());
        contract = in.readParcelable(Address.class.getClassLoader());
        // new BigInteger throws on a null or non-numeric string; writeToParcel writes "0" for null
        // values, so these five reads always get a number.
        value = new BigInteger(in.readString());
        gasUsed = new BigInteger(in.readString());
        gasPrice = new BigInteger(in.readString());
        maxFee = new BigInteger(in.readString());
        fee = new BigInteger(in.readString());
        timestamp = in.readLong();
        data = in.readString();
        chainId = in.readLong();
        hash = in.readString();
    }

    public final boolean isContractCreation()
    {
        // Both conditions are required: an EMPTY sender alone, or data alone, does not count as
        // contract creation.
        return from.equals(Address.EMPTY) && data != null;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(from, flags);
        dest.writeParcelable(to, flags);
        dest.writeParcelable(contract, flags);
        // Null BigIntegers are written as "0", so a null gasUsed comes back after unparcelling as
        // zero, not null.
        dest.writeString(value != null ? value.toString() : BigInteger.ZERO.toString());
        dest.writeString(gasUsed != null ? gasUsed.toString() : BigInteger.ZERO.toString());
        dest.writeString(gasPrice != null ? gasPrice.toString() : BigInteger.ZERO.toString());
        dest.writeString(maxFee != null ? maxFee.toString() : BigInteger.ZERO.toString());
        dest.writeString(fee != null ? fee.toString() : BigInteger.ZERO.toString());
        dest.writeLong(timestamp);
        // Strings may be null here; writeString and readString carry null through, so data and
        // hash keep null after the round trip.
        dest.writeString(data);
        dest.writeLong(chainId);
        dest.writeString(hash);
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild instances and arrays when
     * unparcelling.
     */
    public static final Creator<Web3Transaction> CREATOR = new Creator<Web3Transaction>()
    {
        @Override
        public Web3Transaction createFromParcel(Parcel in)
        {
            return new Web3Transaction(in);
        }

        @Override
        public Web3Transaction[] newArray(int size)
        {
            return new Web3Transaction[size];
        }
    };
}
