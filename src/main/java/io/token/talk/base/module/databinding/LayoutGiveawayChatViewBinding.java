/*
 * Binds the views of the layout_giveaway_chat_view layout. inflate builds the view tree and hands
 * it to bind. bind looks up the close image and the count text under the root, casts the root to
 * LinearLayout, and wraps all three in one holder whose fields never change. Both lookups must
 * succeed, or bind throws a NullPointerException naming the first missing id.
 */
package io.token.talk.base.module.databinding;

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

import io.token.talk.base.module.R;

public final class LayoutGiveawayChatViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLuckyDrawClose;

  @NonNull
  public final TextView tvLuckyDrawCount;

  private LayoutGiveawayChatViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLuckyDrawClose, @NonNull TextView tvLuckyDrawCount) {
    this.rootView = rootView;
    this.ivLuckyDrawClose = ivLuckyDrawClose;
    this.tvLuckyDrawCount = tvLuckyDrawCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiveawayChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiveawayChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false, so it uses parent only to build layout params; attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_giveaway_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiveawayChatViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so when a break leaves the block it still holds the id that
      // failed.
      id = R.id.ivLuckyDrawClose;
      ImageView ivLuckyDrawClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyDrawClose == null) {
        break missingId;
      }

      id = R.id.tvLuckyDrawCount;
      TextView tvLuckyDrawCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyDrawCount == null) {
        break missingId;
      }

      return new LayoutGiveawayChatViewBinding((LinearLayout) rootView, ivLuckyDrawClose,
          tvLuckyDrawCount);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
