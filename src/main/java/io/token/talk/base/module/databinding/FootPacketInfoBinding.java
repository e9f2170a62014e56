/*
 * Wraps the foot_packet_info layout, whose root is itself a TextView, so the binding holds no
 * child fields and getRoot is the only access.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.token.talk.base.module.R;

public final class FootPacketInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FootPacketInfoBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FootPacketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootPacketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.foot_packet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootPacketInfoBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a null root throws with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView, otherwise this cast throws ClassCastException.
    return new FootPacketInfoBinding((TextView) rootView);
  }
}
