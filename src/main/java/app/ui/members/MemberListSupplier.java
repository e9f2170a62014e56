/*
 * Function0 whose type decides what it produces for a UserListFragment. Types 0, 3 and any other
 * value run the fragment's searchCallback and return Unit. Type 1 inflates the members header
 * binding, and type 2 creates a ListHeadAdapter bound to this fragment.
 */
package app.ui.members;

import android.view.LayoutInflater;

import io.token.talk.base.business.databinding.BasePullListBinding;
import io.token.talk.base.module.databinding.HeadMembersBinding;
import io.token.talk.base.module.fragment.UserListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MemberListSupplier implements Function0 {
    public final int type;
    public final UserListFragment fragment;

    public MemberListSupplier(int i, UserListFragment userListFragment) {
        this.type = i;
        this.fragment = userListFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        UserListFragment userListFragment = this.fragment;
        switch (i) {
            case 0:
                userListFragment.searchCallback.invoke();
                return Unit.INSTANCE;
            case 1:
                // Inflated against listRv with attachToRoot set to false, so the parent supplies
                // layout params but the view is not added. The caller must attach it itself, for
                // example as an adapter header.
                return HeadMembersBinding.inflate(LayoutInflater.from(userListFragment.getMActivity()), ((BasePullListBinding) userListFragment.getBinding()).listRv, false);
            case 2:
                // Inner-class creation ties the new adapter to this fragment instance.
                return userListFragment.new ListHeadAdapter();
            case 3:
                userListFragment.searchCallback.invoke();
                return Unit.INSTANCE;
            default:
                userListFragment.searchCallback.invoke();
                return Unit.INSTANCE;
        }
    }
}
