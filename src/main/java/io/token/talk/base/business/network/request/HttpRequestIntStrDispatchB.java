/*
 * Lets one class act as thirty different failure callbacks for HTTP requests, forwarding an
 * (Integer, String) pair to static handlers on HttpChatRequest, HttpMarketRequest or
 * HttpMomentRequest. The index passed to the constructor picks the handler once. invoke returns
 * that handler's result unchanged. The chat failures here continue the run started at the end of
 * HttpRequestIntStrDispatchA.
 */
package io.token.talk.base.business.network.request;

import kotlin.jvm.functions.Function2;

public final class HttpRequestIntStrDispatchB implements Function2 {
    // Selects which request callback this instance forwards to.
    public final int switching_field;

    /**
     * The index is the only state; no receiver is needed because every handler here is static.
     */
    public HttpRequestIntStrDispatchB(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are unboxed and cast once, before the switch. A null first argument
        // throws NullPointerException for every index, even before any handler is chosen.
        int i = (Integer) obj;
        String str = (String) obj2;
        Object defaultSysConfigFail;
        // Indices 0 to 19 go to HttpChatRequest, 20 to 26 go to HttpMarketRequest, and 27 onward
        // go to HttpMomentRequest. These numbers do not match HttpRequestNoArgDispatchB:
        // translateFail is index 3 here, while translateFinish is index 2 there.
        switch (this.switching_field) {
            case 0:
                defaultSysConfigFail = HttpChatRequest.groupUpdateFail(i, str);
                return defaultSysConfigFail;
            case 1:
                defaultSysConfigFail = HttpChatRequest.recommendGroupsFail(i, str);
                return defaultSysConfigFail;
            case 2:
                defaultSysConfigFail = HttpChatRequest.groupMemberUpdateFail(i, str);
                return defaultSysConfigFail;
            case 3:
                defaultSysConfigFail = HttpChatRequest.translateFail(i, str);
                return defaultSysConfigFail;
            case 4:
                defaultSysConfigFail = HttpChatRequest.groupEntryReminderFail(i, str);
                return defaultSysConfigFail;
            case 5:
                defaultSysConfigFail = HttpChatRequest.groupUserInfoFail(i, str);
                return defaultSysConfigFail;
            case 6:
                defaultSysConfigFail = HttpChatRequest.groupsFail(i, str);
                return defaultSysConfigFail;
            case 7:
                defaultSysConfigFail = HttpChatRequest.groupChatSpeedFail(i, str);
                return defaultSysConfigFail;
            case 8:
                defaultSysConfigFail = HttpChatRequest.groupRemoveFail(i, str);
                return defaultSysConfigFail;
            case 9:
                defaultSysConfigFail = HttpChatRequest.eventCreateFail(i, str);
                return defaultSysConfigFail;
            case 10:
                defaultSysConfigFail = HttpChatRequest.groupNotificationsFail(i, str);
                return defaultSysConfigFail;
            case 11:
                defaultSysConfigFail = HttpChatRequest.groupJoinApprovalFail(i, str);
                return defaultSysConfigFail;
            case 12:
                defaultSysConfigFail = HttpChatRequest.giveawayUpdateInfoFail(i, str);
                return defaultSysConfigFail;
            case 13:
                defaultSysConfigFail = HttpChatRequest.groupSimpleFail(i, str);
                return defaultSysConfigFail;
            case 14:
                defaultSysConfigFail = HttpChatRequest.groupMuteAllFail(i, str);
                return defaultSysConfigFail;
            case 15:
                defaultSysConfigFail = HttpChatRequest.auditGroupJoinFail(i, str);
                return defaultSysConfigFail;
            case 16:
                defaultSysConfigFail = HttpChatRequest.giveawayParticipateFail(i, str);
                return defaultSysConfigFail;
            case 17:
                defaultSysConfigFail = HttpChatRequest.groupMembersFail(i, str);
                return defaultSysConfigFail;
            case 18:
                defaultSysConfigFail = HttpChatRequest.groupInviteFail(i, str);
                return defaultSysConfigFail;
            case 19:
                defaultSysConfigFail = HttpChatRequest.giveawayActiveFail(i, str);
                return defaultSysConfigFail;
            case 20:
                // From index 20 to 26, the failures are market requests handled by
                // HttpMarketRequest.
                defaultSysConfigFail = HttpMarketRequest.onTokenPicksFail(i, str);
                return defaultSysConfigFail;
            case 21:
                defaultSysConfigFail = HttpMarketRequest.onTokenSearchFail(i, str);
                return defaultSysConfigFail;
            case 22:
                defaultSysConfigFail = HttpMarketRequest.onKLineFail(i, str);
                return defaultSysConfigFail;
            case 23:
                defaultSysConfigFail = HttpMarketRequest.onTokenInfoFail(i, str);
                return defaultSysConfigFail;
            case 24:
                defaultSysConfigFail = HttpMarketRequest.onTokenListFail(i, str);
                return defaultSysConfigFail;
            case 25:
                defaultSysConfigFail = HttpMarketRequest.onGlobalMetricsFail(i, str);
                return defaultSysConfigFail;
            case 26:
                defaultSysConfigFail = HttpMarketRequest.onCollectFail(i, str);
                return defaultSysConfigFail;
            case 27:
                // From index 27 on, the failures belong to HttpMomentRequest, and the list goes on
                // at index 0 of HttpRequestIntStrDispatchC.
                defaultSysConfigFail = HttpMomentRequest.momentLikeOnFail(i, str);
                return defaultSysConfigFail;
            case 28:
                defaultSysConfigFail = HttpMomentRequest.momentCommentsOnFail(i, str);
                return defaultSysConfigFail;
            // Any index not listed above, such as 29 or -1, lands here and calls
            // momentNoticeCountOnFail.
            default:
                defaultSysConfigFail = HttpMomentRequest.momentNoticeCountOnFail(i, str);
                return defaultSysConfigFail;
        }
    }
}
