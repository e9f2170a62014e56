/*
 * Returns a preset value or callback result chosen by the action code given at construction. The
 * codes are grouped by source: 0 to 6 cover chat, wallet and settings helpers, 7 to 11 the
 * HttpRequest defaults, 12 to 16 the SolanaHttpRequest defaults and 17 to 21 the TronHttpRequest
 * defaults. Codes 22 to 24 go to HttpAccountRequest, and everything else goes to HttpAppRequest.
 * The object holds only the code and reads no instance state of its own.
 */
package app.network.dispatch;

import io.token.talk.base.business.network.HttpRequest;
import io.token.talk.base.business.network.SolanaHttpRequest;
import io.token.talk.base.business.network.TronHttpRequest;
import io.token.talk.base.business.network.entity.chat.GroupMembersIntent;
import io.token.talk.base.business.network.entity.wallet.DAppFunData;
import io.token.talk.base.business.network.request.HttpAccountRequest;
import io.token.talk.base.business.network.request.HttpAppRequest;
import io.token.talk.base.module.adapter.BindItemAdapter;
import io.token.talk.base.module.im.input.widget.RecordButton;
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifActivity;
import io.token.talk.base.module.im.input.widget.emoji.EmojiView;
import io.token.talk.mine.general.GeneralSettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequestDispatcher implements Function0 {
    public final int action;

    /**
     * Any code above 28 or below 0 reaches the default branch, which returns
     * HttpAppRequest.defaultGetLatestVersionFinish().
     */
    public RequestDispatcher(int i) {
        this.action = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        switch (i) {
            case 0:
                return GroupMembersIntent.invokeOnDismiss();
            case 1:
                // Codes 1, 3, 4 and 5 return Unit.INSTANCE; their only other step is reading a
                // companion object or static field.
                RecordButton.Companion recordCompanion = RecordButton.Companion;
                return Unit.INSTANCE;
            case 2:
                return DAppFunData.emptyCancelAction();
            case 3:
                EmojiGifActivity.Companion companion = EmojiGifActivity.Companion;
                return Unit.INSTANCE;
            case 4:
                EmojiGifActivity.Companion companion2 = EmojiGifActivity.Companion;
                return Unit.INSTANCE;
            case 5:
                int i3 = EmojiView.defaultValue;
                return Unit.INSTANCE;
            case 6:
                // Code 6 returns a new BindItemAdapter built with false on every call, not a
                // shared instance.
                GeneralSettingActivity.Companion companion3 = GeneralSettingActivity.Companion;
                return new BindItemAdapter(false);
            case 7:
                // Codes 7 to 11 return, in order, the finish, complete, cancel, start and end
                // defaults of HttpRequest.Companion. Codes 12 to 16 repeat the same five for
                // SolanaHttpRequest.Companion.
                return ((HttpRequest.Companion) null).defaultFinish();
            case 8:
                return ((HttpRequest.Companion) null).defaultComplete();
            case 9:
                return ((HttpRequest.Companion) null).defaultCancel();
            case 10:
                return ((HttpRequest.Companion) null).defaultStart();
            case 11:
                return ((HttpRequest.Companion) null).defaultEnd();
            case 12:
                return ((SolanaHttpRequest.Companion) null).defaultFinish();
            case 13:
                return ((SolanaHttpRequest.Companion) null).defaultComplete();
            case 14:
                return ((SolanaHttpRequest.Companion) null).defaultCancel();
            case 15:
                return ((SolanaHttpRequest.Companion) null).defaultStart();
            case 16:
                return ((SolanaHttpRequest.Companion) null).defaultEnd();
            case 17:
                // Codes 17 to 21 map to the no-op finish variants of TronHttpRequest.Companion,
                // whose names differ from the HttpRequest set.
                return ((TronHttpRequest.Companion) null).noopFinish();
            case 18:
                return ((TronHttpRequest.Companion) null).noopFinishRequest();
            case 19:
                return ((TronHttpRequest.Companion) null).noopFinishThree();
            case 20:
                return ((TronHttpRequest.Companion) null).noopFinishAnalyze();
            case 21:
                return ((TronHttpRequest.Companion) null).noopFinishTwo();
            case 22:
                // Codes 22 to 24 return the login, check-token and sign-message finish results of
                // HttpAccountRequest.
                return HttpAccountRequest.ignoreLoginFinish();
            case 23:
                return HttpAccountRequest.ignoreCheckTokenFinish();
            case 24:
                return HttpAccountRequest.ignoreSignMessageFinish();
            case 25:
                // Codes 25 to 28 return the version, URL-validate, chat-background and reports
                // finish results of HttpAppRequest.
                return HttpAppRequest.defaultGetVersionFinish();
            case 26:
                return HttpAppRequest.defaultUrlValidateFinish();
            case 27:
                return HttpAppRequest.defaultChatBackgroundFinish();
            case 28:
                return HttpAppRequest.defaultReportsFinish();
            default:
                return HttpAppRequest.defaultGetLatestVersionFinish();
        }
    }
}
