/*
 * Reports a fixed result code and a null map to a chatroom attributes-update callback when run;
 * the type given at construction picks the code.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IChatroomManager;

public final class ChatroomAttributesCallbackTask implements Runnable {
   public final IChatroomManager.IChatroomAttributesUpdateCallback callback;
   public final int type;

   public ChatroomAttributesCallbackTask(IChatroomManager.IChatroomAttributesUpdateCallback callback, int type) {
      this.type = type;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // Types 0 and 1 report 21003, while type 2 and any other value report 0.
      switch(this.type) {
      case 0:
         this.callback.onComplete(21003, null);
         break;
      case 1:
         this.callback.onComplete(21003, null);
         break;
      case 2:
         this.callback.onComplete(0, null);
         break;
      default:
         this.callback.onComplete(0, null);
      }

   }
}
