/*
 * Handles the cover image, chosen by the integer code. Code 2 takes the picker result, shows a
 * progress dialog and uploads the first item. It gives the upload manager codes 0 and 1 of this
 * class and GiveawayPushAction code 1 as handlers. Code 0 stores the string it gets in remark and
 * shows it in rivCover. Code 1 hides progress and shows an upload-failed toast. Any other code
 * sets RESULT_OK and finishes.
 */
package app.giveaway

import android.app.Activity
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.ToastUtil
import com.luck.picture.lib.entity.LocalMedia
import io.token.talk.base.business.oss.ALiYunOssManager
import io.token.talk.base.module.R
import io.token.talk.base.module.im.tools.giveaway.GiveawayPushActivity

class GiveawayPushImageAction(private val activity: GiveawayPushActivity, private val action: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // Throws if p1 is null or not a String.
                p1 as String
                activity.remark = p1
                ImageLoadUtils.loadPlaceholder(
                    activity.mActivity,
                    p1,
                    activity.binding.rivCover,
                    R.mipmap.icon_giveaway_push_cover)
            }
            1 -> {
                // The Int itself is not used beyond this cast.
                p1 as Int
                activity.dismissProgress()
                ToastUtil.showMessage(activity.mActivity.getString(R.string.upload_img_failed))
            }
            2 -> {
                // The cast is unchecked; a null list does nothing.
                p1 as ArrayList<LocalMedia>?
                p1?.let {
                    // An empty list throws NoSuchElementException here.
                    val localMedium = it.first()
                    val path = localMedium.availablePath
                    activity.showProgressDialog(
                        activity.mActivity,
                        activity.mActivity.getString(R.string.uploading_img)
                    )
                    ALiYunOssManager.getInstance().asyncPutImage(
                        path!!,
                        GiveawayPushImageAction(activity, 0),
                        GiveawayPushImageAction(activity, 1),
                        GiveawayPushAction(activity, 1)
                    )
                }
            }
            else -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
