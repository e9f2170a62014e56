/*
 * Completes and submits a Web3 transfer once a BigInteger value arrives. invoke writes that value
 * into the transaction's timestamp and copies the suggested max fee and max priority fee strings
 * into BigInteger fields. It then hands the transaction, the activity's chain ID and the wallet
 * address to the TransactionManager singleton, together with two TransferResultHandler callbacks
 * on the same activity.
 */
package io.token.talk.wallet.activity;

import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem;
import io.token.talk.base.business.wallet.Wallet;
import io.token.talk.base.business.wallet.transaction.TransactionManager;
import io.token.talk.base.business.wallet.transaction.Web3Transaction;

import java.math.BigInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransferFeeCallback implements Function1 {
    public final SuggestedGasFeesItem suggestedFees;
    public final TransferActivity transferActivity;
    public final Web3Transaction transaction;
    public final Wallet wallet;

    public TransferFeeCallback(Web3Transaction web3Transaction, SuggestedGasFeesItem suggestedGasFeesItem, TransferActivity transferActivity, Wallet wallet) {
        this.transaction = web3Transaction;
        this.suggestedFees = suggestedGasFeesItem;
        this.transferActivity = transferActivity;
        this.wallet = wallet;
    }

    @Override
    public final Object invoke(Object obj) {
        String maxFeePerGas;
        BigInteger maxFee;
        String maxPriorityFeePerGas;
        BigInteger result = (BigInteger) obj;
        int defaultIndex = TransferActivity.DEFAULT_INDEX;
        // A null result stores 0 as the timestamp.
        long longValue = result != null ? result.longValue() : 0L;
        Web3Transaction web3Transaction = this.transaction;
        web3Transaction.timestamp = longValue;
        String str = null;
        SuggestedGasFeesItem suggestedGasFeesItem = this.suggestedFees;
        BigInteger priorityFee = null;
        // Each fee is taken only when both the suggestion object and its string are present;
        // otherwise the field is set to null rather than left as it was.
        if (suggestedGasFeesItem == null || (maxFeePerGas = suggestedGasFeesItem.getSuggestedMaxFeePerGas()) == null) {
            maxFeePerGas = null;
        }
        if (maxFeePerGas != null) {
            // new BigInteger throws NumberFormatException if the suggested string is not a base-10
            // integer, which ends invoke before anything is sent.
            maxFee = new BigInteger(maxFeePerGas);
        } else {
            maxFee = null;
        }
        web3Transaction.maxFee = maxFee;
        if (suggestedGasFeesItem == null || (maxPriorityFeePerGas = suggestedGasFeesItem.getSuggestedMaxPriorityFeePerGas()) == null) {
            maxPriorityFeePerGas = null;
        }
        if (maxPriorityFeePerGas != null) {
            priorityFee = new BigInteger(maxPriorityFeePerGas);
        }
        web3Transaction.fee = priorityFee;
        String gasUsedValue = null;
        if (suggestedGasFeesItem != null) {
            gasUsedValue = suggestedGasFeesItem.getSuggestedMaxFeePerGas();
        }
        web3Transaction.gasUsed = gasUsedValue != null ? new BigInteger(gasUsedValue) : null;
        TransactionManager manager = TransactionManager.Companion.getInstance();
        TransferActivity activity = this.transferActivity;
        Wallet wallet = this.wallet;
        // The two handlers differ only in their kind, 1 and 2, and are passed as the last two
        // arguments of sendTransaction.
        manager.sendTransaction(activity.getChainId(), String.valueOf(wallet != null ? wallet.getAddress() : str), web3Transaction, new TransferResultHandler(activity, 1), new TransferResultHandler(activity, 2));
        return Unit.INSTANCE;
    }
}
