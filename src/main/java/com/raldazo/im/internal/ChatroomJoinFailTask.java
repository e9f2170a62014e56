/*
 * Passes a chatroom id and an error code to one chatroom listener, held as the value of a map
 * entry, as either a join failure or a quit failure.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IChatroomManager;

import java.util.Map;

public final class ChatroomJoinFailTask implements Runnable {
   public final Map.Entry entry;
   public final String chatroomId;
   public final int code;
   public final int type;

   public ChatroomJoinFailTask(Map.Entry entry, String chatroomId, int code, int type) {
      this.type = type;
      this.entry = entry;
      this.chatroomId = chatroomId;
      this.code = code;
   }

   @Override
   public final void run() {
      // Type 0 calls onChatroomJoinFail, and every other value calls onChatroomQuitFail with the
      // same arguments.
      switch(this.type) {
      case 0:
         ((IChatroomManager.IChatroomListener)this.entry.getValue()).onChatroomJoinFail(this.chatroomId, this.code);
         break;
      default:
         ((IChatroomManager.IChatroomListener)this.entry.getValue()).onChatroomQuitFail(this.chatroomId, this.code);
      }

   }
}
