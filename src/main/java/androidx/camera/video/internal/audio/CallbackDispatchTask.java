/*
 * Binds a target object and an int, then on run casts the target according to mode and passes the
 * int to one callback method. For mode 15 the int instead picks a list entry that is returned as
 * an activity result. Each case assumes the caller paired the mode with a matching target type,
 * and a mismatch throws ClassCastException when the task runs.
 */
package androidx.camera.video.internal.audio;

import android.app.Activity;
import android.content.Intent;

import com.raldazo.im.interfaces.IConnectionManager;
import com.raldazo.im.interfaces.IConversationManager;
import com.raldazo.im.interfaces.IMessageManager;

import io.token.talk.mine.setting.ChoiceItemActivity;

import java.util.ArrayList;
import java.util.Map;

/** Delivers an int value to a target object; mode selects the target's type and the call made. */
public final class CallbackDispatchTask implements Runnable {
	public final int mode;
	public final Object target;
	public final int value;

    public CallbackDispatchTask(Object target, int value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // The locals copy the final fields, and mode 9 reads the field directly, which holds the
        // same value.
        int mode = this.mode;
        final int value = this.value;
        final Object target = this.target;
        // Modes 4 to 15 each pick a target type (0 to 3 called library internals that no app code
        // reaches, and are left out). Any other value treats the target as an ISimpleCallback.
        switch (mode) {
            // The target here is a map entry whose value is the listener, so the int is delivered
            // as the total unread count rather than as an error code.
            case 4:
                ((IConversationManager.IConversationListener) ((Map.Entry) target).getValue()).onTotalUnreadMessageCountUpdate(value);
                return;
            case 5:
                ((IConversationManager.ICreateConversationInfoCallback) target).onError(value);
                return;
            case 6:
                ((IMessageManager.IRecallMessageCallback) target).onError(value);
                return;
            case 7:
                ((IMessageManager.IMessageCallback) target).onError(value);
                return;
            case 8:
                ((IMessageManager.IGetLocalAndRemoteMessagesCallback) target).onGetRemoteListError(value);
                return;
            // The int goes in as the last argument beside a fresh empty list, 0L and false, so the
            // callback receives no messages.
            case 9:
                ((IMessageManager.IGetMessagesCallbackV2) target).onGetRemoteMessages(new ArrayList(), 0L, false, this.value);
                return;
            case 10:
                ((IMessageManager.ISendReadReceiptCallback) target).onError(value);
                return;
            case 11:
                ((IMessageManager.IMessageReactionListCallback) target).onError(value);
                return;
            case 12:
                ((IMessageManager.IGetMuteStatusCallback) target).onError(value);
                return;
            // Only this case and the default check for null, where a null target returns silently;
            // the other cases throw NullPointerException on a null target.
            case 13:
                IMessageManager.IGetTopMessageCallback iGetTopMessageCallback = (IMessageManager.IGetTopMessageCallback) target;
                if (iGetTopMessageCallback != null) {
                    iGetTopMessageCallback.onError(value);
                    return;
                }
                return;
            case 14:
                ((IMessageManager.IGetFavoriteMessageCallback) target).onError(value);
                return;
            case 15:
                ChoiceItemActivity choiceItemActivity = (ChoiceItemActivity) target;
                Intent intent = new Intent();
                // The value is the position passed to list.get, and the entry found there is sent
                // back under the "item" extra.
                intent.putExtra("item", choiceItemActivity.list.get(value));
                // The result is set before finish so the caller receives it.
                choiceItemActivity.setResult(Activity.RESULT_OK, intent);
                choiceItemActivity.finish();
                return;
            default:
                IConnectionManager.ISimpleCallback iSimpleCallback = (IConnectionManager.ISimpleCallback) target;
                if (iSimpleCallback != null) {
                    iSimpleCallback.onError(value);
                    return;
                }
                return;
        }
    }
}
