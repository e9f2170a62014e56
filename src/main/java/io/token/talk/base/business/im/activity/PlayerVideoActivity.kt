/*
 * Shows a chat message's video full screen on a loop and lets the user save it to the device
 * gallery. start puts the message id and the video url or path into the intent, and the two lazy
 * properties read them back on first use. initView registers a recall listener that closes the
 * screen when this message is recalled, then starts a countdown. The ExoPlayer is built in
 * initPlayer, and the player listener attaches and plays it when ready and seeks back when it
 * ends. A long press asks for confirmation before saving, and onDestroy releases the player.
 */
package io.token.talk.base.business.im.activity

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

import com.app.common.dialog.AlertDialog
import com.app.common.utils.ToastUtil
import com.app.common.utils.UriUtils
import com.raldazo.im.JIM
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.Message
import com.raldazo.im.model.MessageReaction
import com.raldazo.im.model.UserInfo

import io.token.talk.base.business.R
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.databinding.ActivityPlayerVideoBinding
import io.token.talk.base.business.timer.TimerCountdownFinishLifecycle
import io.token.talk.base.business.utils.TTFileUtils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.file.Files

class PlayerVideoActivity : BaseActivity<ActivityPlayerVideoBinding>() {
    /**
     * Read on first access, so the intent is touched only after the activity exists. The recall
     * listener compares incoming recalled messages against this id.
     */
    @Suppress("UNCHECKED_CAST")
    private val messageId by lazy(PlayerVideoFunction(this, 2) as () -> String)

    /**
     * Holds either an http url or a local file path. initPlayer handles both forms, while
     * saveVideo treats it as a file path in both of its branches.
     */
    @Suppress("UNCHECKED_CAST")
    private val videoUrl by lazy(PlayerVideoFunction(this, 1) as () -> String)

    /**
     * Null until initPlayer runs and again after releasePlayer. Every use goes through ?., so
     * calls made in those windows do nothing.
     */
    private var player: ExoPlayer? = null

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                // The player is attached to the view only here, so the view stays empty while the
                // progress spinner is showing. The field is already set because initPlayer assigns
                // it right after adding this listener.
                Player.STATE_READY -> {
                    /** 播放器已准备就绪 */
                    binding.progress.visibility = View.GONE
                    binding.playerView.player = player
                    play()
                }

