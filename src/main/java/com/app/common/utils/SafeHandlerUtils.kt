/*
 * Wraps a main-looper Handler so that work posted for an Activity or Fragment is skipped once that
 * owner is gone. Each wrapper holds its owner only through a WeakReference and checks it when
 * posting. Each runnable is also wrapped in a SafeRunnable that checks again just before running.
 * Runnables are queued with themselves as token, which is how removeCallbacks finds the wrapped
 * copies. Messages are sent through unwrapped and are checked only at send time.
 */
package com.app.common.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

object SafeHandlerUtils {
    
    /**
     * 为Activity创建安全的Handler
     */
    fun createSafeHandler(activity: FragmentActivity): SafeHandler {
        return ActivitySafeHandler(activity)
    }
    
    /**
     * 为Fragment创建安全的Handler
     */
    fun createSafeHandler(fragment: Fragment): SafeHandler {
        return FragmentSafeHandler(fragment)
    }
    
    /**
     * Activity安全的Handler包装类
     */
    class ActivitySafeHandler(activity: FragmentActivity) : SafeHandler {
        /**
         * Bound to the main looper, so posted work runs on the UI thread no matter which thread
         * posts it.
         */
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Weak, so a pending post does not by itself keep the Activity reachable.
         */
        private val activityRef = WeakReference(activity)
        
        override fun post(runnable: Runnable): Boolean {
            return if (isActivityValid()) {
                // postAtTime at the current uptime, with the caller's runnable as token, queues
                // like post but lets removeCallbacksAndMessages(runnable) match the wrapper.
                handler.postAtTime(SafeRunnable(activityRef, runnable), runnable, SystemClock.uptimeMillis())
            } else {
                false
            }
        }
        
        override fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean {
            return if (isActivityValid()) {
                // Negative delays are clamped to zero, e.g. −500 ms posts for now.
                handler.postAtTime(SafeRunnable(activityRef, runnable), runnable, SystemClock.uptimeMillis() + delayMillis.coerceAtLeast(0))
            } else {
                false
            }
        }
        
        override fun removeCallbacks(runnable: Runnable) {
            // Posted runnables are queued wrapped in SafeRunnable, with the runnable as token.
            handler.removeCallbacksAndMessages(runnable)
        }
        
        override fun removeCallbacksAndMessages(token: Any?) {
            handler.removeCallbacksAndMessages(token)
        }
        
        override fun sendMessage(msg: Message): Boolean {
            return if (isActivityValid()) {
                handler.sendMessage(msg)
            } else {
                false
            }
        }
        
        override fun sendMessageDelayed(msg: Message, delayMillis: Long): Boolean {
            return if (isActivityValid()) {
                handler.sendMessageDelayed(msg, delayMillis)
            } else {
                false
            }
        }
        
        private fun isActivityValid(): Boolean {
            val activity = activityRef.get()
            // Destroyed and finishing both count as gone, so posting after finish() returns false
            // and nothing is queued.
            return activity != null && !activity.isDestroyed && !activity.isFinishing
        }
        
        class SafeRunnable(
            private val activityRef: WeakReference<FragmentActivity>,
            private val runnable: Runnable
        ) : Runnable {
            override fun run() {
                val activity = activityRef.get()
                // Same test as isActivityValid, repeated because the Activity may have finished
                // while the runnable waited.
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    runnable.run()
                }
            }
        }
    }
    
    /**
     * Fragment安全的Handler包装类
     */
    class FragmentSafeHandler(fragment: Fragment) : SafeHandler {
        private val handler = Handler(Looper.getMainLooper())
        private val fragmentRef = WeakReference(fragment)
        
        override fun post(runnable: Runnable): Boolean {
            return if (isFragmentValid()) {
                handler.postAtTime(SafeRunnable(fragmentRef, runnable), runnable, SystemClock.uptimeMillis())
            } else {
                false
            }
        }
        
        override fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean {
            return if (isFragmentValid()) {
                handler.postAtTime(SafeRunnable(fragmentRef, runnable), runnable, SystemClock.uptimeMillis() + delayMillis.coerceAtLeast(0))
            } else {
                false
            }
        }
        
        override fun removeCallbacks(runnable: Runnable) {
            handler.removeCallbacksAndMessages(runnable)
        }
        
        override fun removeCallbacksAndMessages(token: Any?) {
            handler.removeCallbacksAndMessages(token)
        }
        
        override fun sendMessage(msg: Message): Boolean {
            return if (isFragmentValid()) {
                handler.sendMessage(msg)
            } else {
                false
            }
        }
        
        override fun sendMessageDelayed(msg: Message, delayMillis: Long): Boolean {
            return if (isFragmentValid()) {
                handler.sendMessageDelayed(msg, delayMillis)
            } else {
                false
            }
        }
        
        private fun isFragmentValid(): Boolean {
            val fragment = fragmentRef.get()
            // A Fragment counts as live only while it is added, attached and holding a view, so
            // posts made before onCreateView or after onDestroyView are refused.
            return fragment != null && fragment.isAdded && !fragment.isDetached && fragment.view != null
        }
        
        class SafeRunnable(
            private val fragmentRef: WeakReference<Fragment>,
            private val runnable: Runnable
        ) : Runnable {
            override fun run() {
                val fragment = fragmentRef.get()
                // Rechecked at run time, since the view may have been destroyed during the delay.
                if (fragment != null && fragment.isAdded && !fragment.isDetached && fragment.view != null) {
                    runnable.run()
                }
            }
        }
    }
    
    /**
     * 通用的安全Handler接口
     */
    interface SafeHandler {
        /**
         * Returns false when nothing was queued, either because the owner is gone or because the
         * handler refused.
         */
        fun post(runnable: Runnable): Boolean
        fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean
        fun removeCallbacks(runnable: Runnable)
        /**
         * A null token clears every callback and message on this handler.
         */
        fun removeCallbacksAndMessages(token: Any?)
        fun sendMessage(msg: Message): Boolean
        fun sendMessageDelayed(msg: Message, delayMillis: Long): Boolean
    }
}
