/*
 * Wraps the fragment_conversation layout, whose root is a FrameLayout, with the list, the
 * background image, the new-message counter and the three badge views. inflate adds the view to a
 * parent only on request and then hands it to bind. bind looks up the six children in a fixed
 * order and stops at the first one that is missing. It reports that id by name in a
 * NullPointerException, so the binding is built only when all six are present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.im.R;
import io.token.talk.im.widget.BackToBottomView;
import io.token.talk.im.widget.MentionMsgView;
import io.token.talk.im.widget.UnReadMsgView;

/**
 * Holds the views of fragment_conversation that the code uses.
 */
public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackToBottomView backToBottomView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final MentionMsgView mentionMsgView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvNewMessageCount;

  @NonNull
  public final UnReadMsgView unReadMsgView;

  /**
   * Private; bind is the only caller, and it passes the six children only after every lookup has
   * succeeded.
   */
  private FragmentConversationBinding(@NonNull FrameLayout rootView,
      @NonNull BackToBottomView backToBottomView, @NonNull ImageView ivBackground,
      @NonNull MentionMsgView mentionMsgView, @NonNull RecyclerView rvList,
      @NonNull TextView tvNewMessageCount, @NonNull UnReadMsgView unReadMsgView) {
    this.rootView = rootView;
    this.backToBottomView = backToBottomView;
    this.ivBackground = ivBackground;
    this.mentionMsgView = mentionMsgView;
    this.rvList = rvList;
    this.tvNewMessageCount = tvNewMessageCount;
    this.unReadMsgView = unReadMsgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so a true flag adds the view itself through addView,
    // and that throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. Example: if mentionMsgView and rvList are both missing, the
    // break comes at mentionMsgView, so id names mentionMsgView and rvList is never checked.
    missingId: {
      id = R.id.backToBottomView;
      BackToBottomView backToBottomView = ViewBindings.findChildViewById(rootView, id);
      if (backToBottomView == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.mentionMsgView;
      MentionMsgView mentionMsgView = ViewBindings.findChildViewById(rootView, id);
      if (mentionMsgView == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvNewMessageCount;
      TextView tvNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageCount == null) {
        break missingId;
      }

      id = R.id.unReadMsgView;
      UnReadMsgView unReadMsgView = ViewBindings.findChildViewById(rootView, id);
      if (unReadMsgView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout with another root type throws ClassCastException
      // here.
      return new FragmentConversationBinding((FrameLayout) rootView, backToBottomView, ivBackground,
          mentionMsgView, rvList, tvNewMessageCount, unReadMsgView);
    }
    // getResourceName gives the package:id/name form, so the message names the missing view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
