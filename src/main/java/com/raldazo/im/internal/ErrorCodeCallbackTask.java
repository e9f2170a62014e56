/*
 * Completes a callback from one of several manager interfaces with a fixed error result when the
 * task runs. The untyped target is cast according to the type chosen at construction, so the two
 * must match or the cast throws ClassCastException.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IChatroomManager;
import com.raldazo.im.interfaces.IConversationManager;
import com.raldazo.im.interfaces.IMessageManager;

import java.util.ArrayList;

public final class ErrorCodeCallbackTask implements Runnable {
   public final Object target;
   public final int type;

   public ErrorCodeCallbackTask(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      // Mapping: 0 calls attributes onComplete with 14001. 1 calls conversation-info onError with
      // 21005. 2 gives an empty local list with no more. 3 and 7 call send onError with a null
      // message and 21003. 4 gives empty local and remote lists with 21003. 5 calls broadcast
      // onComplete. 6 gives an empty V3 list with 21003. Any other value calls download onError
      // with 22001.
      switch(this.type) {
      case 0:
         ((IChatroomManager.IChatroomAttributesCallback)this.target).onComplete(14001, null);
         break;
      case 1:
         ((IConversationManager.ICreateConversationInfoCallback)this.target).onError(21005);
         break;
      case 2:
         ((IMessageManager.IGetLocalAndRemoteMessagesCallback)this.target).onGetLocalList(new ArrayList<>(), false);
         break;
      case 3:
         ((IMessageManager.ISendMediaMessageCallback)this.target).onError(null, 21003);
         break;
      case 4:
         IMessageManager.IGetMessagesCallbackV2 callback = (IMessageManager.IGetMessagesCallbackV2)this.target;
         callback.onGetLocalMessages(new ArrayList<>(), 21003);
         callback.onGetRemoteMessages(new ArrayList<>(), 0L, false, 21003);
         break;
      case 5:
         ((IMessageManager.IBroadcastMessageCallback)this.target).onComplete();
         break;
      case 6:
         ((IMessageManager.IGetMessagesCallbackV3)this.target).onGetMessages(new ArrayList<>(), 0L, false, 21003);
         break;
      case 7:
         ((IMessageManager.ISendMessageCallback)this.target).onError(null, 21003);
         break;
      default:
         ((IMessageManager.IDownloadMediaMessageCallback)this.target).onError(null, 22001);
      }

   }
}
