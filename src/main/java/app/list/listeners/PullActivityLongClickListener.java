package app.list.listeners;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.token.talk.base.business.base.pull.BaseListPullLoadActivity;

/**
 * Forwards long clicks to the activity and consumes them; the stored position does not change the
 * outcome.
 */
public final class PullActivityLongClickListener<T> implements BaseQuickAdapter.OnItemLongClickListener<T> {
  public final BaseListPullLoadActivity<T> activity;
  public final int position;

  public PullActivityLongClickListener(BaseListPullLoadActivity<T> activity, int position) {
    this.position = position;
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(BaseQuickAdapter<T, ?> adapter, View view, int position) {
    // Case 0 falls through to default, so every stored position forwards the tapped index and its
    // item.
    switch (this.position) {
      case 0:

      default:
        activity.onAdapterItemLongClick(position, adapter.getItem(position));
        return true;
    }
  }
}
