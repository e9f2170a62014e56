/*
 * Backs the group recommendation fragment. Id 0 toggles select-all over the adapter's groups, id 1
 * hands the selected groups to the fragment's onConfirm, and any other id returns a new inner
 * RecommendUserAdapter as the function's result. The selection is the fragment's set of gids, read
 * and changed in place.
 */
package app.callback;

import io.token.talk.base.business.network.entity.RecommendGroup;
import io.token.talk.main.RecommendGroupFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecommendGroupCallback implements Function0 {
    public final int id;
    public final RecommendGroupFragment fragment;

    public RecommendGroupCallback(RecommendGroupFragment recommendGroupFragment, int i) {
        this.id = i;
        this.fragment = recommendGroupFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                // Toggles between all groups selected and none selected
                Set selected = this.fragment.getMSelectedGroups();
                // Select-all counts as on when the set size equals the item count. With 5 items
                // and 5 selected the set is cleared, and with 3 selected it is refilled with all 5
                // gids. An empty list gives 0 == 0, so the set is simply cleared.
                if (selected.size() == this.fragment.getAdapter().getItems().size()) {
                    selected.clear();
                } else {
                    selected.clear();
                    Iterator<RecommendGroup> iterator = this.fragment.getAdapter().getItems().iterator();
                    while (iterator.hasNext()) {
                        selected.add(iterator.next().getGid());
                    }
                }
                // Refreshes rows 0 through itemCount so each row redraws against the new set, then
                // lets the fragment update its select-all state.
                this.fragment.getAdapter().notifyItemRangeChanged(0, this.fragment.getAdapter().getItemCount());
                this.fragment.updateSelectAllState();
                return Unit.INSTANCE;
            }
            case 1: {
                Iterable items = this.fragment.getAdapter().getItems();
                ArrayList list = new ArrayList<>();
                for (Object item : items) {
                    RecommendGroup group = (RecommendGroup) item;
                    if (this.fragment.getMSelectedGroups().contains(group.getGid())) {
                        list.add(item);
                    }
                }
                this.fragment.onConfirm.invoke(list);
                return Unit.INSTANCE;
            }
            default: {
                return this.fragment.new RecommendUserAdapter();
            }
        }
    }
}
