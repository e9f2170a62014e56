/*
 * Click listener that forwards a click at a fixed position to the handler chosen by kind. Kinds 0
 * and 1 treat target as an Item and call its onItemClick with the position and the item. Any other
 * kind treats target as a ChoicePhotoAdapter and calls its delete callback with the position.
 */
package app.ui.listener;

import android.view.View;

import io.token.talk.base.business.network.entity.Item;
import io.token.talk.base.module.adapter.BindChoiceItemAdapter;
import io.token.talk.base.module.adapter.BindItemAdapter;
import io.token.talk.base.module.adapter.ChoicePhotoAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemClickListener implements View.OnClickListener {

    // Selects which of the bundled click actions runs
    public final int kind;
    /**
     * Cast in onClick according to kind, so a target whose type does not match kind throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Captured when the listener is built, not read from the view at click time.
     */
    public final int position;

    public ItemClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object target = this.target;
        switch (kind) {
            case 0:
                Item item = (Item) target;
                int choiceDefaultType = BindChoiceItemAdapter.defaultType;
                Function2<Integer, Item, Unit> onItemClick = item.getOnItemClick();
                // An item with no click handler ignores the click.
                if (onItemClick != null) {
                    onItemClick.invoke(Integer.valueOf(position), item);
                    return;
                }
                return;
            case 1:
                Item bindItem = (Item) target;
                int bindDefaultType = BindItemAdapter.defaultType;
                Function2<Integer, Item, Unit> bindOnItemClick = bindItem.getOnItemClick();
                if (bindOnItemClick != null) {
                    bindOnItemClick.invoke(Integer.valueOf(position), bindItem);
                    return;
                }
                return;
            // The delete callback is called with no null check, so it has to be set before this
            // fires; UploadPickerAction sets it right after building the adapter.
            default:
                ((ChoicePhotoAdapter) target).getDeleteCallback().invoke(Integer.valueOf(position));
                return;
        }
    }
}
