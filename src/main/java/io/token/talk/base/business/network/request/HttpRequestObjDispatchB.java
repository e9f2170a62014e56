/*
 * Lets one class act as thirty different success callbacks for HTTP requests, each tied to a
 * static handler on HttpChatRequest, HttpMarketRequest or HttpMomentRequest. The constructor's
 * index decides which handler runs and which response type the single argument is cast to. invoke
 * returns the handler's result unchanged. The chat entries here continue the list from the end of
 * HttpRequestObjDispatchA.
 */
package io.token.talk.base.business.network.request;

import io.token.talk.base.business.network.entity.UserEntity;
import io.token.talk.base.business.network.entity.chat.GiveawayActive;
import io.token.talk.base.business.network.entity.chat.GiveawayParticipate;
import io.token.talk.base.business.network.entity.chat.GroupSimpleInfo;
import io.token.talk.base.business.network.entity.market.MarketGlobalMetrics;
import io.token.talk.base.business.network.entity.market.MarketKLine;
import io.token.talk.base.business.network.entity.market.TokenMarket;
import io.token.talk.base.business.network.entity.market.TokenMarketDetails;
import io.token.talk.base.business.network.entity.moment.MomentComment;
import io.token.talk.base.business.network.entity.moment.MomentCommentInfo;
import io.token.talk.base.business.network.entity.moment.MomentData;
import io.token.talk.base.business.network.entity.moment.MomentInfo;
import io.token.talk.base.business.network.entity.moment.MomentNoticeCount;
import io.token.talk.base.business.network.entity.moment.MomentNotificationsObj;
import io.token.talk.base.business.network.entity.moment.MomentTopic;

import kotlin.jvm.functions.Function1;

public final class HttpRequestObjDispatchB implements Function1 {
    // Selects which request callback this instance forwards to.
    public final int switching_field;

    /**
     * The index is the only state; no receiver is needed because every handler is static.
     */
    public HttpRequestObjDispatchB(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object R;
        // Indices 0 to 8 go to HttpChatRequest, 9 to 15 go to HttpMarketRequest, and 16 onward go
        // to HttpMomentRequest. A null payload passes every cast and reaches the handler, while a
        // payload of the wrong type throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                R = HttpChatRequest.giveawayUpdateInfoSuccess(obj);
                return R;
            case 1:
                R = HttpChatRequest.giveawayParticipateSuccess((GiveawayParticipate) obj);
                return R;
            case 2:
                R = HttpChatRequest.groupSimpleSuccess((GroupSimpleInfo) obj);
                return R;
            case 3:
                R = HttpChatRequest.groupMuteAllSuccess(obj);
                return R;
            case 4:
                R = HttpChatRequest.auditGroupJoinSuccess(obj);
                return R;
            case 5:
                R = HttpChatRequest.groupMembersSuccess((UserEntity) obj);
                return R;
            case 6:
                R = HttpChatRequest.groupInviteSuccess(obj);
                return R;
            case 7:
                R = HttpChatRequest.giveawayActiveSuccess((GiveawayActive) obj);
                return R;
            case 8:
                R = HttpChatRequest.groupJoinApprovalSuccess(obj);
                return R;
            case 9:
                // From index 9 to 15, the handlers belong to HttpMarketRequest. Indices 9, 10 and
                // 15 all cast to TokenMarket, so the same response given the wrong one of these
                // indices is handled as a token list, a search result or picks without any error.
                R = HttpMarketRequest.onTokenListSuccess((TokenMarket) obj);
                return R;
            case 10:
                R = HttpMarketRequest.onTokenSearchSuccess((TokenMarket) obj);
                return R;
            case 11:
                R = HttpMarketRequest.onKLineSuccess((MarketKLine) obj);
                return R;
            case 12:
                R = HttpMarketRequest.onTokenInfoSuccess((TokenMarketDetails) obj);
                return R;
            case 13:
                R = HttpMarketRequest.onGlobalMetricsSuccess((MarketGlobalMetrics) obj);
                return R;
            case 14:
                R = HttpMarketRequest.onCollectSuccess(obj);
                return R;
            case 15:
                R = HttpMarketRequest.onTokenPicksSuccess((TokenMarket) obj);
                return R;
            case 16:
                // From index 16 on, the handlers belong to HttpMomentRequest. Both 20 and 28 cast
                // to MomentData, so only the index keeps the list and user-list results apart.
                R = HttpMomentRequest.momentPostsOnSuccess(obj);
                return R;
            case 17:
                R = HttpMomentRequest.momentCommentsOnSuccess((MomentComment) obj);
                return R;
            case 18:
                R = HttpMomentRequest.momentNoticeCountOnSuccess((MomentNoticeCount) obj);
                return R;
            case 19:
                R = HttpMomentRequest.momentDisLikeOnSuccess(obj);
                return R;
            case 20:
                R = HttpMomentRequest.momentListsOnSuccess((MomentData) obj);
                return R;
            case 21:
                R = HttpMomentRequest.momentCommentDeleteOnSuccess(obj);
                return R;
            case 22:
                R = HttpMomentRequest.momentCommentOnSuccess((MomentCommentInfo) obj);
                return R;
            case 23:
                R = HttpMomentRequest.momentTopicHotOnSuccess((MomentTopic) obj);
                return R;
            case 24:
                R = HttpMomentRequest.momentDeleteOnSuccess(obj);
                return R;
            case 25:
                R = HttpMomentRequest.momentDetailsOnSuccess((MomentInfo) obj);
                return R;
            case 26:
                R = HttpMomentRequest.momentForwardOnSuccess(obj);
                return R;
            case 27:
                R = HttpMomentRequest.momentPostsUpdateOnSuccess(obj);
                return R;
            case 28:
                R = HttpMomentRequest.momentUsersListsOnSuccess((MomentData) obj);
                return R;
            // Any index outside 0 to 28, such as 29, casts the payload to MomentNotificationsObj;
            // a payload of any other non-null type then throws ClassCastException.
            default:
                R = HttpMomentRequest.momentNotificationsOnSuccess((MomentNotificationsObj) obj);
                return R;
        }
    }
}
