/*
 * Runs one of two click handlers for AboutUsActivity, chosen by the kind passed at construction.
 * Kind 0 tracks a run of quick successive clicks in the activity's pendingCount and lastClickTime
 * fields. Any other kind shows a toast with the version_current_latest string. The activity owns
 * both fields, so every instance built over the same activity shares that click state.
 */
package io.token.talk.mine.setting;

import com.app.common.utils.DateUtils;
import com.app.common.utils.ToastUtil;

import io.token.talk.mine.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AboutUsClickAction implements Function0 {
    public final int kind;
    public final AboutUsActivity activity;

    public AboutUsClickAction(AboutUsActivity aboutUsActivity, int kind) {
        this.kind = kind;
        this.activity = aboutUsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        AboutUsActivity aboutUsActivity = this.activity;
        switch (kind) {
            case 0: {
                int defaultCode = AboutUsActivity.DEFAULT_CODE;
                long timeStamp = DateUtils.getTimeStamp();
                int count = aboutUsActivity.pendingCount;
                // Count clicks that follow each other within a second; a slower click resets the count.
                if (count == 0 || timeStamp - aboutUsActivity.lastClickTime < 1000) {
                    int nextCount = count + 1;
                    aboutUsActivity.pendingCount = nextCount;
                    aboutUsActivity.lastClickTime = timeStamp;
                } else {
                    // On reset, lastClickTime is left as it was, and the next click still counts
                    // because count is 0. Example: clicks at 5000, 5600 and 7000 ms give counts 1,
                    // 2, then 0.
                    aboutUsActivity.pendingCount = 0;
                }
                return Unit.INSTANCE;
            }
            default: {
                int defaultCode = AboutUsActivity.DEFAULT_CODE;
                ToastUtil.INSTANCE.showMessage(aboutUsActivity.getString(R.string.version_current_latest));
                return Unit.INSTANCE;
            }
        }
    }
}
