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

import io.token.talk.base.business.widget.AvatarView;
import io.token.talk.base.module.R;

/**
 * A view binding class for the layout {@code im_item_group_share_message.xml}.
 */
public final class ImItemGroupShareMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView rivGroupAvatar;

  @NonNull
  public final TextView tvGroupDescription;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater Inflater instance.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemGroupShareMessageBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ImItemGroupShareMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new LinearLayout, not parent. The parent, if given, is
    // used only to build the root's layout params.
    View root = inflater.inflate(R.layout.im_item_group_share_message, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent then throws NullPointerException.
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

  private ImItemGroupShareMessageBinding(@NonNull LinearLayout rootView, @NonNull AvatarView rivGroupAvatar,
      @NonNull TextView tvGroupDescription, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.rivGroupAvatar = rivGroupAvatar;
    this.tvGroupDescription = tvGroupDescription;
    this.tvGroupName = tvGroupName;
  }

  /**
   * Create a new view binding instance for the given view.
   *
   * @param rootView Root view of the inflated layout file; for a single view binding, the returned
   * instance will only contain this view.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemGroupShareMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break leaves this block and skips the return, so the code after it runs only when a lookup
    // returned null. At that point id holds that view's id.
    missingId: {
      id = R.id.rivGroupAvatar;
      // If a view has this id but another type, this cast throws ClassCastException instead of the
      // missing-view error below.
      AvatarView rivGroupAvatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (rivGroupAvatar == null) {
        break missingId;
      }

      // Lookups run in field order, so if several views are absent, only the first one
      // (rivGroupAvatar before the two TextViews) is reported.
      id = R.id.tvGroupDescription;
      TextView tvGroupDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDescription == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type surfaces
      // here, not earlier.
      return new ImItemGroupShareMessageBinding((LinearLayout) rootView, rivGroupAvatar,
          tvGroupDescription, tvGroupName);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the exception
    // names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
