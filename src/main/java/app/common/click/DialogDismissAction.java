/*
 * Runs a caller callback and then closes the platform dialog held by an AlertDialog wrapper,
 * returning Unit so that it can stand in as a Kotlin Function0.
 */
package app.common.click;

import com.app.common.dialog.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0 {

    // selects which action invoke() runs
    public final int kind;
    public final Function0 function;
    public final AlertDialog dialog;

    public DialogDismissAction(Function0 function, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.function = function;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int kind = this.kind;
        Function0 function = this.function;
        AlertDialog dialog = this.dialog;
        switch (kind) {
            case 0: {
                // The callback runs before dismiss(), so it still sees the dialog on screen; both
                // branches keep this order, and function and dialog must be non-null.
                function.invoke();
                dialog.getDialog().dismiss();
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                function.invoke();
                dialog.getDialog().dismiss();
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
