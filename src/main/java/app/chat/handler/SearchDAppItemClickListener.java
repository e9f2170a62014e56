/*
 * Item click listener for the three lists of SearchDAppActivity, chosen by kind: 0 for the history
 * list, 1 for the interested list and any other value for the results list. Each branch hides the
 * search keyboard and takes the DAppInfo at the clicked position from its adapter. It then opens
 * that item's URL with its title through WebIntent.
 */
package app.chat.handler;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter4.BaseQuickAdapter;

import io.token.talk.base.business.network.entity.DAppInfo;
import io.token.talk.base.module.web.WebIntent;
import io.token.talk.im.activity.SearchDAppActivity;
import io.token.talk.im.activity.adapter.BrowserAdapter;
public final class SearchDAppItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public SearchDAppItemClickListener(SearchDAppActivity searchDAppActivity, int i) {
        this.kind = i;
        this.activity = searchDAppActivity;
    }

    public final int kind;
    public final SearchDAppActivity activity;

    @Override
    public final void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int i2 = this.kind;
        SearchDAppActivity searchDAppActivity = this.activity;
        switch (i2) {
            case 0:
                int i3 = SearchDAppActivity.defaultCode;
                KeyboardUtils.hideSoftInput(searchDAppActivity.getBinding().searchView.getEditText());
                // The position indexes the adapter picked by kind, so this listener must be
                // attached to that same adapter. On another list it would read the wrong item or
                // fail with an out-of-range index.
                DAppInfo dAppInfo = (DAppInfo) ((BrowserAdapter) searchDAppActivity.historyAdapter.getValue()).getItems().get(i);
                // String.valueOf turns a null URL or title into the text "null" instead of
                // throwing.
                WebIntent.INSTANCE.goH5Title(String.valueOf(dAppInfo.getUrl()), String.valueOf(dAppInfo.getTitle()));
                return;
            case 1:
                int i4 = SearchDAppActivity.defaultCode;
                KeyboardUtils.hideSoftInput(searchDAppActivity.getBinding().searchView.getEditText());
                DAppInfo dAppInfo2 = (DAppInfo) ((SearchDAppActivity.InterestedAdapter) searchDAppActivity.interestedAdapter.getValue()).getItems().get(i);
                WebIntent.INSTANCE.goH5Title(String.valueOf(dAppInfo2.getUrl()), String.valueOf(dAppInfo2.getTitle()));
                return;
            default:
                int i5 = SearchDAppActivity.defaultCode;
                KeyboardUtils.hideSoftInput(searchDAppActivity.getBinding().searchView.getEditText());
                // The results list is held by listAdapter but has the same InterestedAdapter type
                // as the interested list.
                DAppInfo dAppInfo3 = (DAppInfo) ((SearchDAppActivity.InterestedAdapter) searchDAppActivity.listAdapter.getValue()).getItems().get(i);
                WebIntent.INSTANCE.goH5Title(String.valueOf(dAppInfo3.getUrl()), String.valueOf(dAppInfo3.getTitle()));
                return;
        }
    }
}
