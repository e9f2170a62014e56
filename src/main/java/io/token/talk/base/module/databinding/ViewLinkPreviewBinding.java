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

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.R;

/**
 *  ViewLinkPreviewBinding implements {@link ViewBinding} and binds the views of its layout.
 */
public final class ViewLinkPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView rivLinkFavicon;

  @NonNull
  public final TextView tvLinkDescription;

  @NonNull
  public final TextView tvLinkTitle;

  @NonNull
  public final TextView tvLinkUrl;

  /**
   * Get a ViewLinkPreviewBinding instance.
   *
   * @param inflater LayoutInflater
   * @return ViewLinkPreviewBinding
   */
  @NonNull
  public static ViewLinkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Get a ViewLinkPreviewBinding instance.
   *
   * @param inflater LayoutInflater
   * @param parent parent ViewGroup
   * @param attachToParent whether to add the view to the parent
   * @return ViewLinkPreviewBinding
   */
  @NonNull
  public static ViewLinkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. false leaves attaching to the step
    // below.
    View root = inflater.inflate(R.layout.view_link_preview, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * return root view
   *
   * @return root view
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The constructor is private, so only bind calls it, after all five children were found.
   */
  private ViewLinkPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundedImageView rivLinkFavicon, @NonNull TextView tvLinkDescription,
      @NonNull TextView tvLinkTitle, @NonNull TextView tvLinkUrl) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rivLinkFavicon = rivLinkFavicon;
    this.tvLinkDescription = tvLinkDescription;
    this.tvLinkTitle = tvLinkTitle;
    this.tvLinkUrl = tvLinkUrl;
  }

  /**
   * Binding context object.
   *
   * @param rootView View
   * @return ViewLinkPreviewBinding
   */
  @NonNull
  public static ViewLinkPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Lookups stop at the first miss. For example, if rivLinkFavicon and tvLinkUrl are both
    // absent, only rivLinkFavicon is reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rivLinkFavicon;
      // The result type comes from the variable. A view with this ID that is not a
      // RoundedImageView fails here with a ClassCastException.
      RoundedImageView rivLinkFavicon = ViewBindings.findChildViewById(rootView, id);
      if (rivLinkFavicon == null) {
        break missingId;
      }

      id = R.id.tvLinkDescription;
      TextView tvLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDescription == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      TextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      id = R.id.tvLinkUrl;
      TextView tvLinkUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkUrl == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. It is reached only when every lookup
      // succeeded.
      return new ViewLinkPreviewBinding((LinearLayout) rootView, ivClose, rivLinkFavicon,
          tvLinkDescription, tvLinkTitle, tvLinkUrl);
    }
    // The numeric ID is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
