/*
 * Reports a tap on a message item to an IViewProviderListener as a Kotlin Function0, passing the
 * item position and UiMessage captured at construction together with a click type chosen by kind.
 * Kind 0 sends SELECT_CLICK; every other kind sends USER_PORTRAIT_CLICK.
 */
package app.message.viewclick;

import io.token.talk.base.module.im.message.IViewClick;
import io.token.talk.base.module.im.message.IViewProviderListener;
import io.token.talk.base.module.im.message.bean.UiMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewClickAction implements Function0 {

    // selects which click is reported
    public final int kind;
    public final IViewProviderListener listener;
    public final int position;
    public final UiMessage message;

    public ViewClickAction(IViewProviderListener listener, int position, UiMessage message, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.position = position;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int kind = this.kind;
        IViewProviderListener listener = this.listener;
        switch (kind) {
            case 0: {
                // A null listener skips the report, yet invoke() still returns Unit, so the caller
                // cannot tell whether anything was notified.
                if (listener != null) {
                    // The fourth argument is always null from this class.
                    listener.onViewClick(this.position, IViewClick.SELECT_CLICK, this.message, null);
                }
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                if (listener != null) {
                    listener.onViewClick(this.position, IViewClick.USER_PORTRAIT_CLICK, this.message, null);
                }
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                if (listener != null) {
                    listener.onViewClick(this.position, IViewClick.USER_PORTRAIT_CLICK, this.message, null);
                }
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
