/*
 * Callback for ReportActivity that sends the report for kind 0 and only closes the progress dialog
 * for every other kind; ReportActivityHandler passes kind 2 to uploadPendingMedia.
 */
package io.token.talk.mine

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.app.common.utils.ToastUtil
import io.token.talk.base.business.etx.textString
import io.token.talk.base.business.network.request.HttpAppRequest

class ReportSubmitHandler(private val activity: ReportActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The reason text comes from the first checked adapter item, or an empty string
                // when none is checked.
                val content = activity.adapter.items
                    .find { it.check }
                    ?.content
                    ?: ""
                val requestInfo = activity.binding.etContent.textString()
                // Only items with non-empty customData are sent, so entries without customData are
                // left out of the image list.
                val imgList = activity.mItemAdapter.items
                    .filter {
                        !TextUtils.isEmpty(it.customData)
                    }
                    .map {
                        it.customData
                    }
                activity.showProgressDialog()
                HttpAppRequest.reports(
                    activity.mActivity.lifecycleScope,
                    activity.type,
                    activity.targetId,
                    content,
                    ArrayList(imgList),
                    requestInfo,
                    {
                        ToastUtil.showMessage(activity.mActivity.getString(R.string.submit_success))
                        activity.finish()
                    },
                ) {
                    // The trailing lambda closes the dialog opened before the request, while the
                    // success lambda finishes the activity instead.
                    activity.dismissProgress()
                }
            }

            1 -> {
                activity.dismissProgress()
            }

            else -> {
                activity.dismissProgress()
            }
        }
        return Unit
    }
}
