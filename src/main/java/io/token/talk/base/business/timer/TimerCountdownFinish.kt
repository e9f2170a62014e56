/*
 * Schedules onFinish on the main thread after delayMillis. A shared pending map means that
 * starting a timer cancels whichever other timer holds the same tag.
 */
package io.token.talk.base.business.timer

import android.os.Handler
import android.os.Looper
import app.chat.emoji.TaskRunnable

/**
 * 同一页面多次启动同一个 tag，只保留最后一次
 */
class TimerCountdownFinish(
	val tag: String,
	val delayMillis: Long,
	val onFinish: () -> Unit
) {

	companion object {
		val pending = mutableMapOf<String, TimerCountdownFinish>()
	}

	private val handler = Handler(Looper.getMainLooper())
	var scheduled = false
	// Runs onFinish if this timer is still the one registered under its tag
	private val finishRunnable = TaskRunnable(this, 1)

	fun start() {
		cancel()
		scheduled = true

		synchronized(Companion) {
			pending[tag]?.let { old ->
				old.cancel()
			}
			pending[tag] = this
		}

		handler.postDelayed(finishRunnable, delayMillis)
	}

	fun cancel() {
		// This guard makes repeated calls do nothing, and the map entry is removed only if no
		// later start has replaced it.
		if (!scheduled) return
		scheduled = false

		handler.removeCallbacks(finishRunnable)

		synchronized(Companion) {
			if (this == pending[tag]) {
				pending.remove(tag)
			}
		}
	}

}
