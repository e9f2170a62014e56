package io.token.talk.base.business.pv

import android.os.Handler
import android.os.Looper

/**
 * Main-thread handler, created on first access and then shared; Kotlin's default lazy is synchronized.
 */
val lazyValue: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
