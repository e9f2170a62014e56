/*
 * Lets one class act as thirty different success callbacks for HTTP requests. Each instance holds
 * an index set at construction. invoke casts the single response object to the type that index's
 * handler expects and forwards it to a static method on HttpChainRequest or HttpChatRequest. Some
 * handlers take the object uncast. The handler's return value becomes the Function1 result.
 */
package io.token.talk.base.business.network.request;

import io.token.talk.base.business.network.entity.TranslateText;
import io.token.talk.base.business.network.entity.chat.GiveawayDetails;
import io.token.talk.base.business.network.entity.chat.GiveawayObj;
import io.token.talk.base.business.network.entity.chat.GiveawayParticipants;
import io.token.talk.base.business.network.entity.chat.GroupCreate;
import io.token.talk.base.business.network.entity.chat.GroupInfo;
import io.token.talk.base.business.network.entity.chat.GroupNotifications;
import io.token.talk.base.business.network.entity.chat.SessionBindInfo;
import io.token.talk.base.business.network.entity.wallet.FundWithdraw;
import io.token.talk.base.business.network.entity.wallet.FundingRechargeOrder;
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFees;
import io.token.talk.base.business.network.entity.wallet.TokenSymbolPrice;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.web3j.protocol.core.methods.response.EthGetTransactionCount;
import org.web3j.protocol.core.methods.response.EthSendTransaction;

public final class HttpRequestObjDispatchA implements Function1 {
    // Selects which request callback this instance forwards to.
    public final int switching_field;

    /**
     * Only the index is stored. The response type is fixed by the index, not by the object passed
     * in.
     */
    public HttpRequestObjDispatchA(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object R;
        // Indices 0 to 8 go to HttpChainRequest, and 9 onward go to HttpChatRequest. A payload of
        // the wrong type throws ClassCastException, but a null payload passes every cast and
        // reaches the handler. Several indices share a type: 0, 4 and 7 all cast to List, so a
        // list sent with the wrong one of these indices reaches the wrong handler without any
        // error.
        switch (this.switching_field) {
            case 0:
                // The List casts are raw, so any List passes here whatever its element type.
                R = HttpChainRequest.onChainsSuccess((List) obj);
                return R;
            case 1:
                R = HttpChainRequest.onGasSuccess((SuggestedGasFees) obj);
                return R;
            case 2:
                R = HttpChainRequest.onFundingRechargeOrderSuccess((FundingRechargeOrder) obj);
                return R;
            case 3:
                R = HttpChainRequest.onFundingWithdrawSuccess((FundWithdraw) obj);
                return R;
            case 4:
                R = HttpChainRequest.onFundingLedgerSuccess((List) obj);
                return R;
            case 5:
                R = HttpChainRequest.onTokenPriceSuccess((TokenSymbolPrice) obj);
                return R;
            case 6:
                R = HttpChainRequest.onGetTransactionNonceSuccess((EthGetTransactionCount) obj);
                return R;
            case 7:
                R = HttpChainRequest.onFundingAssetsWhiteSuccess((List) obj);
                return R;
            case 8:
                R = HttpChainRequest.onSendTransactionSuccess((EthSendTransaction) obj);
                return R;
            case 9:
                // From index 9 on, the handlers belong to HttpChatRequest. Handlers such as
                // groupJoinSuccess take the object as is, with no cast.
                R = HttpChatRequest.groupJoinSuccess(obj);
                return R;
            case 10:
                R = HttpChatRequest.groupCreateSuccess((GroupCreate) obj);
                return R;
            case 11:
                R = HttpChatRequest.giveawayDetailSuccess((GiveawayDetails) obj);
                return R;
            case 12:
                R = HttpChatRequest.groupDetailsSuccess((GroupInfo) obj);
                return R;
            case 13:
                R = HttpChatRequest.giveawayListSuccess((GiveawayObj) obj);
                return R;
            case 14:
                R = HttpChatRequest.batchJoinSuccess(obj);
                return R;
            case 15:
                R = HttpChatRequest.groupApplySuccess(obj);
                return R;
            case 16:
                R = HttpChatRequest.giveawayWinnersSuccess((GiveawayParticipants) obj);
                return R;
            case 17:
                R = HttpChatRequest.giveawayParticipantsSuccess((GiveawayParticipants) obj);
                return R;
            case 18:
                R = HttpChatRequest.groupUpdateSuccess(obj);
                return R;
            case 19:
                R = HttpChatRequest.recommendGroupsSuccess((List) obj);
                return R;
            case 20:
                R = HttpChatRequest.groupUserInfoSuccess((SessionBindInfo) obj);
                return R;
            case 21:
                R = HttpChatRequest.groupMemberUpdateSuccess(obj);
                return R;
            case 22:
                R = HttpChatRequest.translateSuccess((TranslateText) obj);
                return R;
            case 23:
                R = HttpChatRequest.groupEntryReminderSuccess(obj);
                return R;
            case 24:
                R = HttpChatRequest.groupsSuccess((List) obj);
                return R;
            case 25:
                R = HttpChatRequest.groupChatSpeedSuccess(obj);
                return R;
            case 26:
                R = HttpChatRequest.groupRemoveSuccess(obj);
                return R;
            case 27:
                R = HttpChatRequest.eventCreateSuccess(obj);
                return R;
            case 28:
                R = HttpChatRequest.groupNotificationsSuccess((GroupNotifications) obj);
                return R;
            // Any index outside 0 to 28, such as 29 or -1, goes to groupLeaveSuccess, which
            // accepts any object, so a wrong index never throws here.
            default:
                R = HttpChatRequest.groupLeaveSuccess(obj);
                return R;
        }
    }
}
