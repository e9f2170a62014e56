/*
 * Runnable that hands one list of conversations to one listener entry's IConversationListener. The
 * type code chooses the listener method: types 2, 12 and 14 call onConversationInfoAdd, and types
 * 7, 13 and 16 call onConversationInfoDelete. Every other value, default included, calls
 * onConversationInfoUpdate. ConversationInsertCallback is one producer, posting types 2, 3, 12, 14
 * and 15 to the main handler.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IConversationManager;

import java.util.ArrayList;
import java.util.Map;

public final class ConversationListenerNotifyTask implements Runnable {
    /**
     * The same list object is shared by the tasks ConversationInsertCallback posts for all
     * listeners, so a listener that modifies it affects the others.
     */
    public final ArrayList conversations;
    /**
     * Only the entry's value is used, and it must be an IConversationListener or the cast in run
     * fails; the key is ignored.
     */
    public final Map.Entry entry;
    public final int type;

    public ConversationListenerNotifyTask(Map.Entry entry, ArrayList conversations, int type) {
        this.type = type;
        this.entry = entry;
        this.conversations = conversations;
    }

    @Override
    public void run() {
        // Worked example: type 13 runs case 13 and calls onConversationInfoDelete, while type 19
        // or -1 falls to default and calls onConversationInfoUpdate.
        switch (type) {
            case 0:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            case 1:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            // Add, reached from ConversationInsertCallback type 1 for newly inserted
            // conversations.
            case 2:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoAdd(conversations);
                break;
            case 3:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            case 4:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            case 5:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            case 6:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            // Delete; cases 13 and 16 below also delete.
            case 7:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoDelete(conversations);
                break;
            case 8:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            case 9:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            case 10:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            case 11:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            // Add, posted by ConversationInsertCallback type 0.
            case 12:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoAdd(conversations);
                break;
            case 13:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoDelete(conversations);
                break;
            // Add, posted by ConversationInsertCallback's default branch, with 15 below carrying
            // its updated list.
            case 14:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoAdd(conversations);
                break;
            case 15:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            case 16:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoDelete(conversations);
                break;
            case 17:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            case 18:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
                break;
            default:
                ((IConversationManager.IConversationListener) entry.getValue()).onConversationInfoUpdate(conversations);
        }
    }
}
