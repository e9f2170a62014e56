/*
 * Turns three static PictureViewPagerActivity methods into a Kotlin Function0 tied to one activity
 * instance. The method is chosen once, by the integer given to the constructor, and each call to
 * invoke runs that same method again.
 */
package io.token.talk.base.business.im.activity;

import kotlin.jvm.functions.Function0;

public final class PictureViewPagerFunction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final PictureViewPagerActivity activity;

    public PictureViewPagerFunction(PictureViewPagerActivity pictureViewPagerActivity, int i) {
        this.switching_field = i;
        this.activity = pictureViewPagerActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        // 0 runs initViewLambda3 and 1 runs readIntentLambda2. Every other value, including 2 and
        // negative numbers, runs readIntentLambda3. The chosen method's result is returned
        // unchanged.
        switch (this.switching_field) {
            case 0:
                obj = PictureViewPagerActivity.initViewLambda3(this.activity);
                return obj;
            case 1:
                obj = PictureViewPagerActivity.readIntentLambda2(this.activity);
                return obj;
            default:
                obj = PictureViewPagerActivity.readIntentLambda3(this.activity);
                return obj;
        }
    }
}
