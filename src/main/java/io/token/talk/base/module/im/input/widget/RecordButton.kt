/*
 * Holds one recording session per press. ACTION_DOWN starts a MediaRecorder writing a timestamped
 * m4a file in the cache dir and opens the dialog. A 100 ms CountDownTimer drives LambdaDispatcher
 * on each tick and ends the session at MAX_SECONDS. Release, cancel and the timer's end all go
 * through stopRecord, which tears down the recorder, the timer and the dialog. mediaRecorder, file
 * and startTime are the state one session shares. finishRecord passes the file on only after at
 * least one whole second.
 */
package io.token.talk.base.module.im.input.widget

import android.annotation.SuppressLint
import android.app.Dialog
import app.voice.RecordDialogDismissListener
import android.content.Context
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.callback.LambdaDispatcher
import app.voice.MediaRecorderErrorListener
import java.io.File

/**
 * Hold-to-talk button: records AAC audio while pressed, showing a dialog whose icon follows the
 * volume; release sends the file (1 to 60 s), sliding up off the button cancels.
 */
class RecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Gets the recorded file and its length in seconds. */
    fun interface OnFinishedRecordListener {
        /**
         * duration is whole seconds, from 1 to MAX_SECONDS.
         */
        fun onFinishedRecord(file: File, duration: Int)
    }

    /** The record dialog's views. */
    class DialogViews(context: Context) {
        val ivStateAudio = ImageView(context)
        val tvHint = TextView(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ivStateAudio)
            addView(tvHint)
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    private var listener: OnFinishedRecordListener? = null
    /**
     * Non-null only between a successful start and stopRecord, which treats null as nothing to
     * stop.
     */
    var mediaRecorder: MediaRecorder? = null
    /** Icons by volume level; index 0 is unused, the last stands for any louder level. */
    val volumeIcons = IntArray(7) { android.R.drawable.ic_btn_speak_now }
    /** Finger y relative to the button; negative means above it (release cancels). */
    var moveY = 0f
    var countdownTimer: CountDownTimer? = null
    var dialogBinding: DialogViews? = null
    var recordDialog: Dialog? = null
    private var file: File? = null
    private var startTime = 0L

    fun setOnFinishedRecordListener(listener: OnFinishedRecordListener) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for every event keeps this view receiving the rest of the gesture.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startRecord()
            MotionEvent.ACTION_MOVE -> {
                // y is relative to the button's top, so sliding above it gives a negative value.
                moveY = event.y
                dialogBinding?.tvHint?.text = if (moveY < 0) "Release to cancel" else "Slide up to cancel"
            }
            // The decision uses the release point's y, not moveY.
            MotionEvent.ACTION_UP -> if (event.y < 0) cancelRecord() else finishRecord()
            MotionEvent.ACTION_CANCEL -> cancelRecord()
        }
        return true
    }

    private fun startRecord() {
        moveY = 0f
        val target = File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a")
        val recorder = MediaRecorder()
        // If any setup step fails, the recorder is released and the method returns before any
        // session state or dialog is set. Later events then find mediaRecorder null.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(target.absolutePath)
            recorder.setOnErrorListener(MediaRecorderErrorListener())
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            recorder.release()
            return
        }
        mediaRecorder = recorder
        file = target
        startTime = System.currentTimeMillis()
        val views = DialogViews(context).also { dialogBinding = it }
        views.tvHint.text = "Slide up to cancel"
        views.ivStateAudio.setImageResource(volumeIcons[1])
        recordDialog = Dialog(context).apply {
            setContentView(views.root)
            // stopRecord clears this listener before dismissing, so only a dismissal from
            // elsewhere reaches it.
            setOnDismissListener(RecordDialogDismissListener(this@RecordButton, 0))
            show()
        }
        // 60 × 1000 = 60,000 ms, ticking every 100 ms.
        countdownTimer = object : CountDownTimer(MAX_SECONDS * 1000L, 100L) {
            override fun onTick(millisUntilFinished: Long) {
                LambdaDispatcher(this@RecordButton, 12)(null)
            }

            // After this, a later ACTION_UP finds mediaRecorder null and does nothing.
            override fun onFinish() = finishRecord()
        }.start()
    }

    /** Stops the recorder; returns the file, or null when nothing was recorded. */
    private fun stopRecord(): File? {
        // The timer is cancelled first so that onFinish cannot fire during or after teardown.
        countdownTimer?.cancel()
        countdownTimer = null
        // A second call after a stop, or a call after a failed start, returns null here.
        val recorder = mediaRecorder ?: return null
        mediaRecorder = null
        val recorded = try {
            // stop throws RuntimeException when no valid audio was captured. In that case the file
            // is deleted and null is returned.
            recorder.stop()
            file
        } catch (e: RuntimeException) {
            file?.delete()
            null
        }
        recorder.release()
        recordDialog?.setOnDismissListener(null)
        recordDialog?.dismiss()
        recordDialog = null
        return recorded
    }

    private fun finishRecord() {
        val recorded = stopRecord() ?: return
        // 2,700 ms gives 2 seconds, and 60,050 ms is capped to 60. 800 ms gives 0, so that file is
        // deleted.
        val seconds = ((System.currentTimeMillis() - startTime) / 1000).toInt().coerceAtMost(MAX_SECONDS)
        if (seconds < 1) {
            recorded.delete()
            return
        }
        listener?.onFinishedRecord(recorded, seconds)
    }

    /** Stops recording and deletes the file. */
    fun cancelRecord() {
        // The file is deleted only when stopRecord returns one.
        stopRecord()?.delete()
    }

    companion object {
        /**
         * This sets both the timer length and the cap on the reported duration.
         */
        const val MAX_SECONDS = 60
    }
}
