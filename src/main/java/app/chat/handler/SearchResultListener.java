/*
 * Handles clicks on the search screen's history, user and DApp lists, and fills the chat-history
 * section when a message-content search of conversations completes. A click hides the keyboard,
 * then copies a history entry into the search field, opens the user's profile or opens the DApp
 * page. onComplete drops unusable and notice conversations and turns each remaining one into a
 * ChatHistoryEntity. It shows at most previewLimit of them, with a count label when there are
 * more. It switches to the empty layout when the user, DApp and chat lists are all empty.
 */
package app.chat.handler;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.raldazo.im.JIM;
import com.raldazo.im.JIMConst;
import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.SearchConversationsResult;

import io.token.talk.base.business.im.conversation.SessionType;
import io.token.talk.base.business.network.entity.DAppInfo;
import io.token.talk.base.business.network.entity.UserItem;
import io.token.talk.base.business.network.entity.chat.ChatHistoryEntity;
import io.token.talk.base.business.realm.table.RmSearch;
import io.token.talk.base.module.adapter.SearchHistoryAdapter;
import io.token.talk.base.module.arouter.RouterMine;
import io.token.talk.base.module.web.WebIntent;
import io.token.talk.im.R;
import io.token.talk.im.activity.SearchActivity;
import io.token.talk.im.activity.adapter.BrowserAdapter;
import io.token.talk.im.activity.adapter.ChatHistoryAdapter;
import io.token.talk.im.activity.adapter.UserAdapter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SearchResultListener implements BaseQuickAdapter.OnItemClickListener, IMessageManager.ISearchConversationWithMessageContentCallback {

    public SearchResultListener(SearchActivity searchActivity, int i) {
        this.kind = i;
        this.activity = searchActivity;
    }

    public final int kind;
    public final SearchActivity activity;

    @Override
    public final void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        UserItem userItem;
        int i2 = this.kind;
        SearchActivity searchActivity = this.activity;
        switch (i2) {
            case 0:
                KeyboardUtils.hideSoftInput(searchActivity.getBinding().searchView.getEditText());
                // The chosen history text is stored in query before it is put into the search
                // view, so anything that reads query afterwards sees the new value.
                searchActivity.query = ((RmSearch) ((SearchHistoryAdapter) searchActivity.getHistoryAdapter()).getItems().get(i)).getContent();
                searchActivity.getBinding().searchView.setContent(searchActivity.query);
                return;
            case 1:
                KeyboardUtils.hideSoftInput(searchActivity.getBinding().searchView.getEditText());
                userItem = (UserItem) ((UserAdapter) searchActivity.getUserAdapter()).getItems().get(i);
                RouterMine routerMine = RouterMine.INSTANCE;
                String userCode = String.valueOf(userItem.getUser_code());
                routerMine.getClass();
                // The profile is opened by user code with an empty second argument; a null user
                // code becomes the text "null".
                routerMine.openUserCenter(userCode, "");
                return;
            default:
                KeyboardUtils.hideSoftInput(searchActivity.getBinding().searchView.getEditText());
                DAppInfo dAppInfo = (DAppInfo) ((BrowserAdapter) searchActivity.getBrowserAdapter()).getItems().get(i);
                WebIntent.INSTANCE.goH5Title(String.valueOf(dAppInfo.getUrl()), String.valueOf(dAppInfo.getTitle()));
                return;
        }
    }

    @Override
    public final void onComplete(List list) {
        SearchActivity searchActivity = this.activity;
        ChatHistoryAdapter adapter = searchActivity.getChatHistoryAdapter();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            SearchConversationsResult searchConversationsResult = (SearchConversationsResult) it.next();
            // Items are removed from the very list given to the callback, so that list must allow
            // removal. A result is dropped if it has no conversation info, has no conversation, or
            // has a conversation id that is a notice session.
            if (searchConversationsResult.getConversationInfo() == null || searchConversationsResult.getConversationInfo().getConversation() == null || SessionType.Companion.isNotice(searchConversationsResult.getConversationInfo().getConversation().getConversationId())) {
                it.remove();
            }
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            SearchConversationsResult searchConversationsResult2 = (SearchConversationsResult) it2.next();
            // A message is looked up only when a conversation has exactly one match, asking for
            // one message with the current query. With more matches the entity is built with a
            // null message.
            List searchMessageInConversation = searchConversationsResult2.getMatchedCount() == 1 ? JIM.getInstance().getMessageManager().searchMessageInConversation(searchConversationsResult2.getConversationInfo().getConversation(), searchActivity.query, 1, 0L, JIMConst.PullDirection.OLDER) : null;
            ChatHistoryEntity.Companion companion = ChatHistoryEntity.Companion;
            String str = searchActivity.query;
            Message message = null;
            if (searchMessageInConversation != null) {
                message = (Message) CollectionsKt.firstOrNull(searchMessageInConversation);
            }
            arrayList.add(companion.fromSearchResult(str, searchConversationsResult2, message));
        }
        int i2 = searchActivity.previewLimit;
        // The whole chat-history block is hidden when no entries remain after filtering.
        searchActivity.getBinding().searchResult.llHistory.setVisibility(arrayList.isEmpty() ? View.GONE : View.VISIBLE);
        // Example: with previewLimit 3 and 5 entries, the more label shows 5 and the list shows
        // the first 3; with exactly 3 entries the label is hidden.
        if (arrayList.size() > i2) {
            searchActivity.getBinding().searchResult.tvMoreHistory.setText(searchActivity.getMActivity().getString(R.string.more_label, String.valueOf(arrayList.size())));
            searchActivity.getBinding().searchResult.tvMoreHistory.setVisibility(View.VISIBLE);
        } else {
            searchActivity.getBinding().searchResult.tvMoreHistory.setVisibility(View.GONE);
        }
        adapter.submitList(CollectionsKt.take(arrayList, i2));
        // The empty layout also depends on the user and DApp adapters, so it reflects whatever
        // those lists hold when this callback runs.
        if (((UserAdapter) searchActivity.getUserAdapter()).getItems().isEmpty() && ((BrowserAdapter) searchActivity.getBrowserAdapter()).getItems().isEmpty() && adapter.getItems().isEmpty()) {
            searchActivity.getBinding().searchResult.baseView.setVisibility(View.GONE);
            searchActivity.getBinding().emptyLayout.baseView.setVisibility(View.VISIBLE);
        } else {
            searchActivity.getBinding().searchResult.baseView.setVisibility(View.VISIBLE);
            searchActivity.getBinding().emptyLayout.baseView.setVisibility(View.GONE);
        }
    }
}
