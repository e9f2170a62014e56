/*
 * Callback that records a new follow status on one friend-list row and hands the row back to the
 * fragment's list adapter. The constructor fixes the user item, the fragment, the row position and
 * a mode. invoke ignores its argument except to require an Integer, writes the status picked by
 * the mode, then calls the adapter's set with the stored position.
 */
package app.callbacks;

import io.token.talk.base.business.base.pull.BaseListPullLoadFragment;
import io.token.talk.base.business.enums.FollowStatusEnum;
import io.token.talk.base.business.network.entity.UserItem;
import io.token.talk.mine.friend.FriendListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FollowStatusUpdater implements Function1 {

    // Selects which follow status is written to the item.
    public final int mode;
    public final UserItem item;
    public final FriendListFragment fragment;
    public final int position;

    /**
     * Arguments arrive as item, fragment, position, mode, so the two trailing ints are easy to
     * swap: i becomes position and i2 becomes mode.
     */
    public FollowStatusUpdater(UserItem item, FriendListFragment fragment, int i, int i2) {
        this.mode = i2;
        this.item = item;
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        int i = this.position;
        BaseListPullLoadFragment baseListPullLoadFragment = this.fragment;
        UserItem userItem = this.item;
        ((Integer) obj).intValue();
        switch (mode) {
            case 0:
                if (userItem != null) {
                    userItem.setFollow_status(FollowStatusEnum.FOLLOWED_ME.getCode());
                }
                baseListPullLoadFragment.getMItemAdapter().set(i, userItem);
                return Unit.INSTANCE;
            case 1:
                if (userItem != null) {
                    userItem.setFollow_status(FollowStatusEnum.I_FOLLOWED.getCode());
                }
                baseListPullLoadFragment.getMItemAdapter().set(i, userItem);
                return Unit.INSTANCE;
            case 2:
                if (userItem != null) {
                    userItem.setFollow_status(FollowStatusEnum.UN_FOLLOWED.getCode());
                }
                baseListPullLoadFragment.getMItemAdapter().set(i, userItem);
                return Unit.INSTANCE;
            // Every mode other than 0, 1 or 2 marks the user as a mutual follow. In every branch
            // the adapter's set runs even when the item is null.
            default:
                if (userItem != null) {
                    userItem.setFollow_status(FollowStatusEnum.MUTUAL_FOLLOW.getCode());
                }
                baseListPullLoadFragment.getMItemAdapter().set(i, userItem);
                return Unit.INSTANCE;
        }
    }
}
