/*
 * Callback for MineCardActivity that consumes results. Kind 0 saves a Bitmap to the album with a
 * success or failure toast. Kind 1 fills the card from a possibly null MineProfile and starts QR
 * generation. Any other kind shows the finished QR bitmap in rivPhoto. Every kind returns Unit.
 */
package io.token.talk.mine

import android.graphics.Bitmap
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.app.common.utils.FileUtils
import com.app.common.utils.ToastUtil
import io.token.talk.base.business.network.entity.account.MineProfile
import io.token.talk.base.business.utils.RxJavaUtils

class MineCardUpdateHandler(private val activity: MineCardActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val bitmap = p1 as Bitmap
                if (FileUtils.saveBitmapToAlbum(activity.mActivity, bitmap)) {
                    ToastUtil.showMessage(activity.mActivity.getString(R.string.picture_save_success))
                } else {
                    ToastUtil.showMessage(activity.mActivity.getString(R.string.picture_save_failed))
                }
            }

            1 -> {
                val profile = p1 as MineProfile?
                ImageLoadUtils.loadSized(
                    activity.mActivity,
                    profile?.avatar,
                    activity.binding.rivAvatar,
                    R.mipmap.icon_avatar,
                    DisplayUtils.dp2px(44f),
                )
                activity.binding.tvNickName.text = profile?.user_name
                activity.binding.tvFansCount.text = profile?.follower_count.toString()
                activity.binding.tvFollowCount.text = profile?.following_count.toString()
                // qrContent must be set before the call below, because MineCardQrHandler kind 2
                // reads it to build the code.
                activity.qrContent = (profile?.share_url).toString()
                // RxJavaUtils chains the two handlers: the Bitmap from MineCardQrHandler kind 2 is
                // passed to this class's kind 2 branch.
                RxJavaUtils<Any>()
                    .runOnBackground({ MineCardQrHandler(activity, 2)()!! }, MineCardUpdateHandler(activity, 2)::invoke)
            }

            else -> {
                val qrBitmap = p1 as Bitmap?
                activity.binding.rivPhoto.setImageBitmap(qrBitmap)
            }
        }
        return Unit
    }
}
