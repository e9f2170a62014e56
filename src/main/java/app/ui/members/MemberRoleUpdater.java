/*
 * Function1 completion handler for two list actions, chosen by constructor. The
 * UserItem/UserListFragment constructor (type 0) flips a member's role and refreshes its row. The
 * adapter/Function0 constructor (type 1) removes a row and signals when the list becomes empty.
 * Both paths ignore the argument passed to invoke.
 */
package app.ui.members;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.token.talk.base.business.base.pull.BaseItemAdapter;
import io.token.talk.base.business.enums.MemberRoleType;
import io.token.talk.base.business.network.entity.UserItem;
import io.token.talk.base.module.fragment.UserListFragment;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MemberRoleUpdater implements Function1 {
    public final int type;
    public final Object target;
    public final int position;
    public final Object handler;

    public MemberRoleUpdater(BaseItemAdapter target, int position, Function0 handler) {
        this.type = 1;
        this.target = target;
        this.position = position;
        this.handler = handler;
    }

    public MemberRoleUpdater(UserItem target, UserListFragment handler, int position) {
        this.type = 0;
        this.target = target;
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        Object handler = this.handler;
        int position = this.position;
        Object target = this.target;
        switch (i) {
            case 0:
                UserItem user = (UserItem) target;
                UserListFragment fragment = (UserListFragment) handler;
                // Toggle the member between admin and regular member
                int role = user.getRole();
                MemberRoleType memberRoleType = MemberRoleType.ADMIN;
                // Only ADMIN's code maps to MEMBER; any other role code, not just MEMBER, becomes
                // ADMIN on the first toggle.
                user.setRole(role == memberRoleType.getCode() ? MemberRoleType.MEMBER.getCode() : memberRoleType.getCode());
                // The same UserItem is changed in place and then set back at position, so that row
                // is redrawn with the new role.
                fragment.setData(position, user);
                return Unit.INSTANCE;
            default:
                BaseQuickAdapter adapter = (BaseQuickAdapter) target;
                Function0 onEmptyList = (Function0) handler;
                // A null adapter skips both the removal and the empty check, so onEmptyList does
                // not run in that case. When a list of one item loses its row, the items are empty
                // and onEmptyList runs once.
                if (adapter != null) {
                    adapter.removeAt(position);
                }
                if (adapter != null) {
                    List list = (List) adapter.getItems();
                    if (list != null && list.isEmpty()) {
                        onEmptyList.invoke();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
