/*
 * Reports the outcome of a media send for a stored message to an ISendMediaMessageCallback when
 * run. The outcome is either an error with code 22003 or a cancel, chosen by the type.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.internal.model.ConcreteMessage;
import com.raldazo.im.model.Message;

public final class SendMediaErrorTask implements Runnable {
   public final IMessageManager.ISendMediaMessageCallback callback;
   public final ConcreteMessage message;
   public final int type;

   public SendMediaErrorTask(IMessageManager.ISendMediaMessageCallback callback, ConcreteMessage message, int type) {
      this.type = type;
      this.callback = callback;
      this.message = message;
   }

   @Override
   public final void run() {
      Message message;
      // Types 0 and 1 pass the stored message itself, and type 2 passes a new Message built from
      // it. Any other value calls onCancel instead of onError.
      switch(this.type) {
      case 0:
         message = this.message;
         this.callback.onError(message, 22003);
         break;
      case 1:
         message = this.message;
         this.callback.onError(message, 22003);
         break;
      case 2:
         Message message1 = new Message(this.message);
         this.callback.onError(message1, 22003);
         break;
      default:
         this.callback.onCancel(this.message);
      }

   }
}
