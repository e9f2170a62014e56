/*
 * Zero-argument callback tied to a friend-list fragment, with a result that depends on the mode.
 * Mode 0 hides the search view's progress indicator and returns Unit. Any other mode builds and
 * returns a new SearchView for the fragment's activity.
 */
package app.callbacks;

import io.token.talk.base.module.widget.SearchView;
import io.token.talk.mine.friend.FriendListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FriendSearchAction implements Function0 {
    public final int mode;
    public final FriendListFragment fragment;

    @Override
    public final Object invoke() {
        int mode = this.mode;
        FriendListFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                fragment.getSearchView().setProgressGone();
                return Unit.INSTANCE;
            default:
                // Callers of non-zero modes get a SearchView back rather than Unit.
                return new SearchView(fragment.getMActivity(), null);
        }
    }

    public FriendSearchAction(FriendListFragment friendListFragment, int i) {
        this.mode = i;
        this.fragment = friendListFragment;
    }
}
