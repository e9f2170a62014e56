/*
 * Captures everything needed to open the menu for one comment row and runs it on invoke(): the
 * anchor view, the comment, and the adapter with the row position. showCommentMore receives an
 * ActionDispatcher built from the adapter, position and activity with selector 5.
 */
package app.moment;

import android.view.View;

import app.callbacks.ActionDispatcher;

import io.token.talk.base.business.network.entity.moment.MomentCommentInfo;
import io.token.talk.moment.MomentDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowCommentMoreAction implements Function0 {
    public final MomentCommentInfo commentInfo;
    public final MomentDetailsActivity activity;
    public final MomentDetailsActivity.MomentCommentAdapter adapter;
    /**
     * The position is fixed at construction, so if rows shift before invoke(), the dispatcher
     * still gets this value.
     */
    public final int position;
    public final View itemView;

    public ShowCommentMoreAction(MomentDetailsActivity momentDetailsActivity, View view, MomentCommentInfo momentCommentInfo, MomentDetailsActivity.MomentCommentAdapter momentCommentAdapter, int i) {
        this.activity = momentDetailsActivity;
        this.itemView = view;
        this.commentInfo = momentCommentInfo;
        this.adapter = momentCommentAdapter;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        MomentDetailsActivity momentDetailsActivity = this.activity;
        momentDetailsActivity.showCommentMore(this.itemView, this.commentInfo, new ActionDispatcher(this.adapter, this.position, momentDetailsActivity, 5));
        return Unit.INSTANCE;
    }
}
