/*
 * Binds the item_label_tip_view layout, whose root is itself the TextView, so the root and
 * tvLabelView are one object. inflate builds the view and hands it to bind, which only checks and
 * casts the root.
 */
package io.token.talk.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.token.talk.base.business.R;

public final class ItemLabelTipViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLabelView;

  @NonNull
  public static ItemLabelTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_label_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private ItemLabelTipViewBinding(@NonNull TextView rootView, @NonNull TextView tvLabelView) {
    this.rootView = rootView;
    this.tvLabelView = tvLabelView;
  }

  @NonNull
  public static ItemLabelTipViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root is cast directly, so a root that is not a TextView
    // fails with ClassCastException rather than with the missing-view message.
    TextView tvLabelView = (TextView) rootView;

    return new ItemLabelTipViewBinding((TextView) rootView, tvLabelView);
  }
}
