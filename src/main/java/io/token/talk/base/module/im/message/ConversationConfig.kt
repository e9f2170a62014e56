/*
 * Process-wide registry of the item providers that render chat rows. Construction sets a default
 * provider and registers eighteen content-specific providers. Each is keyed by the map's size at
 * insertion, so the keys run 0 to 17 in the order listed. addProvider takes the manager's lock, so
 * providers can be appended later from any thread and receive the next key.
 */
package io.token.talk.base.module.im.message

import io.token.talk.base.module.im.message.provider.EmojiMessageItemProvider
import io.token.talk.base.module.im.message.provider.FileMessageItemProvider
import io.token.talk.base.module.im.message.provider.GiveawayMessageItemProvider
import io.token.talk.base.module.im.message.provider.GroupShareMessageItemProvider
import io.token.talk.base.module.im.message.provider.ImageMessageItemProvider
import io.token.talk.base.module.im.message.provider.LinkMessageItemProvider
import io.token.talk.base.module.im.message.provider.MergeMessageItemProvider
import io.token.talk.base.module.im.message.provider.MomentMessageItemProvider
import io.token.talk.base.module.im.message.provider.PersonCardMessageItemProvider
import io.token.talk.base.module.im.message.provider.RedPacketMessageProvider
import io.token.talk.base.module.im.message.provider.TextMessageItemProvider
import io.token.talk.base.module.im.message.provider.TransferMessageItemProvider
import io.token.talk.base.module.im.message.provider.VideoMessageItemProvider
import io.token.talk.base.module.im.message.provider.VoiceMessageItemProvider
import io.token.talk.base.module.im.message.provider.notification.DefaultMessageItemProvider
import io.token.talk.base.module.im.message.provider.notification.GroupNotificationMessageItemProvider
import io.token.talk.base.module.im.message.provider.notification.HistoryDividerMessageItemProvider
import io.token.talk.base.module.im.message.provider.notification.RecallInfoMessageProvider
import io.token.talk.base.module.im.message.provider.notification.TimelineMessageItemProvider
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.ui.ProviderManager

class ConversationConfig {
    /**
     * Shared by every caller of getInstance, so providers added here are visible to all of them.
     */
    val providerManager = ProviderManager<UiMessage>()

    init {
        // Set directly on the manager rather than through addProvider, so it takes no key in
        // providers.
        providerManager.defaultProvider = DefaultMessageItemProvider()
        // Registration order sets each provider's key. Inserting or moving a line here shifts the
        // key of every provider after it.
        addProvider(TextMessageItemProvider())
        addProvider(ImageMessageItemProvider())
        addProvider(EmojiMessageItemProvider())
        addProvider(VoiceMessageItemProvider())
        addProvider(VideoMessageItemProvider())
        addProvider(FileMessageItemProvider())
        addProvider(TimelineMessageItemProvider())
        addProvider(HistoryDividerMessageItemProvider())
        addProvider(GroupNotificationMessageItemProvider())
        addProvider(RecallInfoMessageProvider())
        addProvider(MergeMessageItemProvider())
        addProvider(LinkMessageItemProvider())
        addProvider(PersonCardMessageItemProvider())
        addProvider(MomentMessageItemProvider())
        addProvider(GiveawayMessageItemProvider())
        addProvider(GroupShareMessageItemProvider())
        addProvider(TransferMessageItemProvider())
        addProvider(RedPacketMessageProvider())
    }


    fun addProvider(provider: IMessageProvider<*>) {
        synchronized(providerManager.lock) {
            // The key is the current size, read and used under the same lock, so concurrent
            // addProvider calls do not pick the same key.
            providerManager.providers.put(providerManager.providers.size(), provider)
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the first getInstance call builds the single
         * instance exactly once, even across threads.
         */
        private val lazyInstance by lazy { ConversationConfig() }

        @JvmStatic
        fun getInstance(): ConversationConfig = lazyInstance
    }
}
