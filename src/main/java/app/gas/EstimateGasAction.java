/*
 * Acts as a callback that receives a transaction nonce, looks up the chain's record, and builds a
 * web3j Transaction in either legacy or EIP-1559 form. It then passes that transaction to
 * GasManager.estimateGas together with the stored update transaction, the view dispatcher and a
 * new AppSingletonFactory callback. Every transaction field except the nonce is fixed when the
 * object is built.
 */
package app.gas;

import app.router.AppSingletonFactory;
import app.chat.RealmUpdateTransaction;

import io.token.talk.base.business.realm.repository.ChainsRepository;
import io.token.talk.base.business.realm.table.RmChains;
import io.token.talk.base.business.wallet.gas.GasManager;
import io.token.talk.base.module.widget.ViewCallbackDispatcher;

import java.math.BigInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.web3j.protocol.core.methods.request.Transaction;

public final /* synthetic */ class EstimateGasAction implements Function1 {
    public final long chainId;
    public final String from;
    public final String to;
    public final BigInteger value;
    public final String data;
    /**
     * Both fee caps reach the transaction only on the EIP-1559 branch; for a chain marked as not
     * supporting it they are dropped.
     */
    public final BigInteger maxPriorityFeePerGas;
    public final BigInteger maxFeePerGas;
    public final RealmUpdateTransaction updateTransaction;
    public final ViewCallbackDispatcher dispatcher;

    public EstimateGasAction(long chainId, String from, String to, BigInteger value, String data, BigInteger maxPriorityFeePerGas, BigInteger maxFeePerGas, GasManager gasManager, RealmUpdateTransaction updateTransaction, ViewCallbackDispatcher dispatcher) {
        this.chainId = chainId;
        this.from = from;
        this.to = to;
        this.value = value;
        this.data = data;
        this.maxPriorityFeePerGas = maxPriorityFeePerGas;
        this.maxFeePerGas = maxFeePerGas;
        this.updateTransaction = updateTransaction;
        this.dispatcher = dispatcher;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be the nonce as a BigInteger; any other type fails here with a
        // ClassCastException.
        BigInteger nonce = (BigInteger) obj;
        ChainsRepository repository = ChainsRepository.Companion.get();
        long chainId = this.chainId;
        // findChain may give null, and the check below then picks the EIP-1559 form, so an unknown
        // chain is sent with chainId and both fee caps. In both forms gasPrice and gasLimit are
        // passed as null.
        RmChains chains = repository.findChain(chainId);
        String from = this.from;
        String to = this.to;
        BigInteger value = this.value;
        String data = this.data;
        // Chains without EIP-1559 support get a legacy transaction without fee caps
        Transaction transaction = chains != null && !chains.getSupported_eip1559()
                ? new Transaction(from, nonce, null, null, to, value, data)
                : new Transaction(from, nonce, null, null, to, value, data, chainId, maxPriorityFeePerGas, maxFeePerGas);
        AppSingletonFactory callback = new AppSingletonFactory(28);
        GasManager.estimateGas(chainId, transaction, updateTransaction, dispatcher, callback);
        return Unit.INSTANCE;
    }
}
