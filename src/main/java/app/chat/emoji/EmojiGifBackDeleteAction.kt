/*
 * Zero-argument actions for the GIF emoji screen, chosen by index: 0 to 2 close the progress
 * dialog, 3 handles back, 4 asks before deleting, and any higher index performs the deletion. The
 * confirm button of index 4 builds index 5, so the request only runs after the user agrees.
 */
package app.chat.emoji

import androidx.lifecycle.lifecycleScope
import com.app.common.dialog.AlertDialog
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.module.R
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifActivity

internal class EmojiGifBackDeleteAction(private val activity: EmojiGifActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            // EmojiGifEventHandler hands index 1 to each image upload, so those uploads reach this
            // branch too.
            0, 1, 2 -> activity.dismissProgress()
            3 -> {
                // Back first leaves edit mode, and only a press made outside edit mode closes the
                // screen.
                if (activity.editMode) {
                    activity.editMode = false
                    activity.updateEditMode()
                } else {
                    activity.finish()
                }
            }

            4 -> {
                // An empty snapshot list shows no dialog and deletes nothing.
                if (activity.snapshotList.isEmpty()) return
                val alertDialog = AlertDialog(activity)
                alertDialog.setContent(activity.getString(R.string.delete_emoji_gif))
                alertDialog.setConfirmButton(null, EmojiGifBackDeleteAction(activity, 5))
                alertDialog.show()
            }

            else -> {
                activity.showProgressDialog()
                // Ids of 0 or below are not sent. The final callback (index 0) only closes the
                // progress dialog.
                val selected = activity.snapshotList.filter { it.id > 0 }
                HttpUserRequest.emojiDelete(
                    activity.lifecycleScope,
                    selected.map { it.id.toInt() }.toMutableList(),
                    { androidx.test.espresso.ActionFunction1(5, selected, activity)(it) },
                    onFinish = EmojiGifBackDeleteAction(activity, 0)
                )
            }
        }
    }
}
