/*
 * Wraps the item_user_list row layout, a FrameLayout holding an avatar, two status images, a state
 * container and five text views. inflate builds the tree from the resource and passes its root to
 * bind. bind looks up each of the nine children by id in a fixed order and stores them with the
 * root, and callers then read the public fields instead of searching the tree. If any child is
 * absent, bind throws instead of returning a binding with gaps.
 */
package io.token.talk.base.module.databinding;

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

import com.makeramen.roundedimageview.RoundImageView;

import io.token.talk.base.module.R;

public final class ItemUserListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEnabled;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final RoundImageView rivAvatar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAdminDo;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private ItemUserListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEnabled,
      @NonNull ImageView ivSelected, @NonNull LinearLayout llState,
      @NonNull RoundImageView rivAvatar, @NonNull TextView tvAddress, @NonNull TextView tvAdminDo,
      @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivEnabled = ivEnabled;
    this.ivSelected = ivSelected;
    this.llState = llState;
    this.rivAvatar = rivAvatar;
    this.tvAddress = tvAddress;
    this.tvAdminDo = tvAdminDo;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent, so the root gets no parent layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached, and attachToParent is applied by addView below, which
    // needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order below, and the first one that returns null leaves the block with id
    // set to that child's id. If, say, ivEnabled and ivSelected exist but llState does not, the
    // exception reports llState and the later six are never searched.
    missingId: {
      id = R.id.ivEnabled;
      ImageView ivEnabled = ViewBindings.findChildViewById(rootView, id);
      if (ivEnabled == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.llState;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAdminDo;
      TextView tvAdminDo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminDo == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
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

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ItemUserListBinding((FrameLayout) rootView, ivEnabled, ivSelected, llState,
          rivAvatar, tvAddress, tvAdminDo, tvLabel, tvName, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
