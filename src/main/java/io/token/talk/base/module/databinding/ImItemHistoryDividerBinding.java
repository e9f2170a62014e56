package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

/**
 * A view binding class for the layout {@code im_item_history_divider.xml}.
 */
public final class ImItemHistoryDividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDividerMessage;

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater Inflater instance.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemHistoryDividerBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ImItemHistoryDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's RelativeLayout itself, so bind sees the
    // expected root. A non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.im_item_history_divider, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; otherwise this throws
      // NullPointerException.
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ImItemHistoryDividerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDividerMessage) {
    this.rootView = rootView;
    this.tvDividerMessage = tvDividerMessage;
  }

  /**
   * Create a new view binding instance for the given view.
   *
   * @param rootView Root view of the inflated layout file; for a single view binding, the returned
   * instance will only contain this view.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemHistoryDividerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The only way out of this block other than the return is the break, and it is taken only when
    // tvDividerMessage is absent.
    missingId: {
      id = R.id.tvDividerMessage;
      // The search covers descendants of rootView only. A child with this id but a type other than
      // TextView throws ClassCastException here.
      TextView tvDividerMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDividerMessage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException even though the child was
      // found.
      return new ImItemHistoryDividerBinding((RelativeLayout) rootView, tvDividerMessage);
    }
    // Here id is always R.id.tvDividerMessage, since that is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
