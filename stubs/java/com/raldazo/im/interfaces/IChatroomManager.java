// Stand-in for the IM client SDK (com.raldazo.im, not served): chatroom callbacks (no chatroom API is called).
package com.raldazo.im.interfaces;

import java.util.Map;

public interface IChatroomManager {

    interface IChatroomListener {
        // Joined the chatroom.
        void onChatroomJoin(String chatroomId);

        // Left the chatroom.
        void onChatroomQuit(String chatroomId);

        // Removed from the chatroom.
        void onChatroomKick(String chatroomId);

        // The chatroom was closed.
        void onChatroomDestroy(String chatroomId);

        // Joining failed.
        void onChatroomJoinFail(String chatroomId, int errorCode);

        // Leaving failed.
        void onChatroomQuitFail(String chatroomId, int errorCode);
    }

    interface IChatroomAttributesListener {
        // Attributes were set.
        void onAttributesUpdate(String chatroomId, Map<String, String> attributes);

        // Attributes were removed.
        void onAttributesDelete(String chatroomId, Map<String, String> attributes);
    }

    interface IChatroomAttributesUpdateCallback {
        // Result code and the attributes concerned.
        void onComplete(int errorCode, Map<String, Integer> attributes);
    }

    interface IChatroomAttributesCallback {
        // Result code and the attributes.
        void onComplete(int errorCode, Map<String, String> attributes);
    }
}
