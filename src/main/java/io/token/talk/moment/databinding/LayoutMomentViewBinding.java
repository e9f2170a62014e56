/*
 * Binds the layout_moment_view layout to typed view fields. Either inflate overload builds the
 * view tree and passes it to bind, which looks up the five required children by ID and wraps them
 * together with the LinearLayout root. Callers then reach the views through the public fields and
 * getRoot. A missing child makes bind throw rather than return a partly filled binding.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.moment.R;
import io.token.talk.moment.widget.MomentTextView;

public final class LayoutMomentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final MomentTextView mtvContent;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Private, so instances only come from bind, which has already checked every view for null.
   */
  private LayoutMomentViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect,
      @NonNull ImageView ivForward, @NonNull MomentTextView mtvContent, @NonNull TextView tvComment,
      @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivForward = ivForward;
    this.mtvContent = mtvContent;
    this.tvComment = tvComment;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMomentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters;
    // attaching happens on the next line, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_moment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMomentViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id naming the
    // first child that was not found, and the later children are not searched.
    missingId: {
      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.mtvContent;
      MomentTextView mtvContent = ViewBindings.findChildViewById(rootView, id);
      if (mtvContent == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new LayoutMomentViewBinding((LinearLayout) rootView, ivCollect, ivForward, mtvContent,
          tvComment, tvLikeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
