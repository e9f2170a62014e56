/*
 * Wraps a CountDownTimer that reports the remaining milliseconds every tickMillis over
 * intervalMillis in total, with running tracking its state. start calls stop first, so a restart
 * resets the countdown.
 */
package io.token.talk.base.business.timer

import android.os.CountDownTimer

/**
输入间隔，比如 3000ms，总时长 10 分钟
自动按间隔回调进度和结束
手动可随时 stop()
 */
class TimerCountdownInterval(
	private val intervalMillis: Long,
	private val tickMillis: Long,
	internal val onTick: (Long) -> Unit,
	internal val onFinish: () -> Unit
) {
	private var timer: CountDownTimer? = null
	internal var running = false

	fun start() {
		stop()
		running = true
		timer = TimerCountdownIntervalTimer(this, intervalMillis, tickMillis).start()
	}

	fun stop() {
		running = false
		timer?.cancel()
		timer = null
	}
}
