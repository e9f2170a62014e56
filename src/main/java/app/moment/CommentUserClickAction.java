/*
 * Opens the user center of a comment's author, keyed by the author's user code turned into a
 * string, with an empty string as the second argument; each variant returns Unit.
 */
package app.moment;

import io.token.talk.base.business.network.entity.moment.MomentCommentInfo;
import io.token.talk.base.module.arouter.RouterMine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
                RouterMine routerMine = RouterMine.INSTANCE;
                // Variant 0 reads the code straight from commentInfo, so it needs a non-null
                // comment.
                String valueOf = String.valueOf(this.commentInfo.getUser_code());
                routerMine.openUserCenter(valueOf, "");
                return Unit.INSTANCE;
            default:
                RouterMine routerMine2 = RouterMine.INSTANCE;
                // Any other variant accepts a null comment, and String.valueOf then yields the
                // text null.
                String valueOf2 = String.valueOf(this.commentInfo != null ? this.commentInfo.getUser_code() : null);
                routerMine2.openUserCenter(valueOf2, "");
                return Unit.INSTANCE;
        }
    }
}
