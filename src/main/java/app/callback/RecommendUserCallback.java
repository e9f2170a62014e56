/*
 * Backs the user recommendation fragment, with ids in a different order from the group callback.
 * Id 0 returns a new inner RecommendUserAdapter, id 1 toggles select-all over the listed users,
 * and any other id passes the selected users to onConfirm. The fragment's set of selected user
 * codes is shared state and is changed in place.
 */
package app.callback;

import io.token.talk.base.business.network.entity.RecommendUser;
import io.token.talk.main.RecommendUserFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecommendUserCallback implements Function0 {
    public final int id;
    public final RecommendUserFragment fragment;

    public RecommendUserCallback(RecommendUserFragment recommendUserFragment, int i) {
        this.id = i;
        this.fragment = recommendUserFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                return this.fragment.new RecommendUserAdapter();
            }
            case 1: {
                // Toggles between all users selected and none selected
                Set selected = this.fragment.getMSelectedUsers();
                if (selected.size() == this.fragment.getAdapter().getItems().size()) {
                    selected.clear();
                } else {
                    selected.clear();
                    Iterator<RecommendUser> iterator = this.fragment.getAdapter().getItems().iterator();
                    while (iterator.hasNext()) {
                        // Users with a null code are skipped, so the set can end up smaller than
                        // the list. For example, with 4 users and one null code the set holds 3,
                        // and the next toggle sees 3 != 4 and selects again instead of clearing.
                        String user_code = iterator.next().getUser_code();
                        if (user_code != null) {
                            selected.add(user_code);
                        }
                    }
                }
                this.fragment.getAdapter().notifyItemRangeChanged(0, this.fragment.getAdapter().getItemCount());
                this.fragment.updateSelectAllState();
                return Unit.INSTANCE;
            }
            default: {
                Iterable items = this.fragment.getAdapter().getItems();
                ArrayList list = new ArrayList<>();
                // The list passed to onConfirm keeps adapter order, not the order in which users
                // were selected.
                for (Object item : items) {
                    RecommendUser user = (RecommendUser) item;
                    if (this.fragment.getMSelectedUsers().contains(user.getUser_code())) {
                        list.add(item);
                    }
                }
                this.fragment.onConfirm.invoke(list);
                return Unit.INSTANCE;
            }
        }
    }
}
