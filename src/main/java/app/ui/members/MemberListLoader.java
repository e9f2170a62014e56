/*
 * One Function1 serving two hosts, chosen by constructor. The UserListFragment constructor sets
 * type 0, and invoke then handles a loaded UserEntity. The FavorListActivity constructor sets type
 * 1, and invoke then handles the success of removing a star from one item. The shared index field
 * is compared against 1 in the fragment path and used as an adapter position in the activity path.
 */
package app.ui.members;

import com.app.common.utils.ToastUtil;

import io.token.talk.base.business.network.entity.UserEntity;
import io.token.talk.base.business.network.entity.UserItem;
import io.token.talk.base.business.network.entity.chat.GroupMembersIntent;
import io.token.talk.base.business.network.entity.chat.MembersType;
import io.token.talk.base.module.fragment.UserListFragment;
import io.token.talk.mine.FavorListActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MemberListLoader implements Function1 {
    public final int type;
    public final int index;
    public final Object host;

    public MemberListLoader(int i, UserListFragment userListFragment) {
        this.type = 0;
        this.index = i;
        this.host = userListFragment;
    }

    public MemberListLoader(FavorListActivity favorListActivity, int i) {
        this.type = 1;
        this.host = favorListActivity;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        Object host = this.host;
        int index = this.index;
        switch (i) {
            case 0:
                UserEntity userEntity = (UserEntity) obj;
                UserListFragment fragment = (UserListFragment) host;
                // A null entity yields a null list, which still reaches onHttpSuccess.
                ArrayList<UserItem> list = userEntity != null ? userEntity.getList() : null;
                // The extra entry is added only when index is 1 and the fragment's members intent
                // has type AT. With any other index, or a null intent, the list is passed on
                // untouched.
                if (index == 1) {
                    GroupMembersIntent groupMembersIntent = fragment.getMembersIntent();
                    MembersType membersType = groupMembersIntent != null ? groupMembersIntent.getMembersType() : null;
                    MembersType membersType2 = MembersType.AT;
                    if (membersType == membersType2) {
                        // Extra first entry for mentioning every member
                        UserItem userItem = new UserItem();
                        userItem.setUsername(fragment.getMActivity().getString(io.token.talk.base.module.R.string.mention_all_member));
                        userItem.setAvatar("https://data.chatservice.example/LOGO/DEFAULT/icon_alt_all.png");
                        userItem.setUser_code("-1");
                        // The entry goes to position 0 so it is shown first. If the list is null,
                        // it is dropped.
                        if (list != null) {
                            list.add(0, userItem);
                        }
                    }
                }
                fragment.onHttpSuccess(list);
                return Unit.INSTANCE;
            default:
                FavorListActivity activity = (FavorListActivity) host;
                // After the toast, the item at index is removed from the adapter. If that leaves
                // zero items, onRefresh runs; for example, removing the only remaining favorite
                // triggers a reload.
                ToastUtil.INSTANCE.showMessage(activity.getMActivity().getString(io.token.talk.mine.R.string.cancel_star_success));
                activity.getMItemAdapter().removeAt(index);
                if (activity.getMItemAdapter().getItems().isEmpty()) {
                    activity.onRefresh();
                }
                return Unit.INSTANCE;
        }
    }
}
