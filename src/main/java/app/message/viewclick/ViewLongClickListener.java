/*
 * Long-press handler for a message item that forwards the pressed view, the item position and the
 * UiMessage to an IViewProviderListener. Both branches pass USER_PORTRAIT_CLICK, so kind does not
 * change the outcome.
 */
package app.message.viewclick;

import android.view.View;

import io.token.talk.base.module.im.message.IViewClick;
import io.token.talk.base.module.im.message.IViewProviderListener;
import io.token.talk.base.module.im.message.bean.UiMessage;

public final class ViewLongClickListener implements View.OnLongClickListener {

    // selects which long click is reported
    public final int kind;
    public final IViewProviderListener listener;
    public final int position;
    public final UiMessage message;

    public ViewLongClickListener(IViewProviderListener listener, int position, UiMessage message, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.position = position;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        IViewProviderListener listener = this.listener;
        switch (kind) {
            case 0: {
                if (listener != null) {
                    listener.onViewLongClick(view, this.position, IViewClick.USER_PORTRAIT_CLICK, this.message);
                }
                // Returning true tells Android that the long press was consumed, so no further
                // long-click handling follows, even when the listener is null and nothing was
                // reported.
                return true;
            }
            default: {
                IViewProviderListener iViewProviderListener = listener;
                if (iViewProviderListener != null) {
                    iViewProviderListener.onViewLongClick(view, this.position, IViewClick.USER_PORTRAIT_CLICK, this.message);
                }
                return true;
            }
        }
    }
}
