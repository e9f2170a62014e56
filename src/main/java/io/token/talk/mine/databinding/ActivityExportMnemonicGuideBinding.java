/*
 * Binds the activity_export_mnemonic_guide layout, whose RelativeLayout root has one required
 * Button. With a single child, bind checks it directly rather than through a labeled block.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.mine.R;

public final class ActivityExportMnemonicGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  private ActivityExportMnemonicGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportMnemonicGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportMnemonicGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root. It is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_export_mnemonic_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportMnemonicGuideBinding bind(@NonNull View rootView) {
    int id = R.id.btnNext;
    Button btnNext = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view with this ID exists beneath the root. Its resource name goes
    // into the NullPointerException.
    if (btnNext == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a RelativeLayout root, otherwise ClassCastException.
    return new ActivityExportMnemonicGuideBinding((RelativeLayout) rootView, btnNext);
  }
}
