/*
 * Binds the views of a favourite video row: a LinearLayout root with a CardView, a rounded cover
 * image, and labels for date-time, name and video duration. Callers reach bind either directly
 * with an inflated view or through the inflate overloads. bind checks the five children in order
 * and builds the holder, or else throws for the first absent one.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import io.token.talk.mine.R;

/**
 * Holds the views of item_favor_video that the code uses.
 */
public final class ItemFavorVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like every other field: if the layout lacks it, bind throws before any holder is
   * built.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVideoDuration;

  private ItemFavorVideoBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull RoundedImageView rivCover, @NonNull TextView tvDateTime, @NonNull TextView tvName,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rivCover = rivCover;
    this.tvDateTime = tvDateTime;
    this.tvName = tvName;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavorVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavorVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root while attaching is left to the
    // addView call. That call runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_favor_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavorVideoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path,
    // carrying the id of the view that was not found.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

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

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new ItemFavorVideoBinding((LinearLayout) rootView, cardView, rivCover, tvDateTime,
          tvName, tvVideoDuration);
    }
    // Reached only after a failed lookup; for example, a missing tvVideoDuration gives a message
    // ending in id/tvVideoDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
