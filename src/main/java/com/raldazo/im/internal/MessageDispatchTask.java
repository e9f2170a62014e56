/*
 * Delivers one message to a message listener, held as the value of a map entry, as either a
 * received message or an updated one when the task runs.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.internal.model.ConcreteMessage;

import java.util.Map;

public final class MessageDispatchTask implements Runnable {
   public final Map.Entry entry;
   public final ConcreteMessage message;
   public final int type;

   public MessageDispatchTask(Map.Entry entry, ConcreteMessage message, int type) {
      this.type = type;
      this.entry = entry;
      this.message = message;
   }

   @Override
   public final void run() {
      // Type 1 calls onMessageUpdate, while 0 and any other value call onMessageReceive. The entry
      // value must be an IMessageListener.
      switch(this.type) {
      case 0:
         ((IMessageManager.IMessageListener)this.entry.getValue()).onMessageReceive(this.message);
         break;
      case 1:
         ((IMessageManager.IMessageListener)this.entry.getValue()).onMessageUpdate(this.message);
         break;
      default:
         ((IMessageManager.IMessageListener)this.entry.getValue()).onMessageReceive(this.message);
      }

   }
}
