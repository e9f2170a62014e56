/*
 * Lets one class act as thirty different no-argument finish callbacks for HTTP requests. It
 * forwards to static handlers on HttpChatRequest, HttpMarketRequest or HttpMomentRequest, chosen
 * once by the constructor's index. invoke returns the handler's result unchanged. The chat entries
 * here continue the list begun at the end of HttpRequestNoArgDispatchA.
 */
package io.token.talk.base.business.network.request;

import kotlin.jvm.functions.Function0;

public final class HttpRequestNoArgDispatchB implements Function0 {
    // Selects which request callback this instance forwards to.
    public final int switching_field;

    /**
     * The index is the only field and is set once.
     */
    public HttpRequestNoArgDispatchB(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object unit;
        // Indices 0 to 18 go to HttpChatRequest, 19 to 25 go to HttpMarketRequest, and 26 onward
        // go to HttpMomentRequest. groupUserInfoFinish is index 7 here, but groupUserInfoFail is
        // index 5 in HttpRequestIntStrDispatchB, so fail and finish indices must be looked up
        // separately.
        switch (this.switching_field) {
            case 0:
                unit = HttpChatRequest.recommendGroupsFinish();
                return unit;
            case 1:
                unit = HttpChatRequest.groupMemberUpdateFinish();
                return unit;
            case 2:
                unit = HttpChatRequest.translateFinish();
                return unit;
            case 3:
                unit = HttpChatRequest.groupEntryReminderFinish();
                return unit;
            case 4:
                unit = HttpChatRequest.groupsFinish();
                return unit;
            case 5:
                unit = HttpChatRequest.groupChatSpeedFinish();
                return unit;
            case 6:
                unit = HttpChatRequest.groupRemoveFinish();
                return unit;
            case 7:
                unit = HttpChatRequest.groupUserInfoFinish();
                return unit;
            case 8:
                unit = HttpChatRequest.eventCreateFinish();
                return unit;
            case 9:
                unit = HttpChatRequest.groupNotificationsFinish();
                return unit;
            case 10:
                unit = HttpChatRequest.groupJoinApprovalFinish();
                return unit;
            case 11:
                unit = HttpChatRequest.giveawayUpdateInfoFinish();
                return unit;
            case 12:
                unit = HttpChatRequest.groupSimpleFinish();
                return unit;
            case 13:
                unit = HttpChatRequest.groupMuteAllFinish();
                return unit;
            case 14:
                unit = HttpChatRequest.auditGroupJoinFinish();
                return unit;
            case 15:
                unit = HttpChatRequest.groupMembersFinish();
                return unit;
            case 16:
                unit = HttpChatRequest.groupInviteFinish();
                return unit;
            case 17:
                unit = HttpChatRequest.giveawayActiveFinish();
                return unit;
            case 18:
                unit = HttpChatRequest.giveawayParticipateFinish();
                return unit;
            case 19:
                // From index 19 to 25, the finish callbacks belong to HttpMarketRequest.
                unit = HttpMarketRequest.onTokenPicksFinish();
                return unit;
            case 20:
                unit = HttpMarketRequest.onTokenSearchFinish();
                return unit;
            case 21:
                unit = HttpMarketRequest.onKLineFinish();
                return unit;
            case 22:
                unit = HttpMarketRequest.onTokenInfoFinish();
                return unit;
            case 23:
                unit = HttpMarketRequest.onTokenListFinish();
                return unit;
            case 24:
                unit = HttpMarketRequest.onGlobalMetricsFinish();
                return unit;
            case 25:
                unit = HttpMarketRequest.onCollectFinish();
                return unit;
            case 26:
                // From index 26 on, the callbacks belong to HttpMomentRequest.
                unit = HttpMomentRequest.momentLikeOnFinish();
                return unit;
            case 27:
                unit = HttpMomentRequest.momentCommentsOnFinish();
                return unit;
            case 28:
                unit = HttpMomentRequest.momentNoticeCountOnFinish();
                return unit;
            // Any index not listed, for example 29, runs momentDisLikeOnFinish. Its fail
            // counterpart, momentDisLikeOnFail, is index 0 of HttpRequestIntStrDispatchC.
            default:
                unit = HttpMomentRequest.momentDisLikeOnFinish();
                return unit;
        }
    }
}
