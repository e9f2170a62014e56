/*
 * Holds direct references to the two required views of the emoji/GIF layout, a `RecyclerView` and
 * a `LinearLayout`, under a `FrameLayout` root. The `inflate` overloads build that layout and pass
 * it to `bind`. `bind` finds both children by id and creates an instance only when both exist;
 * otherwise it throws, naming the first id that is missing.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

public final class ActivityEmojiGifBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final LinearLayout llDelete;

  private ActivityEmojiGifBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listRv,
      @NonNull LinearLayout llDelete) {
    this.rootView = rootView;
    this.listRv = listRv;
    this.llDelete = llDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmojiGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmojiGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emoji_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks `listRv` first, then `llDelete`. If both are absent, the exception names `listRv`.
   */
  @NonNull
  public static ActivityEmojiGifBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.listRv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The root must be a `FrameLayout`, or the cast throws
      // `ClassCastException`.
      return new ActivityEmojiGifBinding((FrameLayout) rootView, listRv, llDelete);
    }
    // `id` still holds the id whose lookup failed. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
