/*
 * Binds the activity_create_wallet_guide layout, a FrameLayout root with a single required button.
 * inflate builds the tree and passes it to bind, which returns a binding when btnCreate is found
 * and otherwise throws an exception naming that id.
 */
package io.token.talk.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.wallet.R;

public final class ActivityCreateWalletGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public static ActivityCreateWalletGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateWalletGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false; the addView below attaches only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_create_wallet_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityCreateWalletGuideBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCreate) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
  }

  @NonNull
  public static ActivityCreateWalletGuideBinding bind(@NonNull View rootView) {
    // id keeps the looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCreate;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new ActivityCreateWalletGuideBinding((FrameLayout) rootView, btnCreate);
    }
    // With only one lookup, the name reported here can only be that of R.id.btnCreate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
