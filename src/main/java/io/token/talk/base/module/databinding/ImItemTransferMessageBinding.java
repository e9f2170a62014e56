/*
 * Holds typed references to the im_item_transfer_message layout: a LinearLayout root, a
 * RoundedImageView, three TextViews and a plain View. inflate builds the tree detached, optionally
 * adds it to a parent, and passes the root to bind. bind resolves the five children by id and
 * returns a binding only when every one is present.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.R;

public final class ImItemTransferMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView rivTransferFavicon;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTransferContent;

  @NonNull
  public final TextView tvTransferTitle;

  @NonNull
  public final View viewLines;

  @NonNull
  public static ImItemTransferMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a container and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemTransferMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root. With true it would return parent,
    // and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.im_item_transfer_message, parent, false);
    if (attachToParent) {
      // Added after inflation, so the layout params built from parent apply. A null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ImItemTransferMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView rivTransferFavicon, @NonNull TextView tvInfo,
      @NonNull TextView tvTransferContent, @NonNull TextView tvTransferTitle,
      @NonNull View viewLines) {
    this.rootView = rootView;
    this.rivTransferFavicon = rivTransferFavicon;
    this.tvInfo = tvInfo;
    this.tvTransferContent = tvTransferContent;
    this.tvTransferTitle = tvTransferTitle;
    this.viewLines = viewLines;
  }

  @NonNull
  public static ImItemTransferMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving id set to that child's id for
    // the message below.
    missingId: {
      id = R.id.rivTransferFavicon;
      RoundedImageView rivTransferFavicon = ViewBindings.findChildViewById(rootView, id);
      if (rivTransferFavicon == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTransferContent;
      TextView tvTransferContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferContent == null) {
        break missingId;
      }

      id = R.id.tvTransferTitle;
      TextView tvTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTitle == null) {
        break missingId;
      }

      id = R.id.viewLines;
      View viewLines = ViewBindings.findChildViewById(rootView, id);
      if (viewLines == null) {
        break missingId;
      }

      return new ImItemTransferMessageBinding((LinearLayout) rootView, rivTransferFavicon, tvInfo,
          tvTransferContent, tvTransferTitle, viewLines);
    }
    // For example, if the root has no child with R.id.viewLines, all four earlier lookups succeed
    // and the exception names viewLines.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
