/*
 * Function object for an upload activity. Kind 0 returns a new ChoicePhotoAdapter whose delete
 * callback is a kind-1 UploadCallback bound to the activity. Any other kind dismisses the
 * activity's progress and returns Unit.
 */
package app.ui.upload;

import io.token.talk.base.module.adapter.ChoicePhotoAdapter;
import io.token.talk.base.module.base.BaseUpLoadActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UploadPickerAction implements Function0 {

    // 0 builds the photo adapter, other values dismiss the progress
    public final int kind;
    public final BaseUpLoadActivity activity;

    public UploadPickerAction(BaseUpLoadActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        BaseUpLoadActivity baseUpLoadActivity = this.activity;
        switch (this.kind) {
            case 0:
                UploadCallback uploadCallback = new UploadCallback(baseUpLoadActivity, 1);
                ChoicePhotoAdapter choicePhotoAdapter = new ChoicePhotoAdapter();
                // The callback is set before the adapter is returned, so ItemClickListener's
                // delete clicks find it in place.
                choicePhotoAdapter.setDeleteCallback(uploadCallback);
                return choicePhotoAdapter;
            default:
                baseUpLoadActivity.dismissProgress();
                return Unit.INSTANCE;
        }
    }
}
