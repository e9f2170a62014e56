/*
 * Binds the views of a favourite list row: a LinearLayout root with a frame for the image-text
 * content, an icon, and labels for avatar text, content, date-time and name. The inflate overloads
 * inflate the layout and hand the root to bind. bind looks up all six children in a fixed order
 * and builds the holder only when every one is present.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import io.token.talk.mine.R;

/**
 * Holds the views of item_favor_list that the code uses.
 */
public final class ItemFavorListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImageText;

  @NonNull
  public final RoundedImageView rivIcon;

  @NonNull
  public final TextView tvAvatarContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvName;

  private ItemFavorListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flImageText,
      @NonNull RoundedImageView rivIcon, @NonNull TextView tvAvatarContent,
      @NonNull TextView tvContent, @NonNull TextView tvDateTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flImageText = flImageText;
    this.rivIcon = rivIcon;
    this.tvAvatarContent = tvAvatarContent;
    this.tvContent = tvContent;
    this.tvDateTime = tvDateTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavorListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the view being looked up. When a lookup fails and the block is
    // left early, the code after the block reports exactly that view.
    missingId: {
      // Lookups run in this order and stop at the first miss: if tvContent and tvName were both
      // absent, only tvContent would be reported.
      id = R.id.flImageText;
      FrameLayout flImageText = ViewBindings.findChildViewById(rootView, id);
      if (flImageText == null) {
        break missingId;
      }

      id = R.id.rivIcon;
      RoundedImageView rivIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivIcon == null) {
        break missingId;
      }

      id = R.id.tvAvatarContent;
      TextView tvAvatarContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemFavorListBinding((LinearLayout) rootView, flImageText, rivIcon,
          tvAvatarContent, tvContent, tvDateTime, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
