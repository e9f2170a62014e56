/*
 * Reports a fixed error code to an IMessageCallback when run; the type given at construction picks
 * the code.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;

public final class MessageErrorTask implements Runnable {
   public final IMessageManager.IMessageCallback callback;
   public final int type;

   public MessageErrorTask(IMessageManager.IMessageCallback callback, int type) {
      this.type = type;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // Type 0 gives 21003, type 1 gives 22001, and any other value gives 21005.
      switch(this.type) {
      case 0:
         this.callback.onError(21003);
         break;
      case 1:
         this.callback.onError(22001);
         break;
      default:
         this.callback.onError(21005);
      }

   }
}
