/*
 * Shows a failure toast for a GroupSettingActivity made of the set_failed string, a space and the
 * stored code. Both kinds produce the same text; for code 500 the message ends with " 500".
 */
package app.chat.handler;

import com.app.common.utils.ToastUtil;

import io.token.talk.im.R;
import io.token.talk.im.activity.GroupSettingActivity;

public final class SetFailedToast implements Runnable {

    /**
     * The code comes second and kind third in the constructor.
     */
    public SetFailedToast(GroupSettingActivity groupSettingActivity, int i, int i2) {
        this.kind = i2;
        this.activity = groupSettingActivity;
        this.code = i;
    }

    public final int kind;
    public final GroupSettingActivity activity;
    public final int code;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ToastUtil toastUtil = ToastUtil.INSTANCE;
                toastUtil.showMessage(this.activity.getMActivity().getString(R.string.set_failed) + " " + this.code);
                return;
            default:
                ToastUtil toastUtil2 = ToastUtil.INSTANCE;
                toastUtil2.showMessage(this.activity.getMActivity().getString(R.string.set_failed) + " " + this.code);
                return;
        }
    }
}
