/*
 * Binds the item_moment_notify layout to typed references for its two avatar images, its text
 * fields, its MsgView and its right-hand FrameLayout. Both inflation and external callers go
 * through bind. bind resolves each child once and passes the views to the private constructor, so
 * a built instance never holds a null view. The root LinearLayout is exposed twice, through
 * getRoot and as llRoot, and both refer to the same object.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.widget.MsgView;
import com.makeramen.roundedimageview.RoundImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.moment.R;

public final class ItemMomentNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RoundImageView rivAvatar;

  @NonNull
  public final RoundedImageView rivMomentAvatar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMomentImgContent;

  @NonNull
  public final MsgView tvMsgCount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public static ItemMomentNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root, and
    // the returned view is the root itself. addView then attaches it only when asked, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_moment_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemMomentNotifyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flRight,
      @NonNull LinearLayout llRoot, @NonNull RoundImageView rivAvatar,
      @NonNull RoundedImageView rivMomentAvatar, @NonNull TextView tvComment,
      @NonNull TextView tvDateTime, @NonNull TextView tvMomentImgContent,
      @NonNull MsgView tvMsgCount, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.flRight = flRight;
    this.llRoot = llRoot;
    this.rivAvatar = rivAvatar;
    this.rivMomentAvatar = rivMomentAvatar;
    this.tvComment = tvComment;
    this.tvDateTime = tvDateTime;
    this.tvMomentImgContent = tvMomentImgContent;
    this.tvMsgCount = tvMsgCount;
    this.tvNickName = tvNickName;
  }

  @NonNull
  public static ItemMomentNotifyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if flRight is present
    // but rivAvatar is absent, id ends as R.id.rivAvatar and the thrown message names that entry.
    missingId: {
      id = R.id.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      // llRoot is the root view itself rather than a child, because findChildViewById searches
      // only the children of rootView and would never match the root. The cast means a root of
      // another type throws ClassCastException here, before any later lookup runs.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rivAvatar;
      RoundImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rivMomentAvatar;
      RoundedImageView rivMomentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivMomentAvatar == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvMomentImgContent;
      TextView tvMomentImgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentImgContent == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      MsgView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      return new ItemMomentNotifyBinding((LinearLayout) rootView, flRight, llRoot, rivAvatar,
          rivMomentAvatar, tvComment, tvDateTime, tvMomentImgContent, tvMsgCount, tvNickName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the absent layout child rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
