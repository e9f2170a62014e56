/*
 * Fallback message view provider that accepts any data item and shows a plain TextView with a
 * fixed notice that this UI type is not supported yet. Binding does nothing, because the text is
 * set once when the holder is created and nothing depends on the item.
 */
package io.token.talk.base.module.im.message.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import io.token.talk.base.module.im.message.IViewProviderListener;
import io.token.talk.base.module.im.message.MessageViewHolder;

import java.util.List;

public class DefaultProvider<T> implements IViewProvider<T> {
    @Override
    public final MessageViewHolder createViewHolder(int viewType, ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setText("暂不支持此 UI 类型");
        MessageViewHolder viewHolder = new MessageViewHolder(parent.getContext(), textView);
        return viewHolder;
    }

    @Override
    public final boolean isForViewType(Object data) {
        // Matches every argument, including null.
        return true;
    }

    @Override
    public final void bindViewHolder(MessageViewHolder holder, Object model, int position, List<?> payloads, IViewProviderListener itemEventListener) {
        return;
    }
}
