/*
 * Runnable that reports a completed set-top change: the caller's callback gets onSuccess, then, if
 * a message was given, each registered message listener gets onMessageSetTop with that message,
 * the given user and the top flag.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.internal.model.ConcreteMessage;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageSetTopTask implements Runnable {
    public final MessageManager.SetTopCallback manager;
    public final IMessageManager.ISimpleCallback callback;
    public final Message message;

    public final UserInfo sender;
    public final boolean top;

    public MessageSetTopTask(MessageManager.SetTopCallback manager, IMessageManager.ISimpleCallback callback,
            ConcreteMessage message, UserInfo sender, boolean top) {
        this.manager = manager;
        this.callback = callback;
        this.message = message;
        this.sender = sender;
        this.top = top;
    }

    @Override
    public final void run() {
        // A null callback or a null message each skip only their own step, so listeners are still
        // told when no callback was passed.
        if (callback != null) {
            callback.onSuccess();
        }
        if (message != null) {
            ConcurrentHashMap<?, ?> listeners = manager.messageManager.messageListenerMap;
            if (listeners != null) {
                for (Map.Entry<?, ?> entry : listeners.entrySet()) {
                    ((IMessageManager.IMessageListener) entry.getValue()).onMessageSetTop(message, sender, top);
                }
            }
        }
    }
}
