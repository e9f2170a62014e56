/*
 * Maps an action code to a UI cleanup on UserListActivity when invoked as a Kotlin Function0. Code
 * 0 hides the progress indicator inside the search view, while code 1 and any other value dismiss
 * the activity's progress indicator; each branch returns Unit.
 */
package app.chat.callbacks;

import io.token.talk.base.module.im.activity.UserListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserListCallback implements Function0 {
    public final int action;
    public final UserListActivity activity;

    public UserListCallback(UserListActivity userListActivity, int i) {
        this.action = i;
        this.activity = userListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        UserListActivity userListActivity = this.activity;
        switch (i) {
            case 0:
                userListActivity.getBinding().searchView.setProgressGone();
                return Unit.INSTANCE;
            case 1:
                userListActivity.dismissProgress();
                return Unit.INSTANCE;
            default:
                userListActivity.dismissProgress();
                return Unit.INSTANCE;
        }
    }
}
