/*
 * Inflates or binds the dialog_fragment_forward_messages layout and keeps its root LinearLayout
 * and ten children: an EditText, a FrameLayout, image views, an AvatarView and several text views.
 * Callers reach this either through inflate, which creates the view tree and forwards it, or by
 * calling bind on an existing tree. bind finds every child by id in a fixed order before building
 * the binding. When one is absent it stops and throws a NullPointerException carrying that view's
 * resource name. A returned binding therefore has all ten fields set.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import io.token.talk.base.business.widget.AvatarView;
import io.token.talk.base.module.R;

/**
 * Holds the views of dialog_fragment_forward_messages that the code uses.
 */
public final class DialogFragmentForwardMessagesBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; the cast in bind means the layout must use a LinearLayout
   * as its top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flMediaMessage;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Typed as AvatarView even though the name suggests a rounded image, so the view with id
   * rivAvatar must be an AvatarView or subclass.
   */
  @NonNull
  public final AvatarView rivAvatar;

  /**
   * Distinct from rivAvatar: this one is a RoundedImageView, looked up under its own id.
   */
  @NonNull
  public final RoundedImageView rivImage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private DialogFragmentForwardMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull FrameLayout flMediaMessage, @NonNull ImageView ivPlay,
      @NonNull AvatarView rivAvatar, @NonNull RoundedImageView rivImage, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvDuration, @NonNull TextView tvNickName,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flMediaMessage = flMediaMessage;
    this.ivPlay = ivPlay;
    this.rivAvatar = rivAvatar;
    this.rivImage = rivImage;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDuration = tvDuration;
    this.tvNickName = tvNickName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentForwardMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentForwardMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root; the separate addView runs
    // only when attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_forward_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentForwardMessagesBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups in declaration order, each preceded by setting id; a missing rivAvatar, for
    // example, stops the search there, the message names rivAvatar, and the later views such as
    // tvSubmit are not looked up.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.flMediaMessage;
      FrameLayout flMediaMessage = ViewBindings.findChildViewById(rootView, id);
      if (flMediaMessage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      AvatarView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rivImage;
      RoundedImageView rivImage = ViewBindings.findChildViewById(rootView, id);
      if (rivImage == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogFragmentForwardMessagesBinding((LinearLayout) rootView, etContent,
          flMediaMessage, ivPlay, rivAvatar, rivImage, tvCancel, tvContent, tvDuration, tvNickName,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
