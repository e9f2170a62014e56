/*
 * Runs work that is posted to the activity's handler. Type 0 shows the emoji list, type 1 opens
 * the keyboard on the content field, and any other type refreshes the link preview from the first
 * link in the text. A link already held in mentionCache is shown at once. Otherwise urlValidate
 * starts in the activity's lifecycleScope with callbacks built from the activity and the link.
 */
package app.moment

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.market.search.DispatchCallback
import com.app.common.utils.StringUtils
import com.app.common.utils.animTopToBtmHide
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.base.business.etx.textString
import io.token.talk.base.business.network.request.HttpAppRequest
import io.token.talk.mine.RouteActionHandler
import io.token.talk.moment.MomentPushActivity

/**
 * Deferred UI work of [MomentPushActivity], selected by [type].
 */
class MomentLinkRunnable(val activity: MomentPushActivity, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            // MomentPushActionLambda posts this with a 100 ms delay, so the panel appears after
            // the keyboard hides.
            0 -> activity.binding.rvEmoji.visibility = View.VISIBLE
            1 -> KeyboardUtils.showSoftInput(activity.binding.etContent)
            else -> {
                val linkInfoCache = activity.mentionCache
                val etContent = activity.binding.etContent
                val firstLink = StringUtils.getFirstLink(etContent.textString())
                if (!TextUtils.isEmpty(firstLink)) {
                    // The cache is keyed by the exact link string, so a link seen before is shown
                    // without another network call.
                    if (linkInfoCache.containsKey(firstLink)) {
                        activity.linkInfo = linkInfoCache[firstLink]
                        activity.showUrlPreview()
                    } else {
                        HttpAppRequest.urlValidate(
                            activity.mActivity.lifecycleScope,
                            firstLink,
                            androidx.test.espresso.ActionFunction1(12, activity, firstLink)::invoke,
                            DispatchCallback(activity, 14)::invoke
                        )
                    }
                } else {
                    // No link in the text any more: drop the preview
                    activity.linkInfo = null
                    val rlUrl = activity.binding.rlUrl
                    // Hides rlUrl over 300 ms and hands the RouteActionHandler callback to the
                    // animation helper.
                    rlUrl.animTopToBtmHide(300L, RouteActionHandler(23)::invoke)
                }
            }
        }
    }
}
