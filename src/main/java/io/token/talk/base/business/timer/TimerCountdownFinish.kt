package io.token.talk.base.business.timer

import android.os.Handler
import android.os.Looper

/**
 * 同一页面多次启动同一个 tag，只保留最后一次
 */
class TimerCountdownFinish(
	val tag: String,
	val delayMillis: Long,
	private val onFinish: () -> Unit
) {

	companion object {
		/**
		 * Shared by all instances: starting a second instance with the same tag cancels the
		 * earlier one.
		 */
		private val pending = mutableMapOf<String, TimerCountdownFinish>()
	}

	private val handler = Handler(Looper.getMainLooper())
	private var scheduled = false
	private val finishRunnable = Runnable {
		this.scheduled = false
		synchronized(Companion) {
			// Removes only itself, so a newer instance under this tag stays registered.
			if (this == pending[tag]) pending.remove(tag)
		}
		this.onFinish()
	}

	fun start() {
		// Clears this instance's own earlier posting, so a restart begins the delay again.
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
