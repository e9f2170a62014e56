/*
 * Sends message-list rows to the view providers registered in a ProviderManager. getItemViewType
 * returns the key of the first provider whose isForViewType accepts the row. onCreateViewHolder
 * looks that key up again, or uses the manager's defaultProvider when the key has no provider.
 * onBindViewHolder repeats the same scan to find the provider that binds the row, and it falls
 * back to defaultProvider in the same way. It passes the adapter's shared listener and the full
 * item list on to that provider.
 */
package io.token.talk.base.module.im.message.ui

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

open class BaseAdapter<T> : BaseQuickAdapter<UiMessage, MessageViewHolder>() {

    @JvmField
    var providerManager: ProviderManager<T>? = null

    @JvmField
    var listener: IViewProviderListener? = null

    final override fun getItemViewType(position: Int, list: List<UiMessage>): Int {
        val manager = providerManager ?: return 0

        // The cast to T is unchecked; items hold UiMessage, so T must be UiMessage, as it is in
        // MessageListAdapter.
        val data = items[position] as T
        val entity = manager.providers
        val size = entity.size()
        // SparseArrayCompat orders indexes by ascending key, so when two providers accept the same
        // row the lower view type wins.
        for (i in 0 until size) {
            val provider = entity.valueAt(i)
            if (provider.isForViewType(data)) {
                return entity.keyAt(i)
            }
        }
        // No provider matched; -1 normally has no entry, so onCreateViewHolder falls back to
        // defaultProvider.
        return -1
    }

    final override fun onBindViewHolder(holder: MessageViewHolder, position: Int, item: UiMessage?) {

        // Find a matching provider, falling back to the default
        // provider if there is no match
        var viewProvider: IViewProvider<T>? = null
        val manager = providerManager
        if (manager != null) {
            val data = items[position] as T
            val entity = manager.providers
            val size = entity.size()
            for (i in 0 until size) {
                viewProvider = entity.valueAt(i)
                if (viewProvider != null && viewProvider.isForViewType(data)) {
                    break
                }
                // Cleared so that a last provider that did not match is not kept once the loop
                // ends.
                viewProvider = null
            }
            if (viewProvider == null) {
                viewProvider = manager.defaultProvider
            }
        }
        if (viewProvider != null) {
            val uiMessage = items[position] as T
            viewProvider.bindViewHolder(holder, uiMessage, position, items as List<T>, listener)
        }
    }

    final override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): MessageViewHolder {
        var viewProvider: IViewProvider<T>? = null
        val manager = providerManager
        if (manager != null) {
            // viewType is the key that getItemViewType returned, or -1 when no provider matched.
            viewProvider = manager.providers.get(viewType)
            if (viewProvider == null) {
                viewProvider = manager.defaultProvider
            }
        }
        return viewProvider?.createViewHolder(viewType, parent)!!
    }


}
