/*
 * Turns two static PictureViewPager2Activity methods into a Kotlin Function0 tied to one activity
 * instance. The constructor's integer fixes the branch for the object's whole life. 0 runs
 * initViewLambda2, and any other value, such as 1 or 5, runs initViewLambda3. invoke passes that
 * method's result back as is.
 */
package io.token.talk.base.business.im.activity;

import kotlin.jvm.functions.Function0;

public final class PictureViewPager2Function implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final PictureViewPager2Activity activity;

    public PictureViewPager2Function(PictureViewPager2Activity pictureViewPager2Activity, int i) {
        this.switching_field = i;
        this.activity = pictureViewPager2Activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        switch (this.switching_field) {
            case 0:
                obj = PictureViewPager2Activity.initViewLambda2(this.activity);
                return obj;
            default:
                obj = PictureViewPager2Activity.initViewLambda3(this.activity);
                return obj;
        }
    }
}
