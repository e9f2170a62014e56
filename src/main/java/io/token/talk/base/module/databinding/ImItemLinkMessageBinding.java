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

/**
 * A view binding class for the layout {@code im_item_link_message.xml}.
 */
public final class ImItemLinkMessageBinding implements ViewBinding {
  /**
   * The root is a LinearLayout; the four views below are looked up among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView rivLinkFavicon;

  @NonNull
  public final TextView tvLinkDescription;

  @NonNull
  public final TextView tvLinkTitle;

  @NonNull
  public final TextView tvLinkUrl;

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater Inflater instance.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemLinkMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater   Inflater instance.
   * @param parent Parent view group if needed, or {@code null} if none.
   * @param attachToParent If true, this method attaches created view(s) to the view group given in
   * {@code parent}.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemLinkMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation returns the inflated LinearLayout rather than parent, which
    // bind then casts. A non-null parent only provides layout params.
    View root = inflater.inflate(R.layout.im_item_link_message, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException from this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Get the instance managed by this view binding as a single view.
   *
   * @return The instance managed by this view binding as a single view. This value is never {@code
   * null}.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ImItemLinkMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView rivLinkFavicon, @NonNull TextView tvLinkDescription,
      @NonNull TextView tvLinkTitle, @NonNull TextView tvLinkUrl) {
    this.rootView = rootView;
    this.rivLinkFavicon = rivLinkFavicon;
    this.tvLinkDescription = tvLinkDescription;
    this.tvLinkTitle = tvLinkTitle;
    this.tvLinkUrl = tvLinkUrl;
  }

  /**
   * Create a new view binding instance for the given view.
   *
   * @param rootView Root view of the inflated layout file; for a single view binding, the returned
   * instance will only contain this view.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemLinkMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Reaching the code after this block means a lookup failed, and id then holds the id of that
    // view.
    missingId: {
      id = R.id.rivLinkFavicon;
      // RoundedImageView comes from the roundedimageview library. A child with this id but another
      // type throws ClassCastException, not the missing-view error.
      RoundedImageView rivLinkFavicon = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivLinkFavicon == null) {
        break missingId;
      }

      // Lookup order decides what is reported: if both rivLinkFavicon and tvLinkDescription are
      // absent, only rivLinkFavicon is named.
      id = R.id.tvLinkDescription;
      TextView tvLinkDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDescription == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      TextView tvLinkTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      id = R.id.tvLinkUrl;
      TextView tvLinkUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkUrl == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new ImItemLinkMessageBinding((LinearLayout) rootView, rivLinkFavicon,
          tvLinkDescription, tvLinkTitle, tvLinkUrl);
    }
    // Resolves the failing id to its package:id/entry name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
