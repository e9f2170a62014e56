/*
 * Binds the layout_im_popwin_more layout, whose root is a LinearLayout holding a RecyclerView.
 * inflate creates the tree and passes it to bind. bind requires rvList to be found under the root
 * and otherwise throws with its resource name.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

public final class LayoutImPopwinMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, since bind takes it by casting rootView rather
   * than by lookup.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RecyclerView rvList;

  private LayoutImPopwinMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImPopwinMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImPopwinMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_im_popwin_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImPopwinMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself plays the contentView role, so a root that is not a LinearLayout fails
      // here with ClassCastException before any id lookup.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.rvList;
      // The lookup searches the views under rootView; if none has the rvList id, the block is left
      // with id still set to it.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new LayoutImPopwinMoreBinding((LinearLayout) rootView, contentView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
