// Stands in for Trust Wallet Core's CoinType (wallet.core.jni); the library is native and not served.
package wallet.core.jni;

/** The coins the app uses, with their SLIP-44 numbers. */
public enum CoinType {
    ETHEREUM(60),
    TRON(195),
    SOLANA(501);

    final int slip44;

    CoinType(int slip44) {
        this.slip44 = slip44;
    }

    /** Whether address is a well-formed address of this coin. */
    public boolean validate(String address) {
        if (this == ETHEREUM) return address.matches("0x[0-9a-fA-F]{40}");
        byte[] data = this == TRON ? Base58.decode(address) : Base58.decodeNoCheck(address);
        return this == TRON ? data != null && data.length == 21 && data[0] == 0x41 : data != null && data.length == 32;
    }
}
