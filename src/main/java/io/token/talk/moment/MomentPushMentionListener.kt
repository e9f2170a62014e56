package io.token.talk.moment

import app.moment.MomentLinkRunnable
import io.token.talk.moment.widget.topic.TopicEditText

/**
 * Attached to etContent in MomentPushActivity.onInit as its text-change listener.
 */
class MomentPushMentionListener(
    private val activity: MomentPushActivity
) : TopicEditText.OnChangeTextListener {
    // After each change the first link of the text is looked up for its preview (MomentLinkRunnable 2).
    override fun onTextChanged(text: CharSequence) {
        activity.handler.post(MomentLinkRunnable(activity, 2))
    }
}
