/*
 * Gives the conversation message list the shared provider registry from ConversationConfig and
 * passes the listener to every provider bind call.
 */
package io.token.talk.base.module.im.message.ui

import io.token.talk.base.module.im.message.ConversationConfig
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.bean.UiMessage

class MessageListAdapter(listener: IViewProviderListener) : BaseAdapter<UiMessage>() {

    init {
        super.listener = listener
        super.providerManager = ConversationConfig.getInstance().providerManager
    }
}
