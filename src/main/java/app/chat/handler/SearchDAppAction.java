/*
 * Two actions for SearchDAppActivity, each of which first hides the keyboard of the search field.
 * Kind 0 then closes the activity. Any other kind opens the current keyword through
 * WebIntent.goH5Title and leaves the activity open.
 */
package app.chat.handler;

import com.blankj.utilcode.util.KeyboardUtils;

import io.token.talk.base.module.web.WebIntent;
import io.token.talk.im.activity.SearchDAppActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchDAppAction implements Function0 {

    public SearchDAppAction(SearchDAppActivity searchDAppActivity, int i) {
        this.kind = i;
        this.activity = searchDAppActivity;
    }

    public final int kind;
    public final SearchDAppActivity activity;

    @Override
    public final Object invoke() {
        int i = this.kind;
        SearchDAppActivity searchDAppActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SearchDAppActivity.defaultCode;
                KeyboardUtils.hideSoftInput(searchDAppActivity.getBinding().searchView.getEditText());
                searchDAppActivity.finish();
                return Unit.INSTANCE;
            default:
                int i3 = SearchDAppActivity.defaultCode;
                KeyboardUtils.hideSoftInput(searchDAppActivity.getBinding().searchView.getEditText());
                // The raw keyword is passed alone, unlike the item listeners, which pass a URL and
                // a title. It is read when invoke runs, not when this object is built.
                WebIntent.INSTANCE.goH5Title(searchDAppActivity.keyword);
                return Unit.INSTANCE;
        }
    }
}
