/*
 * Navigation callback for a moment: kind 0 hands the moment's link URL to WebIntent.goH5Title, and
 * any other kind opens the author's user center through RouterMine.
 */
package app.moment;

import io.token.talk.base.business.network.entity.moment.MomentInfo;
import io.token.talk.base.business.network.entity.moment.MomentLinkInfo;
import io.token.talk.base.module.arouter.RouterMine;
import io.token.talk.base.module.web.WebIntent;
import io.token.talk.moment.widget.MomentTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MomentLinkAction implements Function0 {

    // selects which action invoke() runs
    public final int kind;
    public final MomentInfo info;

    public MomentLinkAction(int kind, MomentInfo info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int kind = this.kind;
        String nullValue = null;
        MomentInfo info = this.info;
        switch (kind) {
            case 0: {
                int MAX = MomentTextView.DEFAULT_MAX;
                WebIntent webIntent = WebIntent.INSTANCE;
                MomentLinkInfo link_info = info.getLink_info();
                // String.valueOf turns a missing link into the text "null": when link_info is null
                // the call receives the four-letter string, not a null reference. info itself is
                // read without a check, so kind 0 needs a non-null MomentInfo.
                webIntent.goH5Title(String.valueOf(link_info != null ? link_info.getUrl() : nullValue));
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                RouterMine routerMine = RouterMine.INSTANCE;
                if (info != null) {
                    nullValue = info.getUser_code();
                }
                // As above, a null info yields the user code "null"; the second argument is always
                // an empty string.
                routerMine.openUserCenter(String.valueOf(nullValue), "");
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
