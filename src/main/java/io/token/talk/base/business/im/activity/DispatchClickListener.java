/*
 * Gives one View.OnClickListener class five click behaviours, chosen by the integer passed to the
 * constructor along with the object that behaviour acts on. Cases 0 and 1 forward the click to the
 * photo pager adapters of the two picture pager activities. Case 2 invokes an AboutUsClickAction.
 * Case 3 resets the unread counters of a ConversationFragment's view model. Every other value
 * toggles the check mark of an ExitGroupDialogFragment. Each branch casts target to its own type,
 * so the integer and the object must be chosen together.
 */
package io.token.talk.base.business.im.activity;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.app.common.etx.OnClickKt;
import com.app.common.logger.LogUtils;

import io.token.talk.base.module.im.JIMConstant;
import io.token.talk.base.module.im.message.MessageViewModel;
import io.token.talk.im.R;
import io.token.talk.im.conversation.ConversationFragment;
import io.token.talk.im.dialog.ExitGroupDialogFragment;
import io.token.talk.mine.setting.AboutUsClickAction;

public final class DispatchClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int switching_field;
    /**
     * Receiver for the chosen branch; if its runtime type does not match the cast in that branch,
     * onClick throws ClassCastException.
     */
    public final Object target;

    public DispatchClickListener(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 to 3 have their own branches; any other value, such as 4, 99 or -1, falls to the
        // default and toggles the exit-group check.
        switch (this.switching_field) {
            case 0:
                PictureViewPager2Activity.PhotoPagerAdapter.instantiateItemLambda3((PictureViewPager2Activity) this.target, view);
                return;
            case 1:
                PictureViewPagerActivity.PhotoPagerAdapter.instantiateItemLambda0((PictureViewPagerActivity) this.target, view);
                return;
            case 2: {
                AboutUsClickAction action = (AboutUsClickAction) this.target;
                DecelerateInterpolator interpolator = OnClickKt.decelerateInterpolator;
                action.invoke();
                return;
            }
            case 3: {
                ConversationFragment fragment = (ConversationFragment) this.target;
                MessageViewModel viewModel = fragment.messageViewModel;
                // A null view model only skips the counter reset; the back-to-bottom view is
                // hidden either way.
                if (viewModel != null) {
                    JIMConstant.INSTANCE.addJimPrefix("MessageViewModel");
                    LogUtils.d("MessageViewModel --> onNewUnReadMessages");
                    // The new-message count is set to 0 first, and then the view model's unread
                    // count is cleared.
                    viewModel.setUnReadNewMessageCount(0);
                    viewModel.clearUnreadCount();
                }
                fragment.getBinding().backToBottomView.hide();
                return;
            }
            default: {
                ExitGroupDialogFragment fragment = (ExitGroupDialogFragment) this.target;
                boolean checked = fragment.isChecked;
                // The flag is flipped and the icon is picked from the old value: an unchecked
                // dialog becomes checked and shows the blue icon, and a checked one turns gray.
                fragment.isChecked = !checked;
                int i = !checked ? R.drawable.ic_check_circle_blue : R.drawable.ic_check_circle_gray;
                fragment.getBinding().ivCheck.setImageResource(i);
                return;
            }
        }
    }
}
