/*
 * Takes a member-list result for a GroupSetAdminActivity and shows only its admins. For any kind
 * other than 0 it instead asks the activity to load its members again. Kind 0 filters the
 * UserEntity list by role and submits the filtered list to the activity's adapter. It then sets
 * the two divider lines and the add-admin row from that list's size.
 */
package app.chat.handler;

import android.view.View;
import io.token.talk.base.business.enums.MemberRoleType;
import io.token.talk.base.business.network.entity.UserEntity;
import io.token.talk.base.business.network.entity.UserItem;
import io.token.talk.im.activity.GroupSetAdminActivity;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupAdminListUpdater implements Function1 {

    public GroupAdminListUpdater(GroupSetAdminActivity groupSetAdminActivity, int i) {
        this.kind = i;
        this.activity = groupSetAdminActivity;
    }

    public final int kind;
    public final GroupSetAdminActivity activity;

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList;
        int i = this.kind;
        GroupSetAdminActivity groupSetAdminActivity = this.activity;
        switch (i) {
            case 0:
                UserEntity userEntity = (UserEntity) obj;
                // A null entity or a null list leaves arrayList null, and that null is submitted
                // as is rather than as an empty list.
                if (userEntity == null || (arrayList = userEntity.getList()) == null) {
                    arrayList = null;
                } else {
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : arrayList) {
                        // Example: roles ADMIN, member, ADMIN give a new list of the two ADMIN
                        // items in their original order, and the source list is left as it was.
                        if (((UserItem) obj2).getRole() == MemberRoleType.ADMIN.getCode()) {
                            arrayList2.add(obj2);
                        }
                    }
                    arrayList = arrayList2;
                }
                groupSetAdminActivity.getAdapter().submitList(arrayList);
                // The two divider lines swap depending on whether any admin is shown.
                if (arrayList == null || arrayList.isEmpty()) {
                    groupSetAdminActivity.getBinding().viewLine1.setVisibility(View.GONE);
                    groupSetAdminActivity.getBinding().viewLine2.setVisibility(View.VISIBLE);
                } else {
                    groupSetAdminActivity.getBinding().viewLine1.setVisibility(View.VISIBLE);
                    groupSetAdminActivity.getBinding().viewLine2.setVisibility(View.GONE);
                }
                // The add-admin row shows only for 0 to 2 admins: with 2 it stays visible, while
                // with 3 or more, or with a null list, it is hidden.
                if (arrayList == null || arrayList.size() >= 3) {
                    groupSetAdminActivity.getBinding().llAddAdmin.setVisibility(View.GONE);
                } else {
                    groupSetAdminActivity.getBinding().llAddAdmin.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            default:
                groupSetAdminActivity.loadMembers();
                return Unit.INSTANCE;
        }
    }
}
