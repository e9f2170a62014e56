/*
 * Handles single-argument results for the posting screen. Type 0 inserts a chosen topic at the
 * cursor, and types 1 and 2 close the screen after a successful edit or new post. Type 3 gathers
 * the text, tags, mentions and uploaded media and sends them. Other types insert a chosen user as
 * a mention. Both insertion branches reopen the keyboard afterwards.
 */
package app.moment

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.KeyboardUtils
import com.raldazo.im.model.UserInfo
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.entity.moment.MediaUrls
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.module.mention.MentionManager
import io.token.talk.moment.MomentPushActivity
import io.token.talk.moment.R

/**
 * Single-argument callbacks of [MomentPushActivity], selected by [type].
 */
class MomentPushInputLambda(val activity: MomentPushActivity, val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val label = value as String
                // The trailing space ends the tag: for label "cat" topic is "#cat " with length 5,
                // so a cursor at 10 moves to 15, just after the space.
                val topic = "#$label "
                val length = topic.length
                // Editable.insert adds text at selectionStart without replacing anything, so if a
                // range is selected the topic goes in front of it.
                val selectionStart = activity.binding.etContent.selectionStart
                activity.binding.etContent.editableText.insert(selectionStart, topic)
                activity.binding.etContent.setSelection(selectionStart + length)
                val etContent = activity.binding.etContent
                activity.showSoftInputEditText(etContent)
            }
            1 -> {
                ToastUtil.showMessage(activity.mActivity.getString(R.string.publish_success))
                // The screen that opened this one sees that publishing succeeded.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            2 -> {
                // Same as type 1; this one is the success callback of a new post, while type 1
                // serves an edit.
                ToastUtil.showMessage(activity.mActivity.getString(R.string.publish_success))
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            3 -> {
                KeyboardUtils.hideSoftInput(activity.binding.etContent)
                val text = activity.binding.etContent.text
                val tagList = activity.binding.etContent.tagList
                // Mentions are read under activity.mentionKey, the same key the else branch
                // inserts under, so users added there are included.
                val mentionList = MentionManager.getInstance().getMentionedUsers(activity.mentionKey)
                // Only media that has already been uploaded carries its url in customData
                val mediaUrls = activity.mPhotoAdapter.items
                    .filter { !TextUtils.isEmpty(it.customData) }
                    .map { media ->
                        val urls = MediaUrls()
                        urls.url = media.customData
                        urls.with = media.width
                        urls.height = media.height
                        urls
                    }
                // The progress dialog appears before either request and is dismissed by
                // MomentPushActionLambda type 1 or 2, which goes in as the last callback.
                activity.showProgressDialog()
                // A set moment means an existing post is being edited, so its id goes to
                // momentPostsUpdate; otherwise momentPosts creates a new post.
                if (activity.moment != null) {
                    HttpMomentRequest.momentPostsUpdate(
                        activity.mActivity.lifecycleScope,
                        activity.moment?.id.toString(),
                        text.toString(),
                        activity.linkInfo?.let { it.url.toString() } ?: "",
                        mediaUrls,
                        mentionList,
                        tagList,
                        MomentPushInputLambda(activity, 1),
                        { _, _ -> },
                        MomentPushActionLambda(activity, 1)
                    )
                } else {
                    HttpMomentRequest.momentPosts(
                        activity.mActivity.lifecycleScope,
                        text.toString(),
                        activity.linkInfo?.let { it.url.toString() } ?: "",
                        mediaUrls,
                        mentionList,
                        tagList,
                        MomentPushInputLambda(activity, 2),
                        { _, _ -> },
                        MomentPushActionLambda(activity, 2)
                    )
                }
            }
            else -> {
                // Every type other than 0 to 3 lands here; MomentPushActionLambda uses type 4 for
                // the @-user dialog, and a value that is not a UserItem throws.
                val item = value as UserItem
                val info = UserInfo()
                // user_code becomes the mention's userId, so the mention list that type 3 reads
                // back identifies users by that code.
                info.userId = item.user_code
                info.userName = item.username
                info.portrait = item.avatar
                val manager = MentionManager.getInstance()
                manager.insertMention(activity.mentionKey, info, activity.binding.etContent, 0)
                val etContent = activity.binding.etContent
                activity.showSoftInputEditText(etContent)
            }
        }
    }
}
