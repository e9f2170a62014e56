/*
 * Binds the item_like_photo layout: a ConstraintLayout root with one RoundedImageView child,
 * rivPhoto. Inflating goes through bind, which finds the child by id and throws a
 * NullPointerException naming that id when it is absent.
 */
package io.token.talk.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.business.R;

public final class ItemLikePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView rivPhoto;

  @NonNull
  public static ItemLikePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // casts to ConstraintLayout. Attaching then happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_like_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemLikePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView rivPhoto) {
    this.rootView = rootView;
    this.rivPhoto = rivPhoto;
  }

  @NonNull
  public static ItemLikePhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child that could not be found.
    int id;
    missingId: {
      id = R.id.rivPhoto;
      RoundedImageView rivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rivPhoto == null) {
        break missingId;
      }

      return new ItemLikePhotoBinding((ConstraintLayout) rootView, rivPhoto);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // id was missing by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
