/*
 * Handles item clicks for three lists through one listener, where `type` picks the branch and
 * `target` is cast to the screen that owns the list. Types 0 and 1 expect a ReportActivity, and
 * any other value expects an InvitePosterShareDialog; a mismatched target fails with a
 * ClassCastException at the cast. Type 0 makes the clicked report reason the single checked entry.
 * Type 1 opens the album picker or an image preview, and any other type sends the dialog's poster
 * to the clicked conversation.
 */
package io.token.talk.mine

import android.text.TextUtils
import android.view.View
import com.app.common.utils.ToastUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.picture.PictureSelector
import io.token.talk.base.module.im.JIMMessageManager

class MineItemClickListener<T : Any> constructor(val target: Any, val type: Int) :  BaseQuickAdapter.OnItemClickListener<T> {
    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val activity = target as ReportActivity
                // only the clicked report reason stays selected
                activity.adapter.items.forEachIndexed { index, item ->
                    item.check = index == position
                }
                // Every row is redrawn because any item's check flag may have changed, not just
                // the clicked one.
                activity.adapter.notifyDataSetChanged()
            }
            1 -> {
                val activity = target as ReportActivity
                val item = activity.mItemAdapter.getItem(position)
                // An item with empty customData is treated as the add slot and opens the album,
                // while a filled item opens the preview.
                if (TextUtils.isEmpty(item?.customData)) {
                    // Only filled items are collected, so the picker starts with the images
                    // already chosen.
                    val list = ArrayList<LocalMedia>()
                    for (media in activity.mItemAdapter.items) {
                        if (!TextUtils.isEmpty(media.customData)) {
                            list.add(media)
                        }
                    }
                    // The picked result goes to ReportActivityHandler with code 3.
                    PictureSelector.selectAlbum(
                        SelectMimeType.ofImage(),
                        activity.maxSelectNum,
                        1024,
                        0,
                        0,
                        activity.mActivity,
                        list,
                        ReportActivityHandler(activity, 3)::invoke,
                        false,
                        false,
                        false
                    )
                } else {
                    val list = ArrayList<LocalMedia>()
                    for (media in activity.mItemAdapter.items) {
                        if (!TextUtils.isEmpty(media.customData)) {
                            list.add(media)
                        }
                    }
                    // The adapter position is passed unchanged, so it lines up with the filtered
                    // list only while every filled item comes before any empty one.
                    PictureSelector.startPreview(activity.mActivity, list, position)
                }
            }
            else -> {
                val dialog = target as InvitePosterShareDialog
                val info: UIConversationInfo = dialog.conversationAdapter.items[position]
                // While disconnected, nothing is sent and the dialog stays open, so another
                // conversation can still be picked.
                if (JIM.getInstance().connectionManager.connectionStatus
                    != JIMConst.ConnectionStatus.CONNECTED
                ) {
                    ToastUtil.showMessage("发送失败，请稍后重试")
                } else {
                    // If the nested conversation is null, nothing is sent and no toast is shown,
                    // yet the dialog still closes below.
                    info.conversation?.conversation?.let { conversation ->
                        val media = LocalMedia()
                        media.path = dialog.posterPath
                        media.realPath = dialog.posterPath
                        // The MIME type is fixed to PNG whatever file posterPath points to.
                        media.mimeType = "image/png"
                        JIMMessageManager.getInstance().prepareAndSendMedia(dialog.mActivity, conversation, media)
                        ToastUtil.showMessage("已发送")
                    }
                    dialog.dismiss()
                }
            }
        }
    }
}
