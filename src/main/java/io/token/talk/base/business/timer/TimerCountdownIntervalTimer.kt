/*
 * Forwards CountDownTimer callbacks to a TimerCountdownInterval and clears its running flag before
 * calling onFinish, so the callback sees it stopped.
 */
package io.token.talk.base.business.timer

import android.os.CountDownTimer

class TimerCountdownIntervalTimer(
	private val interval: TimerCountdownInterval,
	totalMillis: Long,
	stepMillis: Long
) : CountDownTimer(totalMillis, stepMillis) {
	override fun onTick(millisUntilFinished: Long) {
		interval.onTick(millisUntilFinished)
	}

	override fun onFinish() {
		interval.running = false
		interval.onFinish()
	}
}
