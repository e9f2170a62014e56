/*
 * Callback for ReportActivity. Kind 0 updates the counter and kind 1 removes a picked image. Kind
 * 2 confirms submission and closes the screen, and any other kind queues selected media and starts
 * uploading it.
 */
package io.token.talk.mine

import android.text.TextUtils
import com.app.common.utils.ToastUtil
import com.luck.picture.lib.entity.LocalMedia

class ReportActivityHandler(private val activity: ReportActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val content = p1 as String
                // The count is content.length; "hello" shows "5/200".
                activity.binding.tvContentCount.text = (content.length.toString() + "/200")
            }

            1 -> {
                val position = p1 as Int
                activity.mItemAdapter.removeAt(position)
                // After removal a blank LocalMedia is appended when the list is empty or its last
                // item has customData; removing one of three filled items leaves two and appends a
                // blank.
                if (activity.mItemAdapter.items.isNotEmpty()) {
                    val lastData = activity.mItemAdapter.items[activity.mItemAdapter.items.size - 1] as LocalMedia
                    if (!TextUtils.isEmpty(lastData.customData)) {
                        activity.mItemAdapter.add(LocalMedia())
                    }
                } else {
                    activity.mItemAdapter.add(LocalMedia())
                }
            }

            2 -> {
                ToastUtil.showMessage(activity.mActivity.getString(R.string.submit_success))
                activity.finish()
            }

            else -> {
                val selectedMediaList = p1 as ArrayList<LocalMedia>?
                activity.showProgressDialog(activity.mActivity, activity.mActivity.getString(R.string.uploading_img))
                // Clearing first keeps media from an earlier selection out of this upload.
                activity.pendingMedia.clear()
                selectedMediaList?.forEach {
                    activity.pendingMedia.offer(it)
                }
                activity.uploadPendingMedia(ReportSubmitHandler(activity, 2)::invoke)
            }
        }
        return Unit
    }
}
