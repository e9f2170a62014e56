/*
 * Lets one class act as thirty different failure callbacks for HTTP requests. Each instance stores
 * an index chosen at construction. invoke uses that index to forward an (Integer, String) pair to
 * one static failure handler on HttpAppRequest, HttpChainRequest or HttpChatRequest. Every branch
 * casts and unboxes the pair, so the first argument must be a non-null Integer and the second a
 * String or null, or invoke throws. The handler's return value is passed straight back as the
 * Function2 result.
 */
package io.token.talk.base.business.network.request;

import kotlin.jvm.functions.Function2;

public final class HttpRequestIntStrDispatchA implements Function2 {
    // Selects which request callback this instance forwards to.
    public final int switching_field;

    /**
     * Only the branch index is kept. All handlers here are static, so an instance holds no other
     * state and never changes after construction.
     */
    public HttpRequestIntStrDispatchA(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object defaultSysConfigFail;
        // Indices group by request class: 0 to 2 go to HttpAppRequest, 3 to 19 go to
        // HttpChainRequest, and 20 onward go to HttpChatRequest. They do not line up with
        // HttpRequestNoArgDispatchA. For example, defaultDAppFavoriteStateFail is index 1 here,
        // while defaultDAppFavoriteStateFinish is index 0 there, so each dispatcher needs its own
        // index.
        switch (this.switching_field) {
            case 0:
                // intValue unboxes the first argument, so a null Integer throws
                // NullPointerException before the handler runs; a non-Integer argument throws
                // ClassCastException instead.
                defaultSysConfigFail = HttpAppRequest.defaultGetLatestVersionFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 1:
                defaultSysConfigFail = HttpAppRequest.defaultDAppFavoriteStateFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 2:
                defaultSysConfigFail = HttpAppRequest.defaultSysConfigFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 3:
                // From index 3 to 19, the failures are handled by HttpChainRequest.
                defaultSysConfigFail = HttpChainRequest.onSendTransactionFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 4:
                defaultSysConfigFail = HttpChainRequest.onTransactionsFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 5:
                defaultSysConfigFail = HttpChainRequest.onAssetsListFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 6:
                defaultSysConfigFail = HttpChainRequest.onFundingAssetsListFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 7:
                defaultSysConfigFail = HttpChainRequest.onFundingOptionsFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 8:
                defaultSysConfigFail = HttpChainRequest.onTokenBalanceFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 9:
                defaultSysConfigFail = HttpChainRequest.onMethodIdInfoFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 10:
                defaultSysConfigFail = HttpChainRequest.onEthEstimateGasFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 11:
                defaultSysConfigFail = HttpChainRequest.onTransferSuccessFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 12:
                defaultSysConfigFail = HttpChainRequest.onChainsFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 13:
                defaultSysConfigFail = HttpChainRequest.onGasFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 14:
                defaultSysConfigFail = HttpChainRequest.onFundingRechargeOrderFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 15:
                defaultSysConfigFail = HttpChainRequest.onFundingLedgerFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 16:
                defaultSysConfigFail = HttpChainRequest.onTokenPriceFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 17:
                defaultSysConfigFail = HttpChainRequest.onGetTransactionNonceFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 18:
                defaultSysConfigFail = HttpChainRequest.onFundingWithdrawFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 19:
                defaultSysConfigFail = HttpChainRequest.onFundingAssetsWhiteFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 20:
                // From index 20 on, the failures are handled by HttpChatRequest, and the list
                // continues at index 0 of HttpRequestIntStrDispatchB with groupUpdateFail.
                defaultSysConfigFail = HttpChatRequest.groupLeaveFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 21:
                defaultSysConfigFail = HttpChatRequest.groupCreateFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 22:
                defaultSysConfigFail = HttpChatRequest.giveawayDetailFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 23:
                defaultSysConfigFail = HttpChatRequest.groupDetailsFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 24:
                defaultSysConfigFail = HttpChatRequest.groupJoinFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 25:
                defaultSysConfigFail = HttpChatRequest.giveawayListFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 26:
                defaultSysConfigFail = HttpChatRequest.batchJoinFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 27:
                defaultSysConfigFail = HttpChatRequest.groupApplyFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            case 28:
                defaultSysConfigFail = HttpChatRequest.giveawayWinnersFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
            // Any index outside 0 to 28, for example 29, 30 or -1, lands here and is sent to
            // giveawayParticipantsFail, so an out-of-range index is never rejected.
            default:
                defaultSysConfigFail = HttpChatRequest.giveawayParticipantsFail(((Integer) obj).intValue(), (String) obj2);
                return defaultSysConfigFail;
        }
    }
}
