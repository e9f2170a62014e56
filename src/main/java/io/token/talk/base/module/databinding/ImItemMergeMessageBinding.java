package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;
import io.token.talk.base.module.widget.MergeMessageContentView;

/**
 * A view binding class for the layout {@code im_item_merge_message.xml}.
 */
public final class ImItemMergeMessageBinding implements ViewBinding {
  /**
   * The root is a LinearLayout holding a MergeMessageContentView and a title TextView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MergeMessageContentView rvContent;

  @NonNull
  public final TextView tvMergeTitle;

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater Inflater instance.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemMergeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater   Inflater instance.
   * @param parent Parent view group if needed, or {@code null} if none.
   * @param attachToParent If true, this method attaches created view(s) to the view group given in
   * {@code parent}.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemMergeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout root instead of parent. A non-null
    // parent still sets its layout params.
    View root = inflater.inflate(R.layout.im_item_merge_message, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Get the instance managed by this view binding as a single view.
   *
   * @return The instance managed by this view binding as a single view. This value is never {@code
   * null}.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ImItemMergeMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MergeMessageContentView rvContent, @NonNull TextView tvMergeTitle) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvMergeTitle = tvMergeTitle;
  }

  /**
   * Create a new view binding instance for the given view.
   *
   * @param rootView Root view of the inflated layout file; for a single view binding, the returned
   * instance will only contain this view.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemMergeMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The break skips the return, so the code after this block runs only when a lookup found
    // nothing, with id naming that view.
    missingId: {
      id = R.id.rvContent;
      // Checked first, so if rvContent and tvMergeTitle are both absent, only rvContent is
      // reported. A child with this id but another view type throws ClassCastException.
      MergeMessageContentView rvContent = (MergeMessageContentView) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvMergeTitle;
      TextView tvMergeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMergeTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new ImItemMergeMessageBinding((LinearLayout) rootView, rvContent, tvMergeTitle);
    }
    // Builds the package:id/entry name of the id last tried, for example the entry tvMergeTitle,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
