package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

/**
 * A view binding class for the layout {@code im_item_notification_message.xml}.
 */
public final class ImItemNotificationMessageBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout with one looked-up child, flNotificationContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flNotificationContent;

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater Inflater instance.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemNotificationMessageBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ImItemNotificationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the ConstraintLayout root rather than parent, so bind receives
    // the view it casts. A non-null parent still produces the root's layout params.
    View root = inflater.inflate(R.layout.im_item_notification_message, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null; a null parent throws
      // NullPointerException here.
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ImItemNotificationMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flNotificationContent) {
    this.rootView = rootView;
    this.flNotificationContent = flNotificationContent;
  }

  /**
   * Create a new view binding instance for the given view.
   *
   * @param rootView Root view of the inflated layout file; for a single view binding, the returned
   * instance will only contain this view.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemNotificationMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Only one lookup can fail, so on leaving this block id is always R.id.flNotificationContent.
    missingId: {
      id = R.id.flNotificationContent;
      // findChildViewById matches descendants of rootView only. A view with this id that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout flNotificationContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNotificationContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException even after the child is
      // found.
      return new ImItemNotificationMessageBinding((ConstraintLayout) rootView, flNotificationContent);
    }
    // getResourceName gives the package:id/entry form, so the exception names
    // flNotificationContent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
