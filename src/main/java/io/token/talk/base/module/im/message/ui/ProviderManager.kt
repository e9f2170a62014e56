/*
 * Holds view providers keyed by view type, a lock object, and the fallback provider for rows that
 * no provider matches.
 */
package io.token.talk.base.module.im.message.ui

import androidx.collection.SparseArrayCompat

class ProviderManager<T> {
    @JvmField
    val lock = Any()

    @JvmField
    val providers = SparseArrayCompat<IViewProvider<T>>()

    @JvmField
    var defaultProvider: IViewProvider<T> = DefaultProvider()

}
