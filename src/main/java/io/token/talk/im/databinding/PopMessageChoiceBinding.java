/*
 * Binds a popup layout that offers delete, favor and forward text views. inflate creates the view
 * tree from R.layout.pop_message_choice and passes its root to bind. bind finds the three text
 * views by id and pairs them with the LinearLayout root. The first missing view, checked in that
 * order, stops binding with a NullPointerException naming it.
 */
package io.token.talk.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.im.R;

/**
 * A view binding for {link R.layout.pop_message_choice}.
 */
public final class PopMessageChoiceBinding implements ViewBinding {
  /**
   * Root of the popup layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFavor;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public static PopMessageChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMessageChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // leaving attachment to the next step.
    View root = inflater.inflate(R.layout.pop_message_choice, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PopMessageChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvFavor, @NonNull TextView tvForward) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvFavor = tvFavor;
    this.tvForward = tvForward;
  }

  @NonNull
  public static PopMessageChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id set to the missing view's id. For example, if tvFavor is
    // absent, id is R.id.tvFavor when the exception is built.
    missingId: {
      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvFavor;
      TextView tvFavor = ViewBindings.findChildViewById(rootView, id);
      if (tvFavor == null) {
        break missingId;
      }

      id = R.id.tvForward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three views are found.
      return new PopMessageChoiceBinding((LinearLayout) rootView, tvDelete, tvFavor, tvForward);
    }
    // Resolves the id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
