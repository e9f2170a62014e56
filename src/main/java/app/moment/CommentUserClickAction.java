package app.moment;

import io.token.talk.base.business.network.entity.moment.MomentCommentInfo;
import io.token.talk.base.module.arouter.RouterMine;
import io.token.talk.moment.MomentDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the user center of a comment's author. Variant 0 dereferences commentInfo without a check,
 * so it needs a non-null comment; other variants accept null.
 */
public final class CommentUserClickAction implements Function0 {
    // Selects which of the bundled actions invoke() runs.
    public final int variant;
    public final MomentCommentInfo commentInfo;

    public CommentUserClickAction(MomentCommentInfo momentCommentInfo, int i) {
        this.variant = i;
        this.commentInfo = momentCommentInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int i = MomentDetailsActivity.MomentCommentAdapter.TYPE_HEADER;
                RouterMine routerMine = RouterMine.instance;
                String valueOf = String.valueOf(this.commentInfo.getUser_code());
                routerMine.getClass();
                RouterMine.openUserCenter(valueOf, "");
                return Unit.INSTANCE;
            default:
                int i2 = MomentDetailsActivity.SecondCommentAdapter.TYPE_ITEM;
                RouterMine routerMine2 = RouterMine.instance;
                // A null comment or user code becomes the text "null" through String.valueOf, and
                // navigation still happens.
                String valueOf2 = String.valueOf(this.commentInfo != null ? this.commentInfo.getUser_code() : null);
                routerMine2.getClass();
                RouterMine.openUserCenter(valueOf2, "");
                return Unit.INSTANCE;
        }
    }
}
