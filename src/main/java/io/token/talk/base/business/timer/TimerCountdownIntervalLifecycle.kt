/*
 * A lifecycle observer whose destroy callback does nothing.
 */
package io.token.talk.base.business.timer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class TimerCountdownIntervalLifecycle : DefaultLifecycleObserver {


	override fun onDestroy(owner: LifecycleOwner) {
	}

}
