package io.token.talk.moment

import io.token.talk.moment.widget.topic.TopicEditText

/**
 * Attached to etContent in MomentPushActivity.onInit as its text-change listener.
 */
class MomentPushMentionListener(
    private val activity: MomentPushActivity
) : TopicEditText.OnChangeTextListener
