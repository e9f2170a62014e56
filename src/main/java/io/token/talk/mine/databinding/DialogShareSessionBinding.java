/*
 * Binds the dialog_share_session layout, a LinearLayout root whose one required child is the
 * RecyclerView rvSession. inflate feeds bind, which returns a binding when rvSession is found
 * under the root. Otherwise it throws NullPointerException naming the missing id.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.mine.R;

public final class DialogShareSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView is exposed; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSession;

  private DialogShareSessionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSession) {
    this.rootView = rootView;
    this.rvSession = rvSession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_session, parent, false);
    // A true attachToParent needs a non-null parent to add root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSessionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the exception below can name it.
    int id;
    missingId: {
      id = R.id.rvSession;
      // findChildViewById searches only beneath rootView, so passing the RecyclerView itself to
      // bind would fail here rather than match.
      RecyclerView rvSession = ViewBindings.findChildViewById(rootView, id);
      if (rvSession == null) {
        break missingId;
      }

      return new DialogShareSessionBinding((LinearLayout) rootView, rvSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