                // Together with the seek in restartPlayer this loops the video: seeking to 0 leads
                // back to STATE_READY, which calls play again.
                Player.STATE_ENDED -> {
                    /** 播放结束，从头重新播放 */
                    restartPlayer()
                }
            }
        }
    }

    override fun getViewBind(inflater: LayoutInflater): ActivityPlayerVideoBinding {
        return ActivityPlayerVideoBinding.inflate(inflater)
    }

    @OptIn(UnstableApi::class)
    private fun initPlayer() {
        // The controller hides after 4000 ms without interaction. With auto-show off, it appears
        // only when the user taps the view.
        binding.playerView.setControllerShowTimeoutMs(4000)
        // 默认不开启自动显示控制器，手动控制显示/隐藏控制器
        binding.playerView.controllerAutoShow = false
        binding.playerView.useController = true
        val player = ExoPlayer.Builder(this).build()
        val mediaItem = MediaItem.fromUri(
            if (UriUtils.isHttpUrl(videoUrl)) Uri.parse(videoUrl) else Uri.fromFile(File(videoUrl))
        )
        player.setMediaItem(mediaItem)
        // prepare starts loading the media, but playback begins only once the listener sees
        // STATE_READY and sets playWhenReady.
        player.prepare()
        player.addListener(playerListener)
        this.player = player
    }

    override fun initView() {
        setBackgroundColor(R.color.color_black)
        // A long press opens the save confirmation instead of acting on the player.
        binding.playerView.setOnLongClickListener(::onPlayerLongClick)
        JIM.getInstance().messageManager.addListener(tag, object : IMessageManager.IMessageListener {
            override fun onMessageReceive(message: Message) {
            }

            override fun onMessageUpdate(message: Message) {
            }

            override fun onMessageDelete(conversation: Conversation, clientMsgNos: List<Long>) {
            }

            override fun onMessageClear(conversation: Conversation, timestamp: Long, senderId: String) {
            }

            override fun onMessageReactionAdd(
                conversation: Conversation,
                reaction: MessageReaction
            ) {
            }

            override fun onMessageReactionRemove(
                conversation: Conversation,
                reaction: MessageReaction
            ) {
            }

            override fun onMessageSetTop(message: Message, operator: UserInfo, isTop: Boolean) {
            }

            // A null message gives a null id, which never equals the non-null messageId, so
            // nothing happens. A match shows the recall toast and closes the screen.
            override fun onMessageRecall(message: Message?) {
                if (message?.messageId == messageId) {
                    ToastUtil.showMessage(mActivity.getString(R.string.message_recall))
                    finish()
                }
            }
        })

        /** 初始化倒计时，回调中初始化播放器 */
        TimerCountdownFinishLifecycle(
            tag = tag,
            lifecycleOwner = mActivity,
            delayMillis = 2 * 60L,
            onFinish = PlayerVideoFunction(this, 3)::invoke
        ).start()
    }

    /**
     * The player is released after the base teardown, and the field is nulled so any later call
     * does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here keeps the loaded media and the current position, unlike releasePlayer.
        player?.playWhenReady = false
    }

    private fun play() {
        player?.playWhenReady = true
    }

    /**
     * Order matters here. The player is stopped, then its resources are freed, and finally nulling
     * the field turns play, restartPlayer and onPause into no-ops.
     */
    private fun releasePlayer() {
        player?.playWhenReady = false
        player?.release()
        player = null
    }

    private fun restartPlayer() {
        player?.seekTo(0)
        player?.playWhenReady = true
    }

    /**
     * Returning true consumes the long press, so releasing the finger does not also trigger a
     * click on the player view.
     */
    private fun onPlayerLongClick(view: View): Boolean {
        val alertDialog = AlertDialog(mActivity)
        alertDialog.setContent(mActivity.getString(R.string.ps_prompt_video_content))
        alertDialog.setConfirmButton(null, PlayerVideoFunction(this, 0)::invoke)
        alertDialog.show()
        return true
    }

    private fun saveVideo() {
        showProgressDialog()
        var isSuccess = false
        // Below Android 10 the file is copied directly into the public DCIM folder. For example, a
        // source clip.mp4 lands at DCIM/<package name>/clip.mp4. From Android 10 on, the copy goes
        // through MediaStore instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 获取系统相册目录
            val picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            // 获取原始文件
            val oldFile = File(videoUrl)
            // 目标文件
            val newFile = File(picDir, "${mActivity.packageName}${File.separator}${oldFile.name}")
            // Creates the per-package folder. If the folder already exists, mkdirs just returns
            // false and the copy goes ahead.
            newFile.parentFile?.mkdirs()
            var ins: FileInputStream? = null
            var bos: BufferedOutputStream? = null
            try {
                ins = oldFile.inputStream()
                bos = BufferedOutputStream(newFile.outputStream())
                val buffer = ByteArray(1024)
                var len: Int
                // read returns -1 at end of file, which stops the loop. Each pass writes only the
                // len bytes actually read into the 1024-byte buffer.
                while (ins.read(buffer).also { len = it } > 0) {
                    bos.write(buffer, 0, len)
                }
                // Registers the new file with the media library so the gallery can list it. The
                // completion callback is empty.
                MediaScannerConnection.scanFile(mActivity, arrayOf(newFile.absolutePath),
                    arrayOf("video/*")) { _, _ ->

                }
                isSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    ins?.close()
                    bos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                val contentResolver = mActivity.contentResolver
                // 原始文件
                val oldFile = File(videoUrl)
                // 创建 ContentValues 用于保存视频信息
                val contentValues = TTFileUtils.buildVideoContentValues(mActivity, oldFile, System.currentTimeMillis())
                // 往MediaStore中插入一条数据, 返回的是对应这条数据的Uri
                val insertUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)!!
                // In this branch the SDK check already holds, so whether any bytes are copied
                // depends only on the app's target SDK being at least Q.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mActivity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
                    // 打开这个视频文件以写入数据
                    val os = contentResolver.openOutputStream(insertUri)
                    // 把原始文件的数据拷进去
                    Files.copy(oldFile.toPath(), os)
                    // Closing the stream finishes the write before the row is marked as no longer
                    // pending.
                    os!!.close()
                }
                // 写入成功, 更新 ContentValues, 表明文件已写入完毕
                contentValues.clear()
                // Setting IS_PENDING to 0 publishes the row, which makes the video visible to
                // other apps.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                mActivity.contentResolver.update(insertUri, contentValues, null, null)
                // 通知系统媒体库有新的文件，需要及时扫描
                mActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri))
                isSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Any exception in either branch leaves isSuccess false and shows the error toast. The
        // progress is closed once its dialog, added in a pending transaction, is shown.
        binding.root.post { dismissProgress() }
        if (isSuccess) {
            ToastUtil.showMessage(mActivity.getString(R.string.save_picture_success))
        } else {
            ToastUtil.showMessage(mActivity.getString(R.string.save_picture_error))
        }
    }

    /**
     * These JvmStatic helpers give code outside the class a way to reach the private saveVideo and
     * initPlayer and the intent extras. Each extra reader returns an empty string when its extra
     * is missing.
     */
    companion object {
        // Saves the video once the user confirms
        @JvmStatic
        fun saveVideoLambda4(activity: PlayerVideoActivity) = activity.saveVideo()

        // The video's url or local path, from the intent
        @JvmStatic
        fun readMessageKey(activity: PlayerVideoActivity) = activity.intent.getStringExtra("videoUrl") ?: ""

        // The message id, from the intent
        @JvmStatic
        fun readMessageId(activity: PlayerVideoActivity) = activity.intent.getStringExtra("messageId") ?: ""

        // Builds the player when the countdown ends
        @JvmStatic
        fun runInitPlayer(activity: PlayerVideoActivity) = activity.initPlayer()

        /**
         * The extra keys must match the ones the companion readers use. NEW_TASK lets a
         * non-activity context start this screen, and CLEAR_TOP clears any activities above an
         * existing instance in the task.
         */
        fun start(context: Context, messageId: String, videoUrl: String) {
            val intent = Intent(context, PlayerVideoActivity::class.java)
            intent.putExtra("messageId", messageId)
            intent.putExtra("videoUrl", videoUrl)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
