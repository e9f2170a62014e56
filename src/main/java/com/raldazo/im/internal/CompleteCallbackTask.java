/*
 * Forwards a stored result code and attributes map, unchanged, to a chatroom attributes-update
 * callback's onComplete when the task runs.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IChatroomManager;

import java.util.HashMap;

public final class CompleteCallbackTask implements Runnable {
   public final IChatroomManager.IChatroomAttributesUpdateCallback callback;
   public final int code;
   public final HashMap attributes;
   public final int type;

   /**
    * The map is kept by reference, so the callback sees any changes made to it before the task
    * runs.
    */
   public CompleteCallbackTask(IChatroomManager.IChatroomAttributesUpdateCallback callback, int code, HashMap attributes, int type) {
      this.type = type;
      this.callback = callback;
      this.code = code;
      this.attributes = attributes;
   }

   @Override
   public final void run() {
      // Both branches make the identical call, so the type value does not change the result.
      switch(this.type) {
      case 0:
         int resultCode = this.code;
         HashMap map = this.attributes;
         this.callback.onComplete(resultCode, map);
         break;
      default:
         resultCode = this.code;
         map = this.attributes;
         this.callback.onComplete(resultCode, map);
      }

   }
}
