/*
 * Receives the result of a database conversation insert and fans it out to every registered
 * conversation listener. It does this by posting one ConversationListenerNotifyTask per listener
 * to the core's main handler. The type code decides how the manager field is read and which notify
 * type each list gets, and so which listener method is called. Nothing is posted when the listener
 * map is null or the relevant list is empty.
 */
package com.raldazo.im.internal;

import com.raldazo.im.internal.core.JIMCore;
import com.raldazo.im.internal.core.db.DBManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class ConversationInsertCallback implements DBManager.IDbInsertConversationsCallback {
    public final int type;
    /**
     * Holds a ConversationManager for types 0 and 1 and a ConversationManager$10 for any other
     * type; a mismatch makes the cast in onInserted fail.
     */
    public final Object manager;

    public ConversationInsertCallback(Object manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public void onInserted(final ArrayList insertedConvs, final ArrayList updatedConvs) {
        switch (type) {
            case 0:
                ConversationManager conversationManager = (ConversationManager) manager;
                if (!insertedConvs.isEmpty() && conversationManager.listenerMap != null) {
                    // One copy of the inserted list is made per call and shared by all posted
                    // tasks. Later changes to insertedConvs do not reach listeners, and
                    // updatedConvs is ignored for this type.
                    ArrayList convs = new ArrayList<>(insertedConvs);
                    for (Map.Entry entry : (Set<Map.Entry>) conversationManager.listenerMap.entrySet()) {
                        conversationManager.core.mainHandler.post(new ConversationListenerNotifyTask(entry, convs, 12));
                    }
                }
                break;
            case 1:
                ConversationManager manager = (ConversationManager) this.manager;
                JIMCore jimCore = manager.core;
                if (manager.listenerMap != null) {
                    if (!insertedConvs.isEmpty()) {
                        ArrayList convs = new ArrayList<>(insertedConvs);
                        for (Map.Entry entry : (Set<Map.Entry>) manager.listenerMap.entrySet()) {
                            // Notify type 2 reaches onConversationInfoAdd, and type 3 below
                            // reaches onConversationInfoUpdate.
                            jimCore.mainHandler.post(new ConversationListenerNotifyTask(entry, convs, 2));
                        }
                    }
                    if (!updatedConvs.isEmpty()) {
                        ArrayList convs = new ArrayList<>(updatedConvs);
                        for (Map.Entry entry : (Set<Map.Entry>) manager.listenerMap.entrySet()) {
                            jimCore.mainHandler.post(new ConversationListenerNotifyTask(entry, convs, 3));
                        }
                    }
                }
                break;
            default:
                // The owning ConversationManager is read through the wrapper's conversationManager
                // field. Inserted lists go out as type 14 (add) and updated lists as type 15
                // (update).
                ConversationManager manager1 = ((ConversationManager$10) this.manager).conversationManager;
                JIMCore core = manager1.core;
                if (!insertedConvs.isEmpty() && manager1.listenerMap != null) {
                    ArrayList convs = new ArrayList<>(insertedConvs);
                    for (Map.Entry entry : (Set<Map.Entry>) manager1.listenerMap.entrySet()) {
                        core.mainHandler.post(new ConversationListenerNotifyTask(entry, convs, 14));
                    }
                }
                if (!updatedConvs.isEmpty() && manager1.listenerMap != null) {
                    ArrayList convs = new ArrayList<>(updatedConvs);
                    for (Map.Entry entry : (Set<Map.Entry>) manager1.listenerMap.entrySet()) {
                        core.mainHandler.post(new ConversationListenerNotifyTask(entry, convs, 15));
                    }
                }
        }
    }
}
