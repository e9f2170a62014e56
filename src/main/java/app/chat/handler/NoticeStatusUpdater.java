/*
 * Sets a new status on one notification of a NoticeActivity's list, ignoring the value it is
 * invoked with. Kind 0 sets status 1 and any other kind sets status 2. Both then pass the same
 * changed object back to the activity through setData at the stored position.
 */
package app.chat.handler;

import io.token.talk.base.business.base.pull.BaseListPullLoadActivity;
import io.token.talk.base.business.network.entity.chat.Notifications;
import io.token.talk.im.activity.NoticeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoticeStatusUpdater implements Function1<Object, Unit> {

    /**
     * The argument order differs from the field order: position comes first and kind second.
     */
    public NoticeStatusUpdater(int i, int i2, Notifications notifications, NoticeActivity noticeActivity) {
        this.kind = i2;
        this.notifications = notifications;
        this.activity = noticeActivity;
        this.position = i;
    }

    public final int kind;
    public final Notifications notifications;
    public final NoticeActivity activity;
    public final int position;

    @Override
    public final Unit invoke(Object obj) {
        int i = this.kind;
        int i2 = this.position;
        BaseListPullLoadActivity baseListPullLoadActivity = this.activity;
        Notifications notifications = this.notifications;
        switch (i) {
            case 0:
                notifications.setStatus(1);
                baseListPullLoadActivity.setData(i2, notifications);
                return Unit.INSTANCE;
            default:
                notifications.setStatus(2);
                baseListPullLoadActivity.setData(i2, notifications);
                return Unit.INSTANCE;
        }
    }
}
