/*
 * Carries theme-change notices over LiveEventBus. notifyThemeChanged wraps the old and new theme
 * and the current time in a ThemeChangeEvent and posts it on "theme_change_event".
 * ActivityThemeObserver subscribes a lifecycle owner to that key and class, and the two meet only
 * while both match.
 */
package io.token.talk.base.business.theme

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.app.common.logger.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.token.talk.resource.ThemeNightEnum

/**
 * Theme change observer
 */
object ThemeChangeObserver {

    /**
     * Theme change event data class
     */
    data class ThemeChangeEvent(
        val newTheme: ThemeNightEnum,
        val oldTheme: ThemeNightEnum,
        val timestamp: Long
    )

    /**
     * Notify of theme change
     */
    fun notifyThemeChanged(oldTheme: ThemeNightEnum, newTheme: ThemeNightEnum) {
        /**
         * The named arguments below map this method's old-then-new parameters onto the event's
         * new-then-old fields.
         */
        LogUtils.logMessage("ThemeChangeObserver", "Theme changed from $oldTheme to $newTheme")

        // Send theme change event
        val event = ThemeChangeEvent(
            newTheme = newTheme, oldTheme = oldTheme, timestamp = System.currentTimeMillis()
        )
        // Method using LiveEventBus
        LiveEventBus.get("theme_change_event", ThemeChangeEvent::class.java).post(event)
    }

    /**
     * Observe theme changes in all Activity components
     */
    class ActivityThemeObserver : DefaultLifecycleObserver {
        /**
         * Binding to the owner lets LiveEventBus drop the subscription on destroy; the observer
         * body is empty, so events have no effect here.
         */
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            // Method using liveEventBus
            LiveEventBus.get("theme_change_event", ThemeChangeEvent::class.java)
                .observe(owner, Observer<ThemeChangeEvent> { })
            LogUtils.logMessage(
                "ThemeChangeObserver", "ActivityThemeObserver registered for ${owner.javaClass.simpleName}"
            )
        }

        /**
         * Only logs; the owner-bound subscription needs no explicit removal.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            LogUtils.logMessage(
                "ThemeChangeObserver", "ActivityThemeObserver unregistered for ${owner.javaClass.simpleName}"
            )
        }
    }
}
