/*
 * Hands the stored result of a message query to an IGetMessagesCallbackV3 when the task runs. That
 * result is the message list, a timestamp, a has-more flag and a code. As a Runnable, the task can
 * be posted to another thread rather than calling back in place.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;

import java.util.List;

public final class GetMessagesTask implements Runnable {
   public final IMessageManager.IGetMessagesCallbackV3 callback;
   public final List messages;
   public final long timestamp;
   public final boolean hasMore;
   public final int code;
   public final int type;

   public GetMessagesTask(IMessageManager.IGetMessagesCallbackV3 callback, List messages, long timestamp, boolean hasMore, int code, int type) {
      this.type = type;
      this.callback = callback;
      this.messages = messages;
      this.timestamp = timestamp;
      this.hasMore = hasMore;
      this.code = code;
   }

   @Override
   public final void run() {
      // Both branches copy the fields into locals and make the same onGetMessages call, so the
      // type value does not change the outcome.
      switch(this.type) {
      case 0:
         IMessageManager.IGetMessagesCallbackV3 target = this.callback;
         List list = this.messages;
         long time = this.timestamp;
         boolean more = this.hasMore;
         int resultCode = this.code;
         target.onGetMessages(list, time, more, resultCode);
         break;
      default:
         target = this.callback;
         list = this.messages;
         time = this.timestamp;
         more = this.hasMore;
         resultCode = this.code;
         target.onGetMessages(list, time, more, resultCode);
      }

   }
}
