/*
 * Gives typed access to the dialog_fragment_join_group layout: an AvatarView, two text buttons and
 * two text views for the group. Callers get a binding either by inflating, optionally into a
 * parent, or by binding an existing view. Both ways reach bind, which resolves the five children
 * in order and fails fast on the first absent one.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.business.widget.AvatarView;
import io.token.talk.base.module.R;

/**
 * Holds the views of dialog_fragment_join_group that the code uses.
 */
public final class DialogFragmentJoinGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the found view directly to the project's AvatarView type, so a view of a
   * different class under R.id.atvGroupAvatar throws ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final AvatarView atvGroupAvatar;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnJoin;

  @NonNull
  public final TextView tvGroupContent;

  @NonNull
  public final TextView tvGroupName;

  private DialogFragmentJoinGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView atvGroupAvatar, @NonNull TextView btnCancel, @NonNull TextView btnJoin,
      @NonNull TextView tvGroupContent, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.atvGroupAvatar = atvGroupAvatar;
    this.btnCancel = btnCancel;
    this.btnJoin = btnJoin;
    this.tvGroupContent = tvGroupContent;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, and the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Inflation stays detached and any requested
    // attachment happens through addView, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentJoinGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. Whichever lookup returns null leaves its ID in place
    // for getResourceName after the block, and nothing after it is searched.
    missingId: {
      id = R.id.atvGroupAvatar;
      AvatarView atvGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (atvGroupAvatar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      TextView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.tvGroupContent;
      TextView tvGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupContent == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new DialogFragmentJoinGroupBinding((LinearLayout) rootView, atvGroupAvatar, btnCancel,
          btnJoin, tvGroupContent, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
