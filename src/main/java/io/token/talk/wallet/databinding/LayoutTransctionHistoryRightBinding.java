/*
 * Binds the layout_transction_history_right layout, a LinearLayout root with a single
 * RoundedImageView, to a typed field. Both inflate overloads pass the inflated root to bind, which
 * needs only one lookup. bind therefore checks that lookup directly instead of using a shared exit
 * path.
 */
package io.token.talk.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.wallet.R;

public final class LayoutTransctionHistoryRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView rivLogo;

  private LayoutTransctionHistoryRightBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView rivLogo) {
    this.rootView = rootView;
    this.rivLogo = rivLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransctionHistoryRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransctionHistoryRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own view; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_transction_history_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransctionHistoryRightBinding bind(@NonNull View rootView) {
    // With only one view to find, the missing-view check and throw sit inline rather than behind a
    // labeled block.
    int id = R.id.rivLogo;
    RoundedImageView rivLogo = ViewBindings.findChildViewById(rootView, id);
    if (rivLogo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the bound root to be a LinearLayout, otherwise ClassCastException.
    return new LayoutTransctionHistoryRightBinding((LinearLayout) rootView, rivLogo);
  }
}
