/*
 * Wraps the notice list item layout. Either inflate method builds the view tree from
 * R.layout.item_notice, optionally adds it to a parent, and passes the root to bind. bind looks up
 * eight child views by id and keeps them in public final fields. The lookups run in a fixed order,
 * and the first absent view aborts binding with an exception, so a returned binding never holds a
 * null view. getRoot exposes the FrameLayout root.
 */
package io.token.talk.im.databinding;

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
import io.token.talk.im.R;

/**
 * A view binding for {link R.layout.item_notice}.
 */
public final class ItemNoticeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to FrameLayout
   * only after every child lookup has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNoticeAgree;

  @NonNull
  public final ImageView ivNoticeRejected;

  @NonNull
  public final LinearLayout llNoticeContent;

  @NonNull
  public final AvatarView rivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // from parent. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemNoticeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNoticeAgree,
      @NonNull ImageView ivNoticeRejected, @NonNull LinearLayout llNoticeContent,
      @NonNull AvatarView rivAvatar, @NonNull TextView tvContent, @NonNull TextView tvDateTime,
      @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivNoticeAgree = ivNoticeAgree;
    this.ivNoticeRejected = ivNoticeRejected;
    this.llNoticeContent = llNoticeContent;
    this.rivAvatar = rivAvatar;
    this.tvContent = tvContent;
    this.tvDateTime = tvDateTime;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. After a break it still names the view that was not
    // found, and that id is reported in the error.
    int id;
    // Each lookup leaves this labeled block on null, so only a complete set of views reaches the
    // constructor. For example, if tvContent is absent, the first four lookups succeed, id stays
    // R.id.tvContent, and the exception names that resource.
    missingId: {
      id = R.id.ivNoticeAgree;
      // ViewBindings.findChildViewById searches the root's children, not the root view itself.
      ImageView ivNoticeAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeAgree == null) {
        break missingId;
      }

      id = R.id.ivNoticeRejected;
      ImageView ivNoticeRejected = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeRejected == null) {
        break missingId;
      }

      id = R.id.llNoticeContent;
      LinearLayout llNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeContent == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      AvatarView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, but only after all
      // eight views were found.
      return new ItemNoticeBinding((FrameLayout) rootView, ivNoticeAgree, ivNoticeRejected,
          llNoticeContent, rivAvatar, tvContent, tvDateTime, tvName, tvState);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
