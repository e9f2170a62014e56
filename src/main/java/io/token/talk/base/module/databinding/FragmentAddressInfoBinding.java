/*
 * Binds the views of the address-info layout to typed fields, so callers can reach them without
 * doing their own lookups. A caller either uses an inflate overload, which creates the layout and
 * hands its root to bind, or passes an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order. It builds the holder only when all ten children are
 * found; otherwise it throws, naming the first id it could not find. The holder keeps the same
 * final view references for as long as it is held.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

/**
 * Holds a RelativeLayout root plus ten child views, and getRoot hands back that root as the
 * ViewBinding interface requires.
 */
public final class FragmentAddressInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flQrCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSavePicture;

  @NonNull
  public final TextView tvShowAddress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentAddressInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flQrCode, @NonNull ImageView ivQrCode, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llContent,
      @NonNull TextView tvAddress, @NonNull TextView tvContent, @NonNull TextView tvSavePicture,
      @NonNull TextView tvShowAddress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flQrCode = flQrCode;
    this.ivQrCode = ivQrCode;
    this.llAddress = llAddress;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvSavePicture = tvSavePicture;
    this.tvShowAddress = tvShowAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not added to
    // any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params for the
    // root; attaching is done below as a separate step.
    View root = inflater.inflate(R.layout.fragment_address_info, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the error path, and reaching the return means
    // all ten views were found. Example: if flQrCode and ivQrCode resolve but llAddress does not,
    // the block exits with id equal to R.id.llAddress.
    missingId: {
      id = R.id.flQrCode;
      // The result type comes from the variable, so a view with this id but of another class fails
      // with a ClassCastException rather than returning null.
      FrameLayout flQrCode = ViewBindings.findChildViewById(rootView, id);
      if (flQrCode == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSavePicture;
      TextView tvSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePicture == null) {
        break missingId;
      }

      id = R.id.tvShowAddress;
      TextView tvShowAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAddress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast, so binding a root that is not a RelativeLayout throws a
      // ClassCastException even after every child has been found.
      return new FragmentAddressInfoBinding((RelativeLayout) rootView, flQrCode, ivQrCode,
          llAddress, llBottom, llContent, tvAddress, tvContent, tvSavePicture, tvShowAddress,
          tvTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
