package app.ui.focus;

import android.widget.EditText;

import com.app.common.bt.dialog.BaseDialogFragment;
import com.blankj.utilcode.util.KeyboardUtils;

import io.token.talk.base.business.base.BaseActivity;

/**
 * Runnable that acts on one EditText, with type choosing the path. Types 0 and 1 both call
 * KeyboardUtils.e. Any other value goes through BaseDialogFragment.showSoftInput.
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
                int state = BaseActivity.INITIAL_STATE;
                KeyboardUtils.e(editText);
                return;
            case 1:
                KeyboardUtils.e(editText);
                return;
            default:
                BaseDialogFragment.showSoftInput(editText);
                return;
        }
    }
}
