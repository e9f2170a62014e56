/*
 * Binds the title bar layout: a LinearLayout root holding left and right groups of icons and
 * texts, a centre title, a progress indicator, a message-count view and two plain Views. inflate
 * produces the view tree, and bind resolves sixteen child ids one after another. bind then calls
 * the private constructor, which stores eighteen references because the root is passed twice. The
 * object is not changed after construction, so callers reach every part of the bar through its
 * public final fields.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;
import com.app.common.widget.MsgView;

public final class LayoutTitleBarBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this name apart from the public rootView field. Both fields end
   * up holding the same root view, and this one is what getRoot() returns.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ProgressBar ivConnecting;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout leftOtherLayout;

  /**
   * lineView is held as a plain View, so only View methods are available on it without a cast; the
   * same applies to topView.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout rLayoutContentRight;

  @NonNull
  public final RelativeLayout rLayoutLeft;

  @NonNull
  public final RelativeLayout rLayoutRight;

  /**
   * rootView is set from the root itself rather than from a child lookup, so it is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvLeftTitleOut;

  @NonNull
  public final MsgView tvMsgCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false, so parent only supplies layout parameters.
    // The root is added to parent afterward only when attachToParent is true, and that case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  private LayoutTitleBarBinding(@NonNull LinearLayout rootView_, @NonNull ProgressBar ivConnecting,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout leftOtherLayout,
      @NonNull View lineView, @NonNull LinearLayout rLayoutContentRight,
      @NonNull RelativeLayout rLayoutLeft, @NonNull RelativeLayout rLayoutRight,
      @NonNull LinearLayout rootView, @NonNull RelativeLayout titleLayout, @NonNull View topView,
      @NonNull TextView tvLeft, @NonNull TextView tvLeftTitle, @NonNull TextView tvLeftTitleOut,
      @NonNull MsgView tvMsgCount, @NonNull TextView tvTitle, @NonNull TextView tvTitleRight) {
    this.rootView_ = rootView_;
    this.ivConnecting = ivConnecting;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.leftOtherLayout = leftOtherLayout;
    this.lineView = lineView;
    this.rLayoutContentRight = rLayoutContentRight;
    this.rLayoutLeft = rLayoutLeft;
    this.rLayoutRight = rLayoutRight;
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.topView = topView;
    this.tvLeft = tvLeft;
    this.tvLeftTitle = tvLeftTitle;
    this.tvLeftTitleOut = tvLeftTitleOut;
    this.tvMsgCount = tvMsgCount;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup searches below the root. A missing id exits the block with id still set to it.
    // An id that resolves to a view of a different class throws ClassCastException when it is
    // assigned to its typed local.
    missingId: {
      id = R.id.ivConnecting;
      ProgressBar ivConnecting = ViewBindings.findChildViewById(rootView, id);
      if (ivConnecting == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.leftOtherLayout;
      LinearLayout leftOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftOtherLayout == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.rLayoutContentRight;
      LinearLayout rLayoutContentRight = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutContentRight == null) {
        break missingId;
      }

      id = R.id.rLayoutLeft;
      RelativeLayout rLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutLeft == null) {
        break missingId;
      }

      id = R.id.rLayoutRight;
      RelativeLayout rLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutRight == null) {
        break missingId;
      }

      // The root is cast here and later passed as the public rootView field. The constructor's
      // first argument is a second cast of the same object, so both root fields refer to one view.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvLeftTitle;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvLeftTitleOut;
      TextView tvLeftTitleOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitleOut == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      MsgView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleRight;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The first and tenth are the root,
      // and the rest are the looked-up children in the order they were found.
      return new LayoutTitleBarBinding((LinearLayout) rootView, ivConnecting, ivLeft, ivRight,
          leftOtherLayout, lineView, rLayoutContentRight, rLayoutLeft, rLayoutRight, rootView_,
          titleLayout, topView, tvLeft, tvLeftTitle, tvLeftTitleOut, tvMsgCount, tvTitle,
          tvTitleRight);
    }
    // The message names the id left in id by the first failed lookup, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
