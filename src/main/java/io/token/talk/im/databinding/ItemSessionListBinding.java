/*
 * Binds the session list item layout. inflate builds the tree from R.layout.item_session_list and
 * passes the root to bind. bind finds eight child views by id and uses the root itself as a ninth
 * reference. The lookups run in a fixed order, and the first missing one aborts with a
 * NullPointerException naming its id. The root FrameLayout is reachable both through getRoot and
 * the llParent field.
 */
package io.token.talk.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.widget.MsgView;

import io.token.talk.base.business.widget.AvatarView;
import io.token.talk.im.R;

/**
 * A view binding for {link R.layout.item_session_list}.
 */
public final class ItemSessionListBinding implements ViewBinding {
  /**
   * Root of the layout. After bind it is the same object as llParent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVector;

  @NonNull
  public final FrameLayout leftLayout;

  /**
   * Not looked up. bind assigns the root view to it, so it always equals getRoot().
   */
  @NonNull
  public final FrameLayout llParent;

  @NonNull
  public final AvatarView rivAvatar;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final MsgView tvMsgCount;

  @NonNull
  public final TextView tvStateMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params for the root
    // without attaching it.
    View root = inflater.inflate(R.layout.item_session_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemSessionListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivVector,
      @NonNull FrameLayout leftLayout, @NonNull FrameLayout llParent,
      @NonNull AvatarView rivAvatar, @NonNull TextView tvDateTime, @NonNull TextView tvMessage,
      @NonNull MsgView tvMsgCount, @NonNull TextView tvStateMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivVector = ivVector;
    this.leftLayout = leftLayout;
    this.llParent = llParent;
    this.rivAvatar = rivAvatar;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvMsgCount = tvMsgCount;
    this.tvStateMessage = tvStateMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSessionListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break keeps id pointing at the view that was not found, and that id is
    // reported below.
    missingId: {
      id = R.id.ivVector;
      // findChildViewById searches below the root, which is why the root's own reference is taken
      // by a cast instead of a lookup.
      ImageView ivVector = ViewBindings.findChildViewById(rootView, id);
      if (ivVector == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      // This cast runs after ivVector and leftLayout are found. A root that is not a FrameLayout
      // throws ClassCastException here, before the remaining lookups run.
      FrameLayout llParent = (FrameLayout) rootView;

      id = R.id.rivAvatar;
      AvatarView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      MsgView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tvStateMessage;
      TextView tvStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStateMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail once the earlier one succeeded.
      return new ItemSessionListBinding((FrameLayout) rootView, ivVector, leftLayout, llParent,
          rivAvatar, tvDateTime, tvMessage, tvMsgCount, tvStateMessage, tvTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
