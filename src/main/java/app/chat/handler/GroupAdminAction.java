/*
 * A no-argument callback tied to one GroupSetAdminActivity, whose action is picked by the kind
 * given at construction. Kind 0 opens the user list for the activity's targetId in ADMIN mode and
 * returns Unit. Any other kind returns a new inner GroupSetAdminAdapter of that activity, so the
 * caller must know which kind it built in order to use the result.
 */
package app.chat.handler;

import androidx.fragment.app.FragmentActivity;

import io.token.talk.base.business.network.entity.chat.MembersType;
import io.token.talk.base.module.im.activity.UserListActivity;
import io.token.talk.im.activity.GroupSetAdminActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupAdminAction implements Function0 {

    public GroupAdminAction(GroupSetAdminActivity groupSetAdminActivity, int i) {
        this.kind = i;
        this.activity = groupSetAdminActivity;
    }

    public final int kind;
    public final GroupSetAdminActivity activity;

    @Override
    public final Object invoke() {
        int i = this.kind;
        GroupSetAdminActivity groupSetAdminActivity = this.activity;
        switch (i) {
            case 0:
                FragmentActivity fragmentActivity = groupSetAdminActivity.getMActivity();
                String str = groupSetAdminActivity.targetId;
                UserListActivity.Companion.start(fragmentActivity, str, MembersType.ADMIN, 100);
                return Unit.INSTANCE;
            default:
                // A new adapter instance is made on every call; none is cached here.
                return groupSetAdminActivity.new GroupSetAdminAdapter();
        }
    }
}
