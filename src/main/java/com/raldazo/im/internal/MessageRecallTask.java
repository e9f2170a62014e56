/*
 * Tells one message listener, held as the value of a map entry, that the stored message was
 * recalled, when the task runs.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.model.Message;

import java.util.Map;

public final class MessageRecallTask implements Runnable {
   public final Map.Entry entry;
   public final Message message;
   public final int type;

   public MessageRecallTask(Map.Entry entry, Message message, int type) {
      this.type = type;
      this.entry = entry;
      this.message = message;
   }

   @Override
   public final void run() {
      // Both branches make the same onMessageRecall call, so every type value gives the same
      // result.
      switch(this.type) {
      case 0:
         ((IMessageManager.IMessageListener)this.entry.getValue()).onMessageRecall(this.message);
         break;
      default:
         ((IMessageManager.IMessageListener)this.entry.getValue()).onMessageRecall(this.message);
      }

   }
}
