/*
 * Handles a tap on a ChatNotificationView by running the view's optional notificationClickListener
 * callback and then dismissing the view with its animation. The callback runs first, and the
 * dismissal happens whether or not a callback is set.
 */
package io.token.talk.base.module.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class NotificationClickListener implements View.OnClickListener {
    public final ChatNotificationView chatNotificationView;

    public NotificationClickListener(ChatNotificationView chatNotificationView) {
        this.chatNotificationView = chatNotificationView;
    }

    @Override
    public final void onClick(View view) {
        ChatNotificationView chatNotificationView = this.chatNotificationView;
        Function0 notificationClickListener = chatNotificationView.notificationClickListener;
        if (notificationClickListener != null) {
            notificationClickListener.invoke();
        }
        chatNotificationView.dismissWithAnimation();
    }
}
