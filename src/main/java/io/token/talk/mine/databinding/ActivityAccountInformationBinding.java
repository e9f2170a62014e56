/*
 * Holds typed references to the views of the activity_account_information layout: a
 * NestedScrollView root with image views, relative-layout rows, a RecyclerView and text views
 * beneath it. Callers can inflate the layout through one of the inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind. It resolves each of the thirteen children
 * by ID and either builds a binding holding all of them or throws for the first child it cannot
 * find.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundImageView;

import io.token.talk.mine.R;

public final class ActivityAccountInformationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIntroduction;

  @NonNull
  public final ImageView ivMnemonic;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final RoundImageView rivAvatar;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlIntroduction;

  @NonNull
  public final RelativeLayout rlMnemonic;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances only come from bind, which passes an argument only after its lookup
   * returned non-null.
   */
  private ActivityAccountInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivIntroduction, @NonNull ImageView ivMnemonic,
      @NonNull ImageView ivName, @NonNull RoundImageView rivAvatar, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlIntroduction, @NonNull RelativeLayout rlMnemonic,
      @NonNull RelativeLayout rlNickName, @NonNull RecyclerView rvAddress,
      @NonNull TextView tvIntroduction, @NonNull TextView tvLogout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIntroduction = ivIntroduction;
    this.ivMnemonic = ivMnemonic;
    this.ivName = ivName;
    this.rivAvatar = rivAvatar;
    this.rlAvatar = rlAvatar;
    this.rlIntroduction = rlIntroduction;
    this.rlMnemonic = rlMnemonic;
    this.rlNickName = rlNickName;
    this.rvAddress = rvAddress;
    this.tvIntroduction = tvIntroduction;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back standalone, without layout
    // parameters derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root rather than
    // parent, while parent still shapes the root's layout parameters. The root is added to parent
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that failed, and
    // reaching the return means all thirteen were found. Lookups run in field order, so if both
    // ivName and tvLogout were absent, ivName is the one reported and tvLogout is never searched.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIntroduction;
      ImageView ivIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduction == null) {
        break missingId;
      }

      id = R.id.ivMnemonic;
      ImageView ivMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (ivMnemonic == null) {
        break missingId;
      }

      id = R.id.ivName;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlIntroduction;
      RelativeLayout rlIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rlIntroduction == null) {
        break missingId;
      }

      id = R.id.rlMnemonic;
      RelativeLayout rlMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (rlMnemonic == null) {
        break missingId;
      }

      id = R.id.rlNickName;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.rvAddress;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityAccountInformationBinding((NestedScrollView) rootView, ivAvatar,
          ivIntroduction, ivMnemonic, ivName, rivAvatar, rlAvatar, rlIntroduction, rlMnemonic,
          rlNickName, rvAddress, tvIntroduction, tvLogout, tvName);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
