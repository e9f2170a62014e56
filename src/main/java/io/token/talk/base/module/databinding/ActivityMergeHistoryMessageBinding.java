/*
 * Holds the three child views of an inflated activity_merge_history_message layout, a
 * RelativeLayout, a RecyclerView and a TextView, under a LinearLayout root. Both inflate overloads
 * inflate the layout and pass the root to bind. bind finds each child by id, stops at the first
 * one absent with a NullPointerException that names it, and otherwise builds the instance through
 * the private constructor.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

public final class ActivityMergeHistoryMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSourceHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSource;

  /**
   * Only bind creates instances, and only with all three children found, so none of the public
   * fields is null.
   */
  private ActivityMergeHistoryMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlSourceHeader, @NonNull RecyclerView rvList,
      @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.rlSourceHeader = rlSourceHeader;
    this.rvList = rvList;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeHistoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with false gives the root layout params from parent while still
   * returning the root for bind. Passing true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivityMergeHistoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_merge_history_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views below rootView in the order rlSourceHeader, rvList, tvSource. If rvList and
   * tvSource were both absent, the message would name only rvList.
   */
  @NonNull
  public static ActivityMergeHistoryMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rlSourceHeader;
      RelativeLayout rlSourceHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlSourceHeader == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException once the
      // three lookups succeed.
      return new ActivityMergeHistoryMessageBinding((LinearLayout) rootView, rlSourceHeader, rvList,
          tvSource);
    }
    // getResourceName gives the id's "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
