package app.list.listeners;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.token.talk.base.business.base.pull.BaseListPullLoadFragment;

/**
 * Forwards long clicks to the fragment; the stored position does not change the outcome.
 */
public final class PullFragmentLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
  public final BaseListPullLoadFragment fragment;
  public final int position;

  public PullFragmentLongClickListener(BaseListPullLoadFragment fragment, int position) {
    this.position = position;
    this.fragment = fragment;
  }

  @Override
  public final void a(BaseQuickAdapter adapter, View view, int position) {
    // Case 0 falls through to default, so every stored position passes the tapped index, view and
    // item on.
    switch (this.position) {
      case 0:
      default:
        fragment.onAdapterItemLongClick(position, view, adapter.getItem(position));
    }
  }
}
