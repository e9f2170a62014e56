/*
 * Handles one-argument events on the GIF emoji screen, where the index given at construction picks
 * the action and decides what the argument is. Index 0 uploads newly picked images and wires index
 * 1 here and EmojiGifBackDeleteAction index 1 into each upload. Index 2 stores and shows a new
 * emoji, and index 3 toggles edit mode and may send the new order, whose callback is index 4,
 * which renumbers and persists positions. Index 5 sizes the grid footer, and any higher index
 * passes a list to the main thread.
 */
package app.chat.emoji

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.common.utils.DisplayUtils
import com.app.common.utils.ToastUtil
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.luck.picture.lib.entity.LocalMedia
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.oss.ALiYunOssManager
import io.token.talk.base.business.realm.repository.EmojiGifRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.module.R
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifActivity
import app.actions.SyncTask
import kotlin.jvm.internal.Ref

internal class EmojiGifEventHandler(private val activity: EmojiGifActivity, private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // A null list uploads nothing, and the progress dialog is shown only when an item will be uploaded.
                val result = p1 as ArrayList<LocalMedia>?
                if (result?.any { TextUtils.isEmpty(it.customData) } == true) {
                    activity.showProgressDialog(activity.mActivity, activity.mActivity.getString(R.string.uploading_img))
                }
                result?.forEach {
                    if (TextUtils.isEmpty(it.customData)) {
                        // 宽高以引用形式交给上传成功回调
                        val width = Ref.IntRef()
                        width.element = it.width
                        val height = Ref.IntRef()
                        height.element = it.height
                        // A cut image reports its cropped size instead of the original, so an
                        // 800x600 picture cropped to 400x400 sends 400 and 400.
                        if (it.isCut) {
                            width.element = it.cropImageWidth
                            height.element = it.cropImageHeight
                        }

                        // If either side is zero or below, both become 300, so a 0x500 item is
                        // sent as 300x300.
                        if (width.element <= 0 || height.element <= 0) {
                            width.element = 300
                            height.element = 300
                        }

                        ALiYunOssManager.getInstance().asyncPutImage(
                            it.availablePath,
                            androidx.lifecycle.Function1Dispatcher(activity, 4, width, height)::invoke,
                            EmojiGifEventHandler(activity, 1),
                            EmojiGifBackDeleteAction(activity, 1)
                        )
                    }
                }
            }

            1 -> {
                // Closes the progress dialog opened in index 0 before showing the failure message.
                activity.dismissProgress()
                ToastUtil.showMessage(activity.mActivity.getString(R.string.upload_img_failed))
            }

            2 -> {
                val emojiInfo = p1 as EmojiInfo?
                // 表情存储数据库
                if (emojiInfo != null) {
                    EmojiGifRepository.get().saveEmojiGif(SpTokenTalkUtils.getUserId(), emojiInfo)
                    // The new emoji goes in at adapter position 1, behind whatever holds position
                    // 0, and a null argument changes nothing.
                    activity.adapter?.add(1, emojiInfo)
                }
            }

            3 -> {
                activity.editMode = !activity.editMode
                activity.updateEditMode()
                // The order is sent only when edit mode has just been turned off and orderChanged
                // is set, and ids of 0 or below are left out.
                if (!activity.editMode && activity.orderChanged) {
                    HttpUserRequest.emojiSort(activity.lifecycleScope, activity.emojiList.filter { it.id > 0 }.map { it.id.toInt() }.toMutableList(), EmojiGifEventHandler(activity, 4))
                }
            }

            4 -> {
                // Positions follow the list order and start at 1, so three emojis get 1, 2 and 3.
                activity.emojiList.forEachIndexed { index: Int, emojiInfo: EmojiInfo ->
                    emojiInfo.position = index + 1
                }
                EmojiGifRepository.get().runTransaction(SyncTask(activity.emojiList, 3)::invoke)
            }

            5 -> {
                val holder = p1 as QuickViewHolder
                val footView = holder.getView<View>(R.id.footView)
                val layoutParams = footView.layoutParams
                layoutParams.width = DisplayUtils.getDisplayPxWidth()
                // The width comes in pixels from the display, while the height is converted from
                // 60dp.
                layoutParams.height = DisplayUtils.dp2px(activity.mActivity, 60F)
                footView.layoutParams = layoutParams
            }

            else -> {
                val emojiInfo = p1 as ArrayList<EmojiInfo>
                // The list is handed to the main thread, which alone may update the title and the
                // grid.
                ExecutorHelper.getInstance().mainThread.execute(com.google.android.exoplayer2.util.DeferredCallRunnable(19, activity, emojiInfo))
            }
        }
    }
}
