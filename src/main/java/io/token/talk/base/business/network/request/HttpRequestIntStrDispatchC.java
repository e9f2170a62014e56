/*
 * Lets one class act as thirty different failure callbacks for HTTP requests. It forwards an
 * (Integer, String) pair to static handlers on HttpMomentRequest, HttpSolRequest, HttpTronRequest
 * or HttpUserRequest. The constructor's index fixes which handler runs, and invoke hands back
 * whatever that handler returns. The moment failures here pick up where HttpRequestIntStrDispatchB
 * ended.
 */
package io.token.talk.base.business.network.request;

import kotlin.jvm.functions.Function2;

public final class HttpRequestIntStrDispatchC implements Function2 {
    // Selects which request callback this instance forwards to.
    public final int switching_field;

    /**
     * The index is the only state and is never changed after construction.
     */
    public HttpRequestIntStrDispatchC(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is unboxed before the switch, so a null Integer throws
        // NullPointerException for every index, and a wrong argument type throws
        // ClassCastException.
        int i = (Integer) obj;
        String str = (String) obj2;
        Object defaultSysConfigFail;
        // Indices 0 to 12 go to HttpMomentRequest, 13 to 21 to HttpSolRequest, 22 to 27 to
        // HttpTronRequest, and 28 onward to HttpUserRequest.
        switch (this.switching_field) {
            case 0:
                defaultSysConfigFail = HttpMomentRequest.momentDisLikeOnFail(i, str);
                return defaultSysConfigFail;
            case 1:
                defaultSysConfigFail = HttpMomentRequest.momentPostsOnFail(i, str);
                return defaultSysConfigFail;
            case 2:
                defaultSysConfigFail = HttpMomentRequest.momentListsOnFail(i, str);
                return defaultSysConfigFail;
            case 3:
                defaultSysConfigFail = HttpMomentRequest.momentCommentDeleteOnFail(i, str);
                return defaultSysConfigFail;
            case 4:
                defaultSysConfigFail = HttpMomentRequest.momentCommentOnFail(i, str);
                return defaultSysConfigFail;
            case 5:
                defaultSysConfigFail = HttpMomentRequest.momentTopicHotOnFail(i, str);
                return defaultSysConfigFail;
            case 6:
                defaultSysConfigFail = HttpMomentRequest.momentDeleteOnFail(i, str);
                return defaultSysConfigFail;
            case 7:
                defaultSysConfigFail = HttpMomentRequest.momentDetailsOnFail(i, str);
                return defaultSysConfigFail;
            case 8:
                defaultSysConfigFail = HttpMomentRequest.momentForwardOnFail(i, str);
                return defaultSysConfigFail;
            case 9:
                defaultSysConfigFail = HttpMomentRequest.momentUsersListsOnFail(i, str);
                return defaultSysConfigFail;
            case 10:
                defaultSysConfigFail = HttpMomentRequest.momentNotificationsOnFail(i, str);
                return defaultSysConfigFail;
            case 11:
                defaultSysConfigFail = HttpMomentRequest.momentPostsUpdateOnFail(i, str);
                return defaultSysConfigFail;
            case 12:
                defaultSysConfigFail = HttpMomentRequest.momentTopOnFail(i, str);
                return defaultSysConfigFail;
            case 13:
                // From index 13 to 21, the failures are handled by HttpSolRequest, whose handlers
                // are all named with an ignore prefix.
                defaultSysConfigFail = HttpSolRequest.ignoreBlockhashFail(i, str);
                return defaultSysConfigFail;
            case 14:
                defaultSysConfigFail = HttpSolRequest.ignoreSignatureFail(i, str);
                return defaultSysConfigFail;
            case 15:
                defaultSysConfigFail = HttpSolRequest.ignoreTokenAccountsFail(i, str);
                return defaultSysConfigFail;
            case 16:
                defaultSysConfigFail = HttpSolRequest.ignoreSendFail(i, str);
                return defaultSysConfigFail;
            case 17:
                defaultSysConfigFail = HttpSolRequest.ignoreSimulateFail(i, str);
                return defaultSysConfigFail;
            case 18:
                defaultSysConfigFail = HttpSolRequest.ignoreTransactionFail(i, str);
                return defaultSysConfigFail;
            case 19:
                defaultSysConfigFail = HttpSolRequest.ignoreBalanceFail(i, str);
                return defaultSysConfigFail;
            case 20:
                defaultSysConfigFail = HttpSolRequest.ignoreFeesFail(i, str);
                return defaultSysConfigFail;
            case 21:
                defaultSysConfigFail = HttpSolRequest.ignoreTokenBalanceFail(i, str);
                return defaultSysConfigFail;
            case 22:
                // From index 22 to 27, the failures are handled by HttpTronRequest.
                defaultSysConfigFail = HttpTronRequest.ignoreBroadcastFailure(i, str);
                return defaultSysConfigFail;
            case 23:
                defaultSysConfigFail = HttpTronRequest.ignoreAccountUsageFailure(i, str);
                return defaultSysConfigFail;
            case 24:
                defaultSysConfigFail = HttpTronRequest.ignoreLatestBlockFailure(i, str);
                return defaultSysConfigFail;
            case 25:
                defaultSysConfigFail = HttpTronRequest.ignoreAccountFailure(i, str);
                return defaultSysConfigFail;
            case 26:
                defaultSysConfigFail = HttpTronRequest.ignoreSmartContractFailure(i, str);
                return defaultSysConfigFail;
            case 27:
                defaultSysConfigFail = HttpTronRequest.ignoreChainParametersFailure(i, str);
                return defaultSysConfigFail;
            case 28:
                // Index 28 and the default both go to HttpUserRequest.
                defaultSysConfigFail = HttpUserRequest.searchUserOnFail(i, str);
                return defaultSysConfigFail;
            // Every index other than 0 to 28, for example 30 or -5, is sent to
            // updateUserPrivateSetOnFail, so an out-of-range index quietly becomes this callback.
            default:
                defaultSysConfigFail = HttpUserRequest.updateUserPrivateSetOnFail(i, str);
                return defaultSysConfigFail;
        }
    }
}
