package io.token.talk.base.business.utils

import android.app.Activity
import android.content.Intent
import io.token.talk.base.business.R

object ShareUtils {
    /**
     * Opens the system share sheet with text as plain text.
     */
    fun share(activity: Activity, text: String?) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
    }
}
