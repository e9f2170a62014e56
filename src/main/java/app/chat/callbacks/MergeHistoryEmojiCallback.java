/*
 * Handles results for MergeHistoryMessageActivity as a one-argument Kotlin function, with the
 * branch fixed by the constructor's action code. Action 0 ignores its argument and shows the
 * favourite-success toast. Any other code expects an EmojiInfo, stores it for the current user and
 * schedules a refresh of the emoji GIF list.
 */
package app.chat.callbacks;

import androidx.camera.core.processing.EmojiGifRefreshRunnable;

import com.app.common.utils.ToastUtil;

import io.token.talk.base.business.network.entity.chat.EmojiInfo;
import io.token.talk.base.business.realm.repository.EmojiGifRepository;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.im.activity.MergeHistoryMessageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MergeHistoryEmojiCallback implements Function1 {
    public final int action;
    public final MergeHistoryMessageActivity activity;

    public MergeHistoryEmojiCallback(MergeHistoryMessageActivity mergeHistoryMessageActivity, int i) {
        this.action = i;
        this.activity = mergeHistoryMessageActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int action = this.action;
        MergeHistoryMessageActivity mergeHistoryMessageActivity = this.activity;
        switch (action) {
            case 0:
                ToastUtil toastUtil = ToastUtil.INSTANCE;
                String string = mergeHistoryMessageActivity.getString(io.token.talk.base.module.R.string.favor_success);
                toastUtil.showMessage(string);
                return Unit.INSTANCE;
            default:
                // A non-null argument of another type fails this cast with ClassCastException. A
                // null argument skips the whole block, so nothing is toasted, stored or refreshed.
                EmojiInfo emojiInfo = (EmojiInfo) obj;
                if (emojiInfo != null) {
                    ToastUtil toastUtil2 = ToastUtil.INSTANCE;
                    String string2 = mergeHistoryMessageActivity.getString(io.token.talk.base.module.R.string.add_success);
                    toastUtil2.showMessage(string2);
                    EmojiGifRepository repository = EmojiGifRepository.Companion.get();
                    String userId = SpTokenTalkUtils.getUserId();
                    repository.saveEmojiGif(userId, emojiInfo);
                    // The refresh is posted to run 300 ms later on the activity's handler, and it
                    // is queued only after saveEmojiGif has been called for the same user id.
                    mergeHistoryMessageActivity.getHandler().postDelayed(new EmojiGifRefreshRunnable(3), 300L);
                }
                return Unit.INSTANCE;
        }
    }
}
