package app.ui.focus;

import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Runnable that acts on one EditText, with type choosing the path. Every type shows the soft
 * keyboard for it (0 from BaseActivity, 1 from BaseFragment, others from BaseDialogFragment).
 */
public final class ShowKeyboardTask implements Runnable {
    public final int type;
    public final EditText editText;

    public ShowKeyboardTask(EditText editText, int i) {
        this.type = i;
        this.editText = editText;
    }

    @Override
    public final void run() {
        int i = this.type;
        EditText editText = this.editText;
        switch (i) {
            case 0:
                KeyboardUtils.showSoftInput(editText);
                return;
            case 1:
                KeyboardUtils.showSoftInput(editText);
                return;
            default:
                KeyboardUtils.showSoftInput(editText);
                return;
        }
    }
}
