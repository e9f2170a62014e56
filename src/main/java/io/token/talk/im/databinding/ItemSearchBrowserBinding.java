/*
 * Binds the search browser result item layout. inflate creates the view tree from
 * R.layout.item_search_browser and passes its root to bind. bind finds the label, the rounded logo
 * and two text views by id and returns them together with the RelativeLayout root. Lookups run in
 * a fixed order, and the first missing view ends binding with a NullPointerException naming its
 * id.
 */
package io.token.talk.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.business.widget.LabelTipView;
import io.token.talk.im.R;

/**
 * A view binding for {link R.layout.item_search_browser}.
 */
public final class ItemSearchBrowserBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelTipView ltvLabel;

  @NonNull
  public final RoundedImageView rivLogo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static ItemSearchBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false, so attaching happens explicitly below.
    View root = inflater.inflate(R.layout.item_search_browser, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemSearchBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull LabelTipView ltvLabel, @NonNull RoundedImageView rivLogo,
      @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ltvLabel = ltvLabel;
    this.rivLogo = rivLogo;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSearchBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still set to the missing view's id. Only
    // when all four are found does control reach the constructor.
    missingId: {
      id = R.id.ltvLabel;
      LabelTipView ltvLabel = ViewBindings.findChildViewById(rootView, id);
      if (ltvLabel == null) {
        break missingId;
      }

      id = R.id.rivLogo;
      RoundedImageView rivLogo = ViewBindings.findChildViewById(rootView, id);
      if (rivLogo == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after the lookups, so a wrong root type raises
      // ClassCastException rather than the missing-view error.
      return new ItemSearchBrowserBinding((RelativeLayout) rootView, ltvLabel, rivLogo, tvContent,
          tvName);
    }
    // Converts the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
