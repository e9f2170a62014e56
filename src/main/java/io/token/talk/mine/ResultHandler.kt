/*
 * Handles results for FavorListActivity by kind. Kind 0 passes a loaded page of favorites to
 * onDataLoaded. Any other kind sends the pending forwarded messages and an optional text note to
 * the activity's conversation, and then closes the screen.
 */
package io.token.talk.mine

import android.text.TextUtils
import io.token.talk.base.module.im.JIMMessageManager
import io.token.talk.base.module.im.message.ForwardManager
import io.token.talk.base.business.network.entity.FavorInfo

class ResultHandler(
    private val activity: FavorListActivity,
    private val kind: Int,
) : (Any?) -> kotlin.Unit {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result: List<FavorInfo>? = value as List<FavorInfo>?
                if (result == null) {
                    activity.onDataLoaded(ArrayList(), false)
                } else {
                    // More pages are expected only when a full page arrives. With pageSize 20, 20
                    // items give true and 12 give false, and a null result gives an empty list and
                    // false.
                    activity.onDataLoaded(result, result.isNotEmpty() && result.size >= activity.pageSize)
                }
            }
            else -> {
                val str = value as String
                // Forwarded messages that have content are sent first and the note is sent last. A
                // null conversation throws NullPointerException here.
                ForwardManager.forwardMessages?.let {
                    for (jimsg in it) {
                        jimsg.message?.run { content?.let {
                            JIMMessageManager.getInstance().sendMessage2(it, activity.conversation!!, null)
                        } }
                    }
                }
                if (!TextUtils.isEmpty(str)) {
                    JIMMessageManager.getInstance().sendTextMessage(activity.conversation!!, str, "")
                }
                activity.finish()
            }
        }
    }
}
