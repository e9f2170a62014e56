/*
 * Binds the layout_moment_text layout to its content text view, an image RecyclerView, a single
 * rounded image, and a link block made of a LinearLayout, a logo and three text views. Both
 * inflate overloads hand the inflated root to bind. bind resolves all eight children in a fixed
 * order and passes them to the private constructor. A built instance therefore always holds every
 * view, and its fields never change.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.moment.R;

public final class LayoutMomentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUrlContent;

  @NonNull
  public final RoundedImageView rivImage;

  @NonNull
  public final RoundImageView rivUrlLogo;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUrlContent;

  @NonNull
  public final TextView tvUrlDescription;

  @NonNull
  public final TextView tvUrlTitle;

  @NonNull
  public static LayoutMomentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no parent to build params from, so
    // they are ignored and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMomentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate returning the layout root rather than parent. When parent
    // is given it still supplies layout params, and addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.layout_moment_text, parent, false);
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

  private LayoutMomentTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llUrlContent, @NonNull RoundedImageView rivImage,
      @NonNull RoundImageView rivUrlLogo, @NonNull RecyclerView rvImage,
      @NonNull TextView tvContent, @NonNull TextView tvUrlContent,
      @NonNull TextView tvUrlDescription, @NonNull TextView tvUrlTitle) {
    this.rootView = rootView;
    this.llUrlContent = llUrlContent;
    this.rivImage = rivImage;
    this.rivUrlLogo = rivUrlLogo;
    this.rvImage = rvImage;
    this.tvContent = tvContent;
    this.tvUrlContent = tvUrlContent;
    this.tvUrlDescription = tvUrlDescription;
    this.tvUrlTitle = tvUrlTitle;
  }

  @NonNull
  public static LayoutMomentTextBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Each of the eight lookups sets id before searching, so on a miss id already names that
    // child. If llUrlContent is present but rivImage is missing, the break leaves id as
    // R.id.rivImage and the later lookups are skipped.
    missingId: {
      id = R.id.llUrlContent;
      LinearLayout llUrlContent = ViewBindings.findChildViewById(rootView, id);
      if (llUrlContent == null) {
        break missingId;
      }

      id = R.id.rivImage;
      RoundedImageView rivImage = ViewBindings.findChildViewById(rootView, id);
      if (rivImage == null) {
        break missingId;
      }

      id = R.id.rivUrlLogo;
      RoundImageView rivUrlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rivUrlLogo == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvUrlContent;
      TextView tvUrlContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlContent == null) {
        break missingId;
      }

      id = R.id.tvUrlDescription;
      TextView tvUrlDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlDescription == null) {
        break missingId;
      }

      id = R.id.tvUrlTitle;
      TextView tvUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a layout with a
      // different root type throws ClassCastException here rather than the missing-view error.
      return new LayoutMomentTextBinding((LinearLayout) rootView, llUrlContent, rivImage, rivUrlLogo,
          rvImage, tvContent, tvUrlContent, tvUrlDescription, tvUrlTitle);
    }
    // Only the first absent child is reported, and it is named through getResourceName instead of
    // by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
