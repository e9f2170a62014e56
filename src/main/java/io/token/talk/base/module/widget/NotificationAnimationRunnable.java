/*
 * Hides or reveals a ChatNotificationView when run. Kind 0 hides the view and restores its resting
 * position and opacity. Any other kind shows the view, animating it down from above once it has
 * been laid out.
 */
package io.token.talk.base.module.widget;

import android.view.View;

public final class NotificationAnimationRunnable implements Runnable {
    public final int kind;
    public final ChatNotificationView chatNotificationView;

    public NotificationAnimationRunnable(ChatNotificationView chatNotificationView, int kind) {
        this.kind = kind;
        this.chatNotificationView = chatNotificationView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View chatNotificationView = this.chatNotificationView;
        switch (kind) {
            case 0:
                // Translation and alpha are reset so the next show starts from a
                // neutral state.
                chatNotificationView.setVisibility(View.GONE);
                chatNotificationView.setTranslationY(0.0f);
                chatNotificationView.setAlpha(1.0f);
                return;
            default:
                // Slide in from above when the view already has a height
                float height = (float) chatNotificationView.getHeight();
                // Example: a height of 120 pixels starts the view at translationY -120, then
                // animates it to 0 and its alpha to 1 over 300 ms. A height of 0, as before
                // layout, skips the animation and places the view at rest.
                if (height > 0.0f) {
                    chatNotificationView.setTranslationY(-height);
                    chatNotificationView.animate().translationY(0.0f).alpha(1.0f).setDuration(300).start();
                    return;
                }
                chatNotificationView.setTranslationY(0.0f);
                chatNotificationView.setAlpha(1.0f);
                return;
        }
    }
}
