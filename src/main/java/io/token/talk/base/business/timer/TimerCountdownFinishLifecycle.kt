package io.token.talk.base.business.timer

import android.os.Handler
import android.os.Looper
import app.chat.emoji.TaskRunnable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
全局唯一！！！全局唯一！！！全局唯一！！！
页面销毁自动停止！
 * 同一 tag 永远只有一个任务
 * 页面销毁 自动清理
 * 页面重建 不重启任务
 * 结束回调只执行一次
 * 任务结束自动释放
 */
class TimerCountdownFinishLifecycle(
	val tag: String,
	private val lifecycleOwner: LifecycleOwner,
	val delayMillis: Long,
	val onFinish: () -> Unit
) : DefaultLifecycleObserver {

	companion object {
		/**
		 * Process-wide and keyed by tag alone, so the same tag on different pages collides.
		 */
		val pending = mutableMapOf<String, TimerCountdownFinishLifecycle>()

		/**
		 * 传入 key，取消这个key启动的所有TimerCountdownFinishLifecycle
		 */
		fun cancelByTag(tag: String) {
			// Inside the companion, this is Companion, which is the same lock the instance methods
			// take.
			synchronized(this) {
				pending[tag]?.cancel()
				pending.remove(tag)
			}
		}
	}

	/**
	 * Main looper, so onFinish always runs on the main thread.
	 */
	private val handler = Handler(Looper.getMainLooper())
	var scheduled = false
	// Runs onFinish if this timer is still the one registered under its tag
	private val finishRunnable = TaskRunnable(this, 2)

	init {
		// Registered at construction, so page destruction cleans up even if start() is never
		// called.
		lifecycleOwner.lifecycle.addObserver(this)
	}

	fun start() {
		synchronized(Companion) {
			// 同一 tag：永远只保留一个，旧任务直接取消
			val exist = pending[tag]
			// Any instance still scheduled for this tag wins, even another object. This instance
			// then never posts, and its onFinish is not called.
			if (exist != null && exist.scheduled) {
				// 任务已在运行，直接复用，不重新计时
				return
			}
			// 替换旧任务
			pending[tag]?.cancel()
			pending[tag] = this
		}

		cancel()
		scheduled = true


		handler.postDelayed(finishRunnable, delayMillis)
	}

	fun cancel() {
		if (!scheduled) return
		scheduled = false

		handler.removeCallbacks(finishRunnable)

		synchronized(Companion) {
			if (this == pending[tag]) pending.remove(tag)
		}
	}

	// 页面销毁：取消任务
	override fun onDestroy(owner: LifecycleOwner) {
		cancel()
		// After this the instance no longer reacts to its owner's lifecycle.
		lifecycleOwner.lifecycle.removeObserver(this)
	}
}
