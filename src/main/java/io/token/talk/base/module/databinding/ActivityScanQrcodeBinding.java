/*
 * Holds the two children of an inflated activity_scan_qrcode layout, an ImageView and a ZXingView,
 * under a FrameLayout root. The inflate overloads produce the root and pass it to bind. bind looks
 * up ivFlash and then zxingView, and builds the instance only if both are found. Otherwise it
 * throws NullPointerException naming the first id not found.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import io.token.talk.base.module.R;

public final class ActivityScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ZXingView zxingView;

  /**
   * Private, so every instance comes from bind with both views present.
   */
  private ActivityScanQrcodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFlash,
      @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.ivFlash = ivFlash;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields parent-based layout params but still returns the root for
    // bind. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both ids are absent, only ivFlash is named, because its lookup runs first.
   */
  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.zxingView;
      ZXingView zxingView = ViewBindings.findChildViewById(rootView, id);
      if (zxingView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ActivityScanQrcodeBinding((FrameLayout) rootView, ivFlash, zxingView);
    }
    // The message carries the id's resource name, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
