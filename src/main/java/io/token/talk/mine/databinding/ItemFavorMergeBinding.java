/*
 * Binds the views of a favourite row that shows merged messages: a LinearLayout root holding a
 * MergeMessageContentView plus date-time, merge title and name labels. Both inflate overloads
 * create the root from item_favor_merge and then call bind. A holder therefore exists only when
 * bind has found all four children.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.widget.MergeMessageContentView;
import io.token.talk.mine.R;

/**
 * Holds the views of item_favor_merge that the code uses.
 */
public final class ItemFavorMergeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MergeMessageContentView rvContent;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMergeTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Private; instances come only from bind, which guarantees that every field is non-null.
   */
  private ItemFavorMergeBinding(@NonNull LinearLayout rootView,
      @NonNull MergeMessageContentView rvContent, @NonNull TextView tvDateTime,
      @NonNull TextView tvMergeTitle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvDateTime = tvDateTime;
    this.tvMergeTitle = tvMergeTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavorMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavorMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favor_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavorMergeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, in the order rvContent, tvDateTime, tvMergeTitle,
    // tvName. A null result breaks out of the block to the throw below, with id still pointing at
    // the missing view.
    missingId: {
      id = R.id.rvContent;
      MergeMessageContentView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvMergeTitle;
      TextView tvMergeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMergeTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFavorMergeBinding((LinearLayout) rootView, rvContent, tvDateTime, tvMergeTitle,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with the full
    // resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
