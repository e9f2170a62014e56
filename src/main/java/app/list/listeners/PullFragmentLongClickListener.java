package app.list.listeners;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.token.talk.base.business.base.pull.BaseListPullLoadFragment;

/**
 * Forwards long clicks to the fragment and consumes them; the stored position does not change the
 * outcome.
 */
public final class PullFragmentLongClickListener<T> implements BaseQuickAdapter.OnItemLongClickListener<T> {
  public final BaseListPullLoadFragment<T> fragment;
  public final int position;

  public PullFragmentLongClickListener(BaseListPullLoadFragment<T> fragment, int position) {
    this.position = position;
    this.fragment = fragment;
  }

  @Override
  public final boolean onLongClick(BaseQuickAdapter<T, ?> adapter, View view, int position) {
    // Case 0 falls through to default, so every stored position passes the tapped index, view and
    // item on.
    switch (this.position) {
      case 0:
      default:
        fragment.onAdapterItemLongClick(position, view, adapter.getItem(position));
        return true;
    }
  }
}
