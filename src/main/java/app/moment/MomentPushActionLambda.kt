/*
 * Holds the posting screen's no-argument actions: closing it, dismissing progress after a publish
 * request, picking photos, and opening the @-user or topic picker. Each picker branch first hides
 * the keyboard. It then shows the dialog through BaseDialogFragment.showDialog and sets a
 * MomentPushInputLambda as its listener, with type 4 for users and type 0 for topics, so the
 * chosen item goes into the text.
 */
package app.moment

import android.view.View
import com.app.common.bt.dialog.BaseDialogFragment
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.moment.MomentPushActivity
import io.token.talk.moment.dialog.MomentAtUserDialogFragment
import io.token.talk.moment.dialog.MomentTopicDialogFragment

/**
 * Parameterless actions of [MomentPushActivity], selected by [type].
 */
class MomentPushActionLambda(val activity: MomentPushActivity, val type: Int) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> activity.finish()
            // Types 1 and 2 are passed as the last callback of the update and create requests in
            // MomentPushInputLambda type 3.
            1 -> activity.dismissProgress()
            2 -> activity.dismissProgress()
            3 -> activity.onChoicePhoto()
            4 -> {
                KeyboardUtils.hideSoftInput(activity.binding.etContent)
                val mActivity = activity.mActivity
                val callback = MomentPushInputLambda(activity, 4)
                // The cast assumes showDialog returns an instance of the requested class and
                // throws otherwise.
                val fragment = BaseDialogFragment.showDialog(
                    mActivity,
                    MomentAtUserDialogFragment::class.java
                ) as MomentAtUserDialogFragment
                fragment.listener = callback
            }
            5 -> {
                KeyboardUtils.hideSoftInput(activity.binding.etContent)
                val mActivity = activity.mActivity
                val callback = MomentPushInputLambda(activity, 0)
                val fragment = BaseDialogFragment.showDialog(
                    mActivity,
                    MomentTopicDialogFragment::class.java
                ) as MomentTopicDialogFragment
                fragment.listener = callback
            }
            else -> {
                // Does nothing if the emoji panel is already visible, so repeated taps do not
                // queue more runnables.
                if (activity.binding.rvEmoji.visibility != View.VISIBLE) {
                    KeyboardUtils.hideSoftInput(activity.binding.etContent)
                    // Show the emoji panel once the keyboard has gone
                    activity.handler.postDelayed(MomentLinkRunnable(activity, 0), 100L)
                }
            }
        }
    }
}
