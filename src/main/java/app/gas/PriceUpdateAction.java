/*
 * Receives a TokenSymbolPrice and queues a CacheUpdateTask for it on the shared ExecutorHelper
 * executor, carrying the stored chain id and view dispatcher along.
 */
package app.gas;

import androidx.media3.exoplayer.video.CacheUpdateTask;

import io.token.talk.base.business.network.entity.wallet.TokenSymbolPrice;
import io.token.talk.base.business.utils.ExecutorHelper;
import io.token.talk.base.module.widget.ViewCallbackDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class PriceUpdateAction implements Function1 {
    public final long chainId;
    public final ViewCallbackDispatcher dispatcher;

    public PriceUpdateAction(long chainId, ViewCallbackDispatcher dispatcher) {
        this.chainId = chainId;
        this.dispatcher = dispatcher;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TokenSymbolPrice price = (TokenSymbolPrice) obj;
        // invoke returns Unit as soon as execute returns; which thread runs the task is decided by
        // that executor.
        ExecutorHelper.getInstance().executor.execute(new CacheUpdateTask(this.chainId, price, dispatcher));
        return Unit.INSTANCE;
    }
}
