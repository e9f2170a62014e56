/*
 * Zero-argument action whose behavior is picked by an integer kind. Some kinds do nothing, some
 * refresh groups through TTUtils, some navigate to a screen, and some build a new list adapter.
 * invoke returns Unit for the actions and the new adapter for the builder kinds, so each caller
 * has to cast the result to what its kind yields. The same object can be invoked many times and
 * builds a fresh adapter on each call.
 */
package app.router;

import com.alibaba.android.arouter.launcher.ARouter;

import io.token.talk.base.business.network.entity.SysConfigEntity;
import io.token.talk.base.module.TTUtils;
import io.token.talk.base.module.adapter.BindItemAdapter;
import io.token.talk.base.module.adapter.SearchHistoryAdapter;
import io.token.talk.base.module.arouter.RouterTalk;
import io.token.talk.base.module.web.WebIntent;
import io.token.talk.im.activity.SearchDAppActivity;
import io.token.talk.im.activity.adapter.BrowserAdapter;
import io.token.talk.im.activity.adapter.ChatHistoryAdapter;
import io.token.talk.im.activity.adapter.UserAdapter;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRouteSupplier implements Function0 {
    /**
     * Values 0 to 25 have cases; any other value falls to the default and returns Unit with no
     * effect. Several kinds share behavior: for example, 1, 21, 22 and 23 all refresh groups, and
     * 5 and 12 both build a BrowserAdapter.
     */
    public final int kind;

    public ActionRouteSupplier(int kind) {
        this.kind = kind;
    }

    public ActionRouteSupplier(SearchDAppActivity activity, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    TTUtils.refreshGroups();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Builds the adapter with false passed to its constructor; each call returns a
                    // separate instance, not shared with earlier calls.
                    return new BindItemAdapter(false);
                }
            case 3:
                {
                    return new SearchHistoryAdapter();
                }
            case 4:
                {
                    return new UserAdapter();
                }
            case 5:
                {
                    return new BrowserAdapter();
                }
            case 6:
                {
                    // Kinds 6 and 15 start the history adapter on a new empty ArrayList, so its
                    // items begin empty and no list is shared between instances.
                    return new ChatHistoryAdapter(new ArrayList<>());
                }
            case 7:
                {
                    // Navigates through ARouter to the path /talk/SearchResultActivity, adding a
                    // keyword extra set to an empty string, and returns Unit.
                    ARouter.getInstance().build("/talk/SearchResultActivity").withString("keyword", "").navigation();
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    RouterTalk.INSTANCE.openSearchDApp("");
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    return new BrowserAdapter();
                }
            case 13:
                {
                    // Kinds 13 and 14 both build an InterestedAdapter with 0 as its argument.
                    return new SearchDAppActivity.InterestedAdapter(0);
                }
            case 14:
                {
                    return new SearchDAppActivity.InterestedAdapter(0);
                }
            case 15:
                {
                    return new ChatHistoryAdapter(new ArrayList<>());
                }
            case 16:
                {
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    TTUtils.refreshGroups();
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    TTUtils.refreshGroups();
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    TTUtils.refreshGroups();
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    // Open the website from the system config, if one is loaded
                    SysConfigEntity entity = TTUtils.INSTANCE.loadSysConfig();
                    // When loadSysConfig gives null, this case does nothing but still returns
                    // Unit; otherwise the website value goes through String.valueOf before
                    // reaching goH5Title.
                    if (entity != null) {
                        WebIntent.INSTANCE.goH5Title(String.valueOf(entity.getWebsite()));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    return Unit.INSTANCE;
                }
        }
    }
}
