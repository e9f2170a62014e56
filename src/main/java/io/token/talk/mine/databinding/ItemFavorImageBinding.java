/*
 * Binds the views of one favourite row laid out as a LinearLayout with a cover image, a date-time
 * label and a name label. Callers either inflate the layout through one of the inflate overloads
 * or pass an already inflated view to bind. Both paths end in bind, which finds each required
 * child by id and builds the holder, or throws naming the first id it could not find.
 */
package io.token.talk.mine.databinding;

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
import io.token.talk.mine.R;

/**
 * Holds the views of item_favor_image that the code uses.
 */
public final class ItemFavorImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvName;

  private ItemFavorImageBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView rivCover,
      @NonNull TextView tvDateTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rivCover = rivCover;
    this.tvDateTime = tvDateTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavorImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root gets layout params from the parent
    // without being attached yet. Attaching is done by the addView call below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_favor_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavorImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rivCover;
      RoundedImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFavorImageBinding((LinearLayout) rootView, rivCover, tvDateTime, tvName);
    }
    // getResourceName gives the full name, such as io.token.talk.mine:id/tvName, so the message
    // names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
