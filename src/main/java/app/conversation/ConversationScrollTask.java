/*
 * Runnable that keeps a conversation's message list and its message view model in step with
 * scrolling, with the work chosen by kind. Kind 0 reacts to a layout change by jumping to the last
 * item while the fragment's isPendingRefresh flag is set. Kind 1 jumps to the last item
 * unconditionally. Any other kind checks whether the list is scrolled to the end, writes that to
 * the view model, resets unread state and drops time dividers now on screen, then posts a delayed
 * follow-up on the list.
 */
package app.conversation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.logger.LogUtils;
import com.raldazo.im.model.Message;

import app.callback.LambdaDispatcher;
import io.token.talk.base.module.im.JIMConstant;
import io.token.talk.base.module.im.message.MessageViewModel;
import io.token.talk.im.conversation.ConversationFragment;
import io.token.talk.im.databinding.FragmentConversationBinding;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class ConversationScrollTask implements Runnable {

    // 0: layout changed, 1: scroll to the last item, other values: scroll state check
    public final int kind;
    public final ConversationFragment fragment;

    public ConversationScrollTask(ConversationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ConversationFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                ConversationFragment.Companion companion = ConversationFragment.Companion;
                int itemCount = fragment.getMessageAdapter().getItemCount();
                JIMConstant.addJimPrefix(fragment.getTAG());
                // The log runs before the check, so it records the size and flag even when no
                // scroll follows.
                LogUtils.d(fragment.getTAG() + " --> addOnLayoutChangeListener --> size: " + itemCount + ", isScrollToBottom: " + fragment.isPendingRefresh);
                // With 3 items and the flag set, this scrolls to position 2; an empty list or a
                // cleared flag leaves the scroll position alone.
                if (itemCount > 0 && fragment.isPendingRefresh) {
                    ((FragmentConversationBinding) fragment.getBinding()).rvList.scrollToPosition(itemCount - 1);
                    return;
                }
                return;
            // Unlike kind 0, this scrolls to itemCount - 1 whatever the value of isPendingRefresh.
            case 1:
                ((FragmentConversationBinding) fragment.getBinding()).rvList.scrollToPosition(fragment.getMessageAdapter().getItemCount() - 1);
                return;
            default:
                RecyclerView.LayoutManager layoutManager = ((FragmentConversationBinding) fragment.getBinding()).rvList.getLayoutManager();
                // A missing or non-linear layout manager skips the whole scroll-state check.
                LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (manager != null) {
                    // The last fully visible position and the item count go to the fragment's
                    // check, and that one result drives both the view model update and the delayed
                    // task.
                    boolean isScrolledToEnd = ConversationFragment._access$isScrolledToEnd(fragment, manager.findLastCompletelyVisibleItemPosition(), manager.getItemCount());
                    JIMConstant.addJimPrefix(fragment.getTAG());
                    LogUtils.d(fragment.getTAG() + " --> onScrolled --> isScrollToBottom =" + fragment.isPendingRefresh + "   isScrollBtm= " + isScrolledToEnd);
                    MessageViewModel mMessageViewModel = fragment.getMMessageViewModel();
                    // Without a view model, its updates are skipped, but a task built from the
                    // fragment and the end flag is still posted on the list 100 ms later.
                    if (mMessageViewModel != null) {
                        mMessageViewModel.isScrolledBottom = isScrolledToEnd;
                        // Being at the end zeroes unReadNewMessageCount and tells the listener, if
                        // one is set, that the count is 0.
                        if (isScrolledToEnd) {
                            mMessageViewModel.unReadNewMessageCount = 0;
                            if (mMessageViewModel.listener != null) {
                                mMessageViewModel.listener.onNewMessageCountChanged(0);
                            }
                        }
                        // Visible message ids are fetched only when there is a pending message or
                        // a divider to match them against.
                        if (mMessageViewModel.pendingMessage != null || (!mMessageViewModel.timeDividers.isEmpty())) {
                            Collection visibleMessageIds = mMessageViewModel.getVisibleMessageIds();
                            if (!visibleMessageIds.isEmpty()) {
                                Message message = mMessageViewModel.pendingMessage;
                                // clearUnreadCount2 runs only once the pending message itself is
                                // among the visible ids.
                                if (message != null && CollectionsKt.contains(visibleMessageIds, message.getMessageId())) {
                                    mMessageViewModel.clearUnreadCount2();
                                }
                                if (!mMessageViewModel.timeDividers.isEmpty()) {
                                    // The size is taken before removal so the listener hears only
                                    // of a real change; e.g. 4 dividers with one visible leaves 3,
                                    // and 3 is reported.
                                    int size = mMessageViewModel.timeDividers.size();
                                    // Removes the dividers matched by a LambdaDispatcher built
                                    // over the visible ids.
                                    CollectionsKt.removeAll(mMessageViewModel.timeDividers, new LambdaDispatcher(visibleMessageIds, 21));
                                    if (mMessageViewModel.timeDividers.size() != size) {
                                        if (mMessageViewModel.listener != null) {
                                            mMessageViewModel.listener.onTimeDividerCountChanged(mMessageViewModel.timeDividers.size());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ((FragmentConversationBinding) fragment.getBinding()).rvList.postDelayed(new androidx.camera.camera2.interop.c(fragment, isScrolledToEnd, 10), 100L);
                }
                return;
        }
    }
}
