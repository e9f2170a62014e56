/*
 * Holds typed references to the views of the dialog_fragment_send_video layout, so callers use
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each of the eight children once and stores them in a new instance
 * whose fields never change afterwards. Callers then read fields such as confirmBtn or videoLayout
 * and add getRoot to their window. If the layout lacks any of these ids, bind throws a
 * NullPointerException naming the first id it could not find.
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

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.R;

public final class DialogFragmentSendVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView rcSightTag;

  @NonNull
  public final RoundedImageView rivBg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final FrameLayout videoLayout;

  private DialogFragmentSendVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull ImageView imgLine,
      @NonNull ImageView rcSightTag, @NonNull RoundedImageView rivBg, @NonNull TextView titleTv,
      @NonNull TextView tvDuration, @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.imgLine = imgLine;
    this.rcSightTag = rcSightTag;
    this.rivBg = rivBg;
    this.titleTv = titleTv;
    this.tvDuration = tvDuration;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can give the root matching layout params and never
    // attaches it, so bind always receives the layout root. The optional add happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_send_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSendVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id whose lookup came back
    // null.
    int id;
    // Lookups run in this order and stop at the first miss; if cancelBtn is found but confirmBtn
    // is not, only confirmBtn's name is reported.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.imgLine;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.rc_sight_tag;
      ImageView rcSightTag = ViewBindings.findChildViewById(rootView, id);
      if (rcSightTag == null) {
        break missingId;
      }

      id = R.id.rivBg;
      RoundedImageView rivBg = ViewBindings.findChildViewById(rootView, id);
      if (rivBg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      return new DialogFragmentSendVideoBinding((LinearLayout) rootView, cancelBtn, confirmBtn,
          imgLine, rcSightTag, rivBg, titleTv, tvDuration, videoLayout);
    }
    // getResourceName yields the package:type/entry form of the id, which ends up in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
