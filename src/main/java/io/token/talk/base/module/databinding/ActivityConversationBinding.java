/*
 * Holds direct references to the views of the conversation screen layout so callers can reach each
 * one without repeated id lookups. Both `inflate` overloads build the view tree from the layout
 * resource and pass its top view to `bind`. `bind` looks up each of the nineteen required children
 * by id, in a fixed order. It creates an instance only when every one is found; otherwise it
 * throws, naming the first id that was absent. All fields are final and set once in the
 * constructor, and `getRoot` hands back the top `LinearLayout` of the inflated layout.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;
import io.token.talk.base.module.im.input.widget.GiveawayChatView;
import io.token.talk.base.module.im.input.widget.LinkPreviewView;
import io.token.talk.base.module.im.input.widget.RecordButton;
import io.token.talk.base.module.im.input.widget.emoji.EmojiView;
import io.token.talk.base.module.im.input.widget.more.ChatMoreView;
import io.token.talk.base.module.widget.ChatNotificationView;

public final class ActivityConversationBinding implements ViewBinding {
  /**
   * Top view of the layout. `getRoot` returns it, and `bind` fills it by casting the view it was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecordButton btnAudio;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ChatMoreView chatMoreView;

  @NonNull
  public final EmojiView emojiView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ConstraintLayout inputView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReferredClose;

  @NonNull
  public final LinkPreviewView linkPreviewView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final GiveawayChatView llGiveaway;

  @NonNull
  public final RelativeLayout llMoreFun;

  @NonNull
  public final FrameLayout llReferred;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ChatNotificationView notificationView;

  @NonNull
  public final TextView tvReferredContent;

  private ActivityConversationBinding(@NonNull LinearLayout rootView, @NonNull RecordButton btnAudio,
      @NonNull TextView btnSend, @NonNull ChatMoreView chatMoreView,
      @NonNull EmojiView emojiView, @NonNull EditText etInput, @NonNull FrameLayout fragment,
      @NonNull ConstraintLayout inputView, @NonNull ImageView ivAudio, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivMore, @NonNull ImageView ivReferredClose,
      @NonNull LinkPreviewView linkPreviewView, @NonNull LinearLayout llContent,
      @NonNull GiveawayChatView llGiveaway, @NonNull RelativeLayout llMoreFun,
      @NonNull FrameLayout llReferred, @NonNull LinearLayout llRight,
      @NonNull ChatNotificationView notificationView, @NonNull TextView tvReferredContent) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnSend = btnSend;
    this.chatMoreView = chatMoreView;
    this.emojiView = emojiView;
    this.etInput = etInput;
    this.fragment = fragment;
    this.inputView = inputView;
    this.ivAudio = ivAudio;
    this.ivEmoji = ivEmoji;
    this.ivMore = ivMore;
    this.ivReferredClose = ivReferredClose;
    this.linkPreviewView = linkPreviewView;
    this.llContent = llContent;
    this.llGiveaway = llGiveaway;
    this.llMoreFun = llMoreFun;
    this.llReferred = llReferred;
    this.llRight = llRight;
    this.notificationView = notificationView;
    this.tvReferredContent = tvReferredContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. Without a parent, the inflater cannot
   * create layout params for the root from a container.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When `attachToParent` is true, `parent` is dereferenced, so
   * callers must supply one in that case.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with `false` lets the inflater create layout params that match the parent
    // without adding the view yet. Attaching, if asked for, happens in the next step, before
    // `bind` runs.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an already inflated view into a binding by finding every required child. Lookups stop at
   * the first failure, so at most one missing id is ever reported.
   */
  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // The labeled block gives a single exit for all failures. Any `break` skips the `return` and
    // falls through to the exception, with `id` still holding the id that failed.
    missingId: {
      // The lookup order decides which id is reported. If both `etInput` and `llRight` are absent,
      // the error names `etInput`, because it is checked fifth and `llRight` seventeenth.
      id = R.id.btnAudio;
      RecordButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chatMoreView;
      ChatMoreView chatMoreView = ViewBindings.findChildViewById(rootView, id);
      if (chatMoreView == null) {
        break missingId;
      }

      id = R.id.emojiView;
      EmojiView emojiView = ViewBindings.findChildViewById(rootView, id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.inputView;
      ConstraintLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivReferredClose;
      ImageView ivReferredClose = ViewBindings.findChildViewById(rootView, id);
      if (ivReferredClose == null) {
        break missingId;
      }

      id = R.id.linkPreviewView;
      LinkPreviewView linkPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llGiveaway;
      GiveawayChatView llGiveaway = ViewBindings.findChildViewById(rootView, id);
      if (llGiveaway == null) {
        break missingId;
      }

      id = R.id.llMoreFun;
      RelativeLayout llMoreFun = ViewBindings.findChildViewById(rootView, id);
      if (llMoreFun == null) {
        break missingId;
      }

      id = R.id.llReferred;
      FrameLayout llReferred = ViewBindings.findChildViewById(rootView, id);
      if (llReferred == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.notificationView;
      ChatNotificationView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.tvReferredContent;
      TextView tvReferredContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReferredContent == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast assumes the top view is a
      // `LinearLayout`; any other root type throws `ClassCastException` here rather than the
      // missing-view error.
      return new ActivityConversationBinding((LinearLayout) rootView, btnAudio, btnSend,
          chatMoreView, emojiView, etInput, fragment, inputView, ivAudio, ivEmoji, ivMore,
          ivReferredClose, linkPreviewView, llContent, llGiveaway, llMoreFun, llReferred, llRight,
          notificationView, tvReferredContent);
    }
    // Turns the numeric id into its full resource name, so the message identifies the missing view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
