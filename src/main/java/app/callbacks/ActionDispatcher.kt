/*
 * Packages a deferred UI action as a no-argument function. The caller stores a target, an index, a
 * payload and a kind code, and invoke later branches on the kind to cast target and payload and
 * run the matching work. The kinds cover follow toggling in a friend list, unfavoriting,
 * refreshing an about-screen version row, block toggling, clearing caches, removing and paging
 * comments, a regex search and a bottom-sheet item click. The index is passed through as a list
 * position, or as a start offset for the regex kind. Several kinds hand a further callback object
 * the same view, host and index.
 */
package app.callbacks

import android.os.Looper
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.chat.emoji.TaskRunnable
import app.ui.members.MemberListLoader
import com.app.common.config.AppConfig
import com.app.common.dialog.AlertSheetDialog
import com.app.common.dialog.SheetItem
import com.app.common.download.FileCacheManager
import com.app.common.utils.FileUtils
import com.app.common.utils.ToastUtil
import com.bumptech.glide.Glide
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.utils.PictureFileUtils
import io.token.talk.base.business.enums.FollowStatusEnum
import io.token.talk.base.business.network.entity.FavorInfo
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.entity.moment.MomentCommentInfo
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.utils.TTFileUtils
import io.token.talk.base.module.AppConfigManager
import io.token.talk.base.module.adapter.BindItemAdapter
import io.token.talk.mine.ActionCallback
import io.token.talk.mine.FavorListActivity
import io.token.talk.mine.R
import io.token.talk.mine.friend.FriendListFragment
import io.token.talk.mine.setting.AboutUsActivity
import io.token.talk.mine.setting.BlockListActivity
import io.token.talk.mine.setting.BlockListAction
import io.token.talk.mine.setting.SettingActivity
import io.token.talk.moment.MomentDetailsActivity
import java.io.File

