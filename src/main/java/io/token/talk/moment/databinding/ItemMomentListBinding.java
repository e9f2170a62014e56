/*
 * Binds the item_moment_list layout to eleven child views under a FrameLayout root: an AvatarView,
 * a MomentView, three ImageViews with line-related names, an ImageView for more, a LinearLayout, a
 * FrameLayout and three TextViews. inflate builds the tree and calls bind, which resolves every id
 * before constructing the holder. If any child is absent, binding stops at the first missing id,
 * checked in alphabetical order of id name, and throws a NullPointerException that names it.
 * Callers then work with the returned object's public fields, and no other state is shared.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.business.widget.AvatarView;
import io.token.talk.moment.R;
import io.token.talk.moment.widget.MomentView;

public final class ItemMomentListBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, returned typed by getRoot; it is a separate view from the flLeft
   * field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivLeftBtmLine;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivLeftTopLine;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MomentView momentView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final TextView tvTime;

  /**
   * Private constructor; bind calls it only after all eleven lookups returned non-null views.
   */
  private ItemMomentListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLeft,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivLeftBtmLine,
      @NonNull ImageView ivLeftLine, @NonNull ImageView ivLeftTopLine, @NonNull ImageView ivMore,
      @NonNull LinearLayout llContent, @NonNull MomentView momentView, @NonNull TextView tvName,
      @NonNull TextView tvOperate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.ivAvatar = ivAvatar;
    this.ivLeftBtmLine = ivLeftBtmLine;
    this.ivLeftLine = ivLeftLine;
    this.ivLeftTopLine = ivLeftTopLine;
    this.ivMore = ivMore;
    this.llContent = llContent;
    this.momentView = momentView;
    this.tvName = tvName;
    this.tvOperate = tvOperate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes the layout
    // params; the explicit addView attaches, and that requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_moment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still names the child that came back null.
    int id;
    // The eleven checks run alphabetically from flLeft to tvTime, and any null exits straight to
    // the exception.
    missingId: {
      id = R.id.flLeft;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLeftBtmLine;
      ImageView ivLeftBtmLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBtmLine == null) {
        break missingId;
      }

      id = R.id.ivLeftLine;
      ImageView ivLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLine == null) {
        break missingId;
      }

      id = R.id.ivLeftTopLine;
      ImageView ivLeftTopLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTopLine == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Example: if momentView is absent, the seven earlier lookups succeed, this one breaks with
      // id set to R.id.momentView, and tvName, tvOperate and tvTime are skipped.
      id = R.id.momentView;
      MomentView momentView = ViewBindings.findChildViewById(rootView, id);
      if (momentView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOperate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The inflated root must be a FrameLayout for this cast to succeed; any other root type
      // throws ClassCastException.
      return new ItemMomentListBinding((FrameLayout) rootView, flLeft, ivAvatar, ivLeftBtmLine,
          ivLeftLine, ivLeftTopLine, ivMore, llContent, momentView, tvName, tvOperate, tvTime);
    }
    // The message is the fixed prefix plus the full resource name that getResourceName returns for
    // the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
