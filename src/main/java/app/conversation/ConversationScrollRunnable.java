/*
 * Runnable that applies one of two updates to a conversation screen, chosen by kind: it scrolls
 * the message list to a position, or it updates the new-message badge from a count.
 */
package app.conversation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.bt.BtFragment;
import com.app.common.utils.DisplayUtils;

import io.token.talk.im.conversation.ConversationFragment;
import io.token.talk.im.databinding.FragmentConversationBinding;

public final class ConversationScrollRunnable implements Runnable {

    // 0 scrolls to the position in value, other values show value as the new message count
    public final int kind;
    /**
     * Read only through getBinding(), so the fragment's view binding has to exist when run()
     * executes.
     */
    public final ConversationFragment fragment;
    public final int value;

    public ConversationScrollRunnable(ConversationFragment fragment, int value, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        int value = this.value;
        BtFragment btFragment = this.fragment;
        switch (this.kind) {
            case 0:
                ConversationFragment.Companion companion = ConversationFragment.Companion;
                // Only a LinearLayoutManager offers scrollToPositionWithOffset; a missing manager
                // or another type falls through to return and nothing happens.
                RecyclerView.LayoutManager layoutManager = ((FragmentConversationBinding) btFragment.getBinding()).rvList.getLayoutManager();
                LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (manager != null) {
                    // Places item `value` 11 dp (converted to pixels) below the list's start edge,
                    // then posts a task built from the fragment, the position and the manager on
                    // the list, 500 ms later.
                    manager.scrollToPositionWithOffset(value, DisplayUtils.INSTANCE.dp2px(11));
                    ((FragmentConversationBinding) btFragment.getBinding()).rvList.postDelayed(new androidx.media3.common.util.d((ConversationFragment) btFragment, value, manager, 9), 500L);
                    return;
                }
                return;
            // The badge is VISIBLE (0) when value > 0 and GONE (8) otherwise, and its text is set
            // either way; e.g. value 3 shows "3".
            default:
                ((FragmentConversationBinding) btFragment.getBinding()).tvNewMessageCount.setVisibility(value > 0 ? 0 : 8);
                ((FragmentConversationBinding) btFragment.getBinding()).tvNewMessageCount.setText(String.valueOf(value));
                // The back-to-bottom view is hidden only at exactly zero; a negative value hides
                // the badge but leaves that view as it is.
                if (value != 0) {
                    return;
                }
                ((FragmentConversationBinding) btFragment.getBinding()).backToBottomView.hide();
                return;
        }
    }
}
