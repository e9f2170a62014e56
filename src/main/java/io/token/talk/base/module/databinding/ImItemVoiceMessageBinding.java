/*
 * Holds typed references to the im_item_voice_message layout: a LinearLayout root, two ImageViews
 * and a TextView found among its children, plus llVoiceContent, which is the root itself. bind
 * resolves the children in order and returns a binding only if all three exist. Otherwise it
 * throws with the name of the first missing id.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

public final class ImItemVoiceMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final ImageView ivVoicePlay2;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout llVoiceContent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public static ImItemVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.im_item_voice_message, parent, false);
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

  private ImItemVoiceMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVoicePlay, @NonNull ImageView ivVoicePlay2,
      @NonNull LinearLayout llVoiceContent, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivVoicePlay = ivVoicePlay;
    this.ivVoicePlay2 = ivVoicePlay2;
    this.llVoiceContent = llVoiceContent;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static ImItemVoiceMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivVoicePlay;
      ImageView ivVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePlay == null) {
        break missingId;
      }

      id = R.id.ivVoicePlay2;
      ImageView ivVoicePlay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePlay2 == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById looks only below the root. id keeps
      // R.id.ivVoicePlay2, which does no harm since nothing here can break to missingId.
      LinearLayout llVoiceContent = (LinearLayout) rootView;

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ImItemVoiceMessageBinding((LinearLayout) rootView, ivVoicePlay, ivVoicePlay2,
          llVoiceContent, tvDuration);
    }
    // For example, a layout with both play icons but no tvDuration reports the resource name of
    // tvDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
