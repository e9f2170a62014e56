/*
 * Wraps the layout_chatinput_emoji layout, a LinearLayout root holding a bottom bar, delete and
 * store icons, a divider view, a tab RecyclerView and a ViewPager2. inflate builds the tree and
 * passes its root to bind, which finds all six children by id and stores them with the root.
 * Callers reach the views through these fields. bind throws rather than return a binding when any
 * child is absent.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.token.talk.base.module.R;

public final class LayoutChatinputEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btm;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView tabRvList;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutChatinputEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btm, @NonNull ImageView ivDelete, @NonNull ImageView ivStore,
      @NonNull View line, @NonNull RecyclerView tabRvList, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btm = btm;
    this.ivDelete = ivDelete;
    this.ivStore = ivStore;
    this.line = line;
    this.tabRvList = tabRvList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatinputEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no parent layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatinputEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done afterwards with addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chatinput_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatinputEmojiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The first null lookup exits with id holding the missing child's id; for example, a layout
    // with btm and ivDelete but no ivStore reports ivStore.
    missingId: {
      id = R.id.btm;
      RelativeLayout btm = ViewBindings.findChildViewById(rootView, id);
      if (btm == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivStore;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.line;
      // line is bound as a plain View, so a view of any type with this id passes.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tabRvList;
      RecyclerView tabRvList = ViewBindings.findChildViewById(rootView, id);
      if (tabRvList == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutChatinputEmojiBinding((LinearLayout) rootView, btm, ivDelete, ivStore, line,
          tabRvList, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
