/*
 * Delivers a stored attributes map to a chatroom attributes-update callback with the fixed code
 * 24001. It is a Runnable, so it can be posted to another thread.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IChatroomManager;

import java.util.HashMap;

public final class AttributesCallbackTask implements Runnable {
   public final IChatroomManager.IChatroomAttributesUpdateCallback callback;
   public final HashMap attributes;
   public final int type;

   public AttributesCallbackTask(IChatroomManager.IChatroomAttributesUpdateCallback callback, HashMap attributes, int type) {
      this.type = type;
      this.callback = callback;
      this.attributes = attributes;
   }

   @Override
   public final void run() {
      // Type 0 and every other type value make the same onComplete call with the same arguments.
      switch(this.type) {
      case 0:
         HashMap map = this.attributes;
         this.callback.onComplete(24001, map);
         break;
      default:
         map = this.attributes;
         this.callback.onComplete(24001, map);
      }

   }
}
