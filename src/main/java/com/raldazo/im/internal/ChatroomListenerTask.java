/*
 * Tells one chatroom listener, held as the value of a map entry, about an event for the given
 * chatroom id when the task runs. The type chosen at construction picks which event is reported.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IChatroomManager;

import java.util.Map;

public final class ChatroomListenerTask implements Runnable {
   public final Map.Entry entry;
   public final String chatroomId;
   public final int type;

   public ChatroomListenerTask(Map.Entry entry, String chatroomId, int type) {
      this.type = type;
      this.entry = entry;
      this.chatroomId = chatroomId;
   }

   @Override
   public final void run() {
      // Mapping: 0 is destroy, 1 is kick, 2 is quit and 3 is join. Any other value also reports
      // quit, so type 2 and unknown types behave the same.
      switch(this.type) {
      case 0:
         ((IChatroomManager.IChatroomListener)this.entry.getValue()).onChatroomDestroy(this.chatroomId);
         break;
      case 1:
         ((IChatroomManager.IChatroomListener)this.entry.getValue()).onChatroomKick(this.chatroomId);
         break;
      case 2:
         ((IChatroomManager.IChatroomListener)this.entry.getValue()).onChatroomQuit(this.chatroomId);
         break;
      case 3:
         ((IChatroomManager.IChatroomListener)this.entry.getValue()).onChatroomJoin(this.chatroomId);
         break;
      default:
         ((IChatroomManager.IChatroomListener)this.entry.getValue()).onChatroomQuit(this.chatroomId);
      }

   }
}
