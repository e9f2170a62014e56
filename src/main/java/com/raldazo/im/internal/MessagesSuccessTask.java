/*
 * Passes a stored list of messages to an IGetMessagesCallback's onSuccess when run, so the result
 * arrives on whatever thread the task is posted to.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;

import java.util.ArrayList;

public final class MessagesSuccessTask implements Runnable {
   public final IMessageManager.IGetMessagesCallback callback;
   public final ArrayList messages;
   public final int type;

   public MessagesSuccessTask(IMessageManager.IGetMessagesCallback callback, ArrayList messages, int type) {
      this.type = type;
      this.callback = callback;
      this.messages = messages;
   }

   @Override
   public final void run() {
      // Types 0 through 4 and the default branch all make the identical onSuccess call, so the
      // type value has no effect on the result.
      switch(this.type) {
      case 0:
         this.callback.onSuccess(this.messages);
         break;
      case 1:
         this.callback.onSuccess(this.messages);
         break;
      case 2:
         this.callback.onSuccess(this.messages);
         break;
      case 3:
         this.callback.onSuccess(this.messages);
         break;
      case 4:
         this.callback.onSuccess(this.messages);
         break;
      default:
         this.callback.onSuccess(this.messages);
      }

   }
}
