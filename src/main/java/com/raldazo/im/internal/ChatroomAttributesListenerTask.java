/*
 * Notifies one chatroom attributes listener that a chatroom's attributes were updated or deleted,
 * passing the chatroom id and the attributes map. The listener is the value of a map entry, and
 * the call is made when the task runs.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IChatroomManager;

import java.util.HashMap;
import java.util.Map;

public final class ChatroomAttributesListenerTask implements Runnable {
   public final Map.Entry entry;
   public final HashMap attributes;
   public final String chatroomId;
   public final int type;

   public ChatroomAttributesListenerTask(Map.Entry entry, String chatroomId, HashMap attributes, int type) {
      this.type = type;
      this.entry = entry;
      this.chatroomId = chatroomId;
      this.attributes = attributes;
   }

   @Override
   public final void run() {
      // Type 0 means update and any other value means delete. The entry value must be an
      // IChatroomAttributesListener, or the cast throws ClassCastException.
      switch(this.type) {
      case 0:
         ((IChatroomManager.IChatroomAttributesListener)this.entry.getValue()).onAttributesUpdate(this.chatroomId, this.attributes);
         break;
      default:
         ((IChatroomManager.IChatroomAttributesListener)this.entry.getValue()).onAttributesDelete(this.chatroomId, this.attributes);
      }

   }
}