/** Runs one of several deferred actions, selected by [kind]. */
class ActionDispatcher(
    val target: Any?,
    val index: Int,
    val payload: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Fixes kind to 3, the block-toggle branch, and swaps the argument order so the activity lands
     * in payload and the user in target.
     */
    constructor(payload: BlockListActivity, index: Int, target: UserItem?) : this(target, index, payload, 3)

    /**
     * Takes payload before index; only the parameter order differs from the primary constructor.
     */
    constructor(target: Any?, payload: Any?, index: Int, kind: Int) : this(target, index, payload, kind)

    /**
     * Each kind casts target and payload to fixed types, so a mismatched pair throws
     * ClassCastException. Kinds 0 to 6 and the fallback return Unit; 7 and 8 return their call's
     * result.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // The user may be null, in which case user_code.toString() sends the text "null" in
            // the requests below.
            val view = target as UserItem?
            val adapter = payload as FriendListFragment
            // Each status chooses between a follow request and an unfollow confirmation, and
            // passes a FollowStatusUpdater carrying the same user, host and index with its own
            // code from 0 to 3.
            when (FollowStatusEnum.Companion.fromCode(view?.follow_status)) {
                FollowStatusEnum.UN_FOLLOWED -> adapter.requestFollow(
                    index,
                    view?.user_code.toString(),
                    true,
                    FollowStatusUpdater(view, adapter, index, 1)::invoke,
                )

                FollowStatusEnum.I_FOLLOWED -> adapter.showCancelFollowDialog(
                    index,
                    view?.user_code.toString(),
                    FollowStatusUpdater(view, adapter, index, 2)::invoke,
                )

                FollowStatusEnum.FOLLOWED_ME -> adapter.requestFollow(
                    index,
                    view?.user_code.toString(),
                    true,
                    FollowStatusUpdater(view, adapter, index, 3)::invoke,
                )

                FollowStatusEnum.MUTUAL_FOLLOW -> adapter.showCancelFollowDialog(
                    index,
                    view?.user_code.toString(),
                    FollowStatusUpdater(view, adapter, index, 0)::invoke,
                )

                // Blocked users and statuses that fromCode maps to null get no action.
                FollowStatusEnum.BLOCKED, null -> Unit
            }
        }

        1 -> {
            val source = target as FavorListActivity
            val item = payload as FavorInfo
            // Shown before the request starts so progress is visible while it runs.
            source.showProgressDialog()
            // Sends the favorite id with action 0 and the item's type; the first callback gets the
            // host and row index, the second discards both its arguments, and the last is
            // ActionCallback with code 1.
            HttpUserRequest.favoritesDo(
                source.mActivity.lifecycleScope,
                item.favorite_id.toString(),
                0,
                item.type,
                MemberListLoader(source, index)::invoke,
                { _, _ -> },
                ActionCallback(source, 1)::invoke,
            )
            Unit
        }

        2 -> {
            val source = target as AboutUsActivity
            val view = payload as Item
            source.dismissProgress()
            // Evaluated once up front; the store is opened only for a build whose package name
            // equals this literal.
            val isGoogle = AppConfig.application?.packageName == "google"
            // Without a newer version, the row is left unchanged and nothing is opened.
            if (AppConfigManager.getInstance().hasNewVersion(source.mActivity)) {
                view.content = source.getString(
                    R.string.about_us_app_last,
                    AppConfigManager.getInstance().getVersionName(source.mActivity),
                )
                // Re-queries the version check: if it is still true, unRead becomes 0, otherwise
                // -1.
                view.unRead = if (AppConfigManager.getInstance().hasNewVersion(source.mActivity)) 0 else -1
                (source.adapter as BindItemAdapter).set(index, view)
                // Opens the store only when the badge was set to 0 and the package check passed.
                if (view.unRead == 0 && isGoogle) {
                    source.openAppStore()
                }
            }
            Unit
        }

        3 -> {
            val source = payload as BlockListActivity
            val view = target as UserItem?
            if (view != null && view.block) {
                HttpUserRequest.blocked(
                    source.mActivity.lifecycleScope,
                    view.user_code.toString(),
                    0,
                    BlockListAction(view, source, index, 0)::invoke,
                )
            } else {
                HttpUserRequest.blocked(
                    source.mActivity.lifecycleScope,
                    view?.user_code.toString(),
                    1,
                    BlockListAction(view, source, index, 1)::invoke,
                )
            }
            Unit
        }

        4 -> {
            val source = target as SettingActivity
            val view = payload as Item
            val permissions = arrayListOf("android.permission.WRITE_EXTERNAL_STORAGE")
            // Picture cache files are deleted only if write storage permission is already granted;
            // otherwise this step is skipped and the rest still runs.
            if (PermissionChecker.checkSelfPermission(source.mActivity, permissions.toTypedArray())) {
                PictureFileUtils.deleteAllCacheDirFile(source.mActivity)
            }
            val context = source.mActivity
            // Glide's disk cache may only be cleared off the main thread
            try {
                // On the main thread the disk clear is handed to a new thread running
                // TaskRunnable; off the main thread it runs directly.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Thread(TaskRunnable(context, 6)).start()
                } else {
                    Glide.get(context).clearDiskCache()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The memory cache is cleared only on the main thread; from any other thread this
                // step is skipped.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Glide.get(context).clearMemory()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Deletes the image disk cache folder by path, separately from the Glide calls above.
            val imageCachePath = File(context.externalCacheDir, "image_manager_disk_cache").absolutePath
            FileUtils.deleteFolderFile(imageCachePath, true)
            // Clears each folder path FileCacheManager exposes here, one delete call per path.
            val cacheManager = FileCacheManager.getInstance()
            FileUtils.deleteFolderFile(cacheManager.picturesPath, true)
            FileUtils.deleteFolderFile(cacheManager.jsonPath, true)
            FileUtils.deleteFolderFile(cacheManager.apkPath, true)
            FileUtils.deleteFolderFile(cacheManager.musicPath, true)
            FileUtils.deleteFolderFile(cacheManager.videoPath, true)
            FileUtils.deleteFolderFile(cacheManager.sharedPath, true)
            // This is null when external storage is unavailable, so the recursive delete is
            // skipped; a failure inside it is printed and does not stop the steps after it.
            val externalCacheDir = source.externalCacheDir
            if (externalCacheDir != null) {
                try {
                    TTFileUtils.deleteRecursively(externalCacheDir)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A new WebView is created only to clear the WebView cache; true also removes the disk
            // files.
            WebView(source).clearCache(true)
            // The size text is set to a fixed zero value rather than measured again.
            view.content = "0M"
            (source.adapter as BindItemAdapter).set(index, view)
            ToastUtil.showMessage(source.mActivity.getString(R.string.success))
            Unit
        }

        5 -> {
            val adapter = target as MomentDetailsActivity.MomentCommentAdapter
            val source = payload as MomentDetailsActivity
            // The adapter row is removed before the count changes.
            adapter.removeAt(index)
            // A null count is treated as 1, so it drops to 0; if momentInfo is null, the
            // assignment is skipped.
            source.momentInfo?.comment_count = (source.momentInfo?.comment_count ?: 1) - 1
            source.commentAdapter.notifyDataSetChanged()
            // With two or fewer rows left, the details are fetched again; for example, deleting
            // the third of three rows leaves two and triggers a reload.
            if (source.commentAdapter.items.size <= 2) {
                source.loadDetails()
            }
            Unit
        }

        6 -> {
            val source = target as MomentDetailsActivity
            val item = payload as MomentCommentInfo
            // Loads second-level comments for this comment at its row index.
            source.loadSecondComment(item, index)
            Unit
        }

        // Searches from index as the start offset and returns the MatchResult or null; find throws
        // IndexOutOfBoundsException when index is outside 0 to the input length.
        7 -> (target as Regex).find(payload as CharSequence, index)
        8 -> {
            val dialog = target as AlertSheetDialog
            val item = payload as SheetItem
            // The dialog-wide listener sees the index and item first, then the item's own handler
            // runs, and the dialog closes last.
            dialog.itemClickListener.invoke(index, item)
            item.onClick.invoke()
            dialog.dialog.dismiss()
        }

        // Other kinds (an okhttp Http2Connection internal that no app code reaches) are left out.
        else -> Unit
    }
}
