/*
 * Lets one class act as thirty different no-argument finish callbacks for HTTP requests. The index
 * given to the constructor picks a static handler on HttpAppRequest, HttpChainRequest or
 * HttpChatRequest, and invoke returns what that handler returns. The index order is its own and
 * does not follow HttpRequestIntStrDispatchA. For example, onSendTransactionFinish is index 2
 * here, while onSendTransactionFail is index 3 there.
 */
package io.token.talk.base.business.network.request;

import kotlin.jvm.functions.Function0;

public final class HttpRequestNoArgDispatchA implements Function0 {
    // Selects which request callback this instance forwards to.
    public final int switching_field;

    /**
     * Only the branch index is stored. Because the handlers are static, the instance carries no
     * request or receiver state.
     */
    public HttpRequestNoArgDispatchA(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object unit;
        // Indices 0 and 1 go to HttpAppRequest, 2 to 18 go to HttpChainRequest, and 19 onward go
        // to HttpChatRequest.
        switch (this.switching_field) {
            case 0:
                unit = HttpAppRequest.defaultDAppFavoriteStateFinish();
                return unit;
            case 1:
                unit = HttpAppRequest.defaultSysConfigFinish();
                return unit;
            case 2:
                // From index 2 to 18, the finish callbacks belong to HttpChainRequest.
                unit = HttpChainRequest.onSendTransactionFinish();
                return unit;
            case 3:
                unit = HttpChainRequest.onTransactionsFinish();
                return unit;
            case 4:
                unit = HttpChainRequest.onAssetsListFinish();
                return unit;
            case 5:
                unit = HttpChainRequest.onFundingAssetsListFinish();
                return unit;
            case 6:
                unit = HttpChainRequest.onTokenBalanceFinish();
                return unit;
            case 7:
                unit = HttpChainRequest.onMethodIdInfoFinish();
                return unit;
            case 8:
                unit = HttpChainRequest.onEthEstimateGasFinish();
                return unit;
            case 9:
                unit = HttpChainRequest.onFundingOptionsFinish();
                return unit;
            case 10:
                unit = HttpChainRequest.onTransferSuccessFinish();
                return unit;
            case 11:
                unit = HttpChainRequest.onChainsFinish();
                return unit;
            case 12:
                unit = HttpChainRequest.onGasFinish();
                return unit;
            case 13:
                unit = HttpChainRequest.onFundingRechargeOrderFinish();
                return unit;
            case 14:
                unit = HttpChainRequest.onFundingLedgerFinish();
                return unit;
            case 15:
                unit = HttpChainRequest.onTokenPriceFinish();
                return unit;
            case 16:
                unit = HttpChainRequest.onGetTransactionNonceFinish();
                return unit;
            case 17:
                unit = HttpChainRequest.onFundingWithdrawFinish();
                return unit;
            case 18:
                unit = HttpChainRequest.onFundingAssetsWhiteFinish();
                return unit;
            case 19:
                // From index 19 on, the callbacks belong to HttpChatRequest, and the run continues
                // at index 0 of HttpRequestNoArgDispatchB.
                unit = HttpChatRequest.groupLeaveFinish();
                return unit;
            case 20:
                unit = HttpChatRequest.groupCreateFinish();
                return unit;
            case 21:
                unit = HttpChatRequest.giveawayDetailFinish();
                return unit;
            case 22:
                unit = HttpChatRequest.groupDetailsFinish();
                return unit;
            case 23:
                unit = HttpChatRequest.giveawayListFinish();
                return unit;
            case 24:
                unit = HttpChatRequest.batchJoinFinish();
                return unit;
            case 25:
                unit = HttpChatRequest.groupApplyFinish();
                return unit;
            case 26:
                unit = HttpChatRequest.groupJoinFinish();
                return unit;
            case 27:
                unit = HttpChatRequest.giveawayWinnersFinish();
                return unit;
            case 28:
                unit = HttpChatRequest.giveawayParticipantsFinish();
                return unit;
            // Any index outside 0 to 28, such as 29 or -1, runs groupUpdateFinish. Its fail
            // counterpart, groupUpdateFail, sits at index 0 of HttpRequestIntStrDispatchB.
            default:
                unit = HttpChatRequest.groupUpdateFinish();
                return unit;
        }
    }
}
