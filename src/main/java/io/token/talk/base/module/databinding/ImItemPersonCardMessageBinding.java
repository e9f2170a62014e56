/*
 * Holds typed references to the views of the im_item_person_card_message layout: its LinearLayout
 * root, one RoundedImageView and three TextViews. Both inflate overloads end in bind. bind is the
 * single place that resolves the children by id and builds an instance through the private
 * constructor, so every instance has all four children set. The fields are final, so a binding
 * keeps pointing at the same views for its whole life.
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

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.R;

public final class ImItemPersonCardMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvPersonCard;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public static ImItemPersonCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemPersonCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The parent, when given, only supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.im_item_person_card_message, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ImItemPersonCardMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView rivAvatar, @NonNull TextView tvBio, @NonNull TextView tvPersonCard,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
    this.tvBio = tvBio;
    this.tvPersonCard = tvPersonCard;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static ImItemPersonCardMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // child in declaration order.
    missingId: {
      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tvPersonCard;
      TextView tvPersonCard = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonCard == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ImItemPersonCardMessageBinding((LinearLayout) rootView, rivAvatar, tvBio,
          tvPersonCard, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout lacking tvBio, the message ends with the resource name of R.id.tvBio rather
    // than its number. A root that is not a LinearLayout fails earlier, at the cast in the
    // constructor call, with ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
