/*
 * Binds the layout_moment_detail_comment_title layout, whose root is itself the only bound view, a
 * TextView. bind does no child lookup: it casts the given view and stores it as both rootView and
 * tvCommentTitle, so the two fields always refer to the same object.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.token.talk.moment.R;

public final class LayoutMomentDetailCommentTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public static LayoutMomentDetailCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMomentDetailCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_moment_detail_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private LayoutMomentDetailCommentTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvCommentTitle) {
    this.rootView = rootView;
    this.tvCommentTitle = tvCommentTitle;
  }

  @NonNull
  public static LayoutMomentDetailCommentTitleBinding bind(@NonNull View rootView) {
    // This explicit check is needed because casting null succeeds silently. Without it, a null
    // root would produce a binding whose two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvCommentTitle = (TextView) rootView;

    return new LayoutMomentDetailCommentTitleBinding((TextView) rootView, tvCommentTitle);
  }
}
