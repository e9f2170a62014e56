package io.token.talk.base.business.pv

/**
 * Created on first access and then shared; Kotlin's default lazy is synchronized.
 */
val lazyValue: Lazy<PvAdapter> = lazy { DefaultPvAdapter() }
