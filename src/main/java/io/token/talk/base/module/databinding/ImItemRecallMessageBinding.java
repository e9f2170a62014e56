/*
 * Holds typed references to the im_item_recall_message layout: a LinearLayout root and two
 * TextViews found among its children. The static inflate overloads and bind each either return a
 * fully populated instance or throw. The private constructor is reached only from bind.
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

import io.token.talk.base.module.R;

public final class ImItemRecallMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReEdit;

  @NonNull
  public static ImItemRecallMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemRecallMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself rather than parent, and the
    // root is what bind must receive.
    View root = inflater.inflate(R.layout.im_item_recall_message, parent, false);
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

  private ImItemRecallMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage,
      @NonNull TextView tvReEdit) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvReEdit = tvReEdit;
  }

  @NonNull
  public static ImItemRecallMessageBinding bind(@NonNull View rootView) {
    int id;
    // tvMessage is checked before tvReEdit, so if both are absent only tvMessage is named in the
    // exception.
    missingId: {
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvReEdit;
      TextView tvReEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvReEdit == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a LinearLayout.
      return new ImItemRecallMessageBinding((LinearLayout) rootView, tvMessage, tvReEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
