/*
 * Supplies two no-argument actions for ChatBackgroundActivity, chosen by kind. Kind 0 returns a
 * new ListItemAdapter inner instance tied to the activity. Any other kind opens the album picker
 * for images, and picked results reach a ChatBackgroundCallback built with kind 2 over the same
 * activity.
 */
package io.token.talk.mine.setting;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectMimeType;

import io.token.talk.base.business.picture.PictureSelector;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatBackgroundAction implements Function0 {
    public final int kind;
    public final ChatBackgroundActivity activity;

    public ChatBackgroundAction(ChatBackgroundActivity chatBackgroundActivity, int kind) {
        this.kind = kind;
        this.activity = chatBackgroundActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ChatBackgroundActivity chatBackgroundActivity = this.activity;
        switch (kind) {
            case 0: {
                // Returns the adapter itself rather than Unit, so callers of this kind get a fresh
                // adapter on every invoke.
                return chatBackgroundActivity.new ListItemAdapter();
            }
            default: {
                PictureSelector pictureSelector = PictureSelector.INSTANCE;
                FragmentActivity mActivity = chatBackgroundActivity.getMActivity();
                ArrayList arrayList = new ArrayList();
                int ofImage = SelectMimeType.ofImage();
                ChatBackgroundCallback callback = new ChatBackgroundCallback(chatBackgroundActivity, 2);
                pictureSelector.getClass();
                // The list passed in is new and empty on each call, so no earlier selection is
                // handed to the picker.
                PictureSelector.selectAlbum(ofImage, 1, 1024, 1, 2, mActivity, arrayList, callback, false, true, false);
                return Unit.INSTANCE;
            }
        }
    }
}
