/*
 * Binds the layout_moment_detail_header layout to its AvatarView, its MomentView, a RecyclerView
 * and two text views, all under a LinearLayout root. Whether it is reached through inflate or
 * called directly, bind resolves the five children once. The private constructor keeps them in
 * final fields, so callers can use any field without a null check.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.business.widget.AvatarView;
import io.token.talk.moment.R;
import io.token.talk.moment.widget.MomentView;

public final class LayoutMomentDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final MomentView momentView;

  @NonNull
  public final RecyclerView rvLikeUser;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public static LayoutMomentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMomentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while not attaching applies the parent's layout params to the root and makes
    // inflate return the root itself. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_moment_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutMomentDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull MomentView momentView,
      @NonNull RecyclerView rvLikeUser, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.momentView = momentView;
    this.rvLikeUser = rvLikeUser;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static LayoutMomentDetailHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // The labelled block exits at the first child that is not found, leaving id set to that child.
    // For example, if momentView is absent, the lookups for rvLikeUser onward are skipped and the
    // message names momentView.
    missingId: {
      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.momentView;
      MomentView momentView = ViewBindings.findChildViewById(rootView, id);
      if (momentView == null) {
        break missingId;
      }

      id = R.id.rvLikeUser;
      RecyclerView rvLikeUser = ViewBindings.findChildViewById(rootView, id);
      if (rvLikeUser == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This cast to LinearLayout is the only check on the root's own type, and it happens only
      // after every child has been found.
      return new LayoutMomentDetailHeaderBinding((LinearLayout) rootView, ivAvatar, momentView,
          rvLikeUser, tvTime, tvUserName);
    }
    // getResourceName maps the id to its package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
