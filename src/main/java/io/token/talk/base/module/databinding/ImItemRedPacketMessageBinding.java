/*
 * Holds typed references to the im_item_red_packet_message layout: a LinearLayout root, a
 * RoundedImageView, three TextViews and a plain View. Construction goes through inflate or bind.
 * inflate produces the view tree and hands its root to bind, which resolves the five children by
 * id and either returns a complete binding or throws, naming the first child it could not find.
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

public final class ImItemRedPacketMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView rivPacket;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPacketTitle;

  @NonNull
  public final TextView tvTransferContent;

  /**
   * Typed only as View, so any widget class may carry the viewLines id in the layout.
   */
  @NonNull
  public final View viewLines;

  @NonNull
  public static ImItemRedPacketMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemRedPacketMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.im_item_red_packet_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ImItemRedPacketMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView rivPacket, @NonNull TextView tvInfo,
      @NonNull TextView tvPacketTitle, @NonNull TextView tvTransferContent,
      @NonNull View viewLines) {
    this.rootView = rootView;
    this.rivPacket = rivPacket;
    this.tvInfo = tvInfo;
    this.tvPacketTitle = tvPacketTitle;
    this.tvTransferContent = tvTransferContent;
    this.viewLines = viewLines;
  }

  @NonNull
  public static ImItemRedPacketMessageBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets every failed lookup jump to one shared error path instead of repeating
    // the throw five times.
    missingId: {
      id = R.id.rivPacket;
      RoundedImageView rivPacket = ViewBindings.findChildViewById(rootView, id);
      if (rivPacket == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPacketTitle;
      TextView tvPacketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketTitle == null) {
        break missingId;
      }

      id = R.id.tvTransferContent;
      TextView tvTransferContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferContent == null) {
        break missingId;
      }

      id = R.id.viewLines;
      View viewLines = ViewBindings.findChildViewById(rootView, id);
      if (viewLines == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ImItemRedPacketMessageBinding((LinearLayout) rootView, rivPacket, tvInfo,
          tvPacketTitle, tvTransferContent, viewLines);
    }
    // The id left by the last assignment is the failing one. For example, it is tvTransferContent
    // if the first three children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
