/*
 * Builds a transfer transaction for the recharge screen and hands it on for nonce lookup and
 * signing. It first shows a progress dialog, then reads the cached wallet and fills the
 * transaction from the activity's state. Finally it calls GasManager.fetchNonce with a
 * SignTransactionAction that carries the transaction, fee suggestions, gas price, wallet and
 * activity.
 */
package app.wallet.fund;

import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem;
import io.token.talk.base.business.network.entity.wallet.TokenItem;
import io.token.talk.base.business.wallet.Wallet;
import io.token.talk.base.business.wallet.gas.GasManager;
import io.token.talk.base.business.wallet.transaction.Address;
import io.token.talk.base.business.wallet.transaction.Web3Transaction;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.wallet.fund.RechargeActivity;

import java.math.BigInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.web3j.utils.Numeric;

public final class GasFeeTransactionTask implements Function0 {
    public final RechargeActivity activity;
    public final BigInteger amount;
    public final long gasPrice;
    public final SuggestedGasFeesItem suggestedFees;

    public GasFeeTransactionTask(RechargeActivity rechargeActivity, BigInteger bigInteger, long gasPrice, SuggestedGasFeesItem suggestedGasFeesItem) {
        this.activity = rechargeActivity;
        this.amount = bigInteger;
        this.gasPrice = gasPrice;
        this.suggestedFees = suggestedGasFeesItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String recipient;
        String sender;
        BigInteger bigInteger;
        Long l;
        this.activity.showProgressDialog();
        Wallet wallet = AppCacheManager.Companion.getInstance().getWallet();
        RechargeActivity rechargeActivity = this.activity;
        // For a native token the first address is the activity's destination; otherwise it is the
        // token address. String.valueOf turns a missing token into the text "null" rather than
        // throwing.
        if (rechargeActivity.isNativeToken()) {
            recipient = rechargeActivity.getToAddress();
        } else {
            TokenItem tokenItem = rechargeActivity.token;
            recipient = String.valueOf(tokenItem != null ? tokenItem.getToken_address() : null);
        }
        RechargeActivity rechargeActivity2 = this.activity;
        // Native transfers take the wallet's address here, which is null if no wallet is cached;
        // token transfers take the token address again.
        if (rechargeActivity2.isNativeToken()) {
            sender = wallet != null ? wallet.getAddress() : null;
        } else {
            TokenItem tokenItem2 = rechargeActivity2.token;
            sender = String.valueOf(tokenItem2 != null ? tokenItem2.getToken_address() : null);
        }
        // Only native transfers carry a value taken from the activity's amount; any other token
        // sends zero.
        if (this.activity.isNativeToken()) {
            bigInteger = this.activity.getAmount().toBigInteger();
        } else {
            bigInteger = BigInteger.ZERO;
        }
        BigInteger value = bigInteger;
        Address address = new Address(recipient);
        Address address2 = new Address(sender);
        // Long.decode parses "-1" to -1, and the null fallback also gives -1, so longValue is -1
        // on every path.
        try {
            l = Long.decode("-1");
        } catch (NumberFormatException ignored) {
            l = null;
        }
        if (l == null) {
            l = -1L;
        }
        long longValue = l.longValue();
        byte[] buildTransferData = this.activity.buildTransferData();
        // Numeric.toHexString with the prefix flag set renders the data bytes as 0x-prefixed hex;
        // for example, bytes 0x12 and 0xab become "0x12ab".
        Web3Transaction web3Transaction = new Web3Transaction(address, address2, value, this.amount, longValue, Numeric.toHexString(buildTransferData, 0, buildTransferData.length, true));
        GasManager.Companion.getInstance();
        // The nonce is looked up for the wallet address; with no cached wallet this becomes the
        // text "null".
        String walletAddress = String.valueOf(wallet != null ? wallet.getAddress() : null);
        // Signing is delegated to the SignTransactionAction passed here, which receives every
        // value it needs through its constructor.
        GasManager.fetchNonce(this.gasPrice, walletAddress, new SignTransactionAction(web3Transaction, this.suggestedFees, this.gasPrice, wallet, this.activity));
        return Unit.INSTANCE;
    }
}
