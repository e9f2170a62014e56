/*
 * Holds the views of one inflated activity_giveaway_push layout: a RelativeLayout root and twelve
 * child views, covering a button, four EditText fields, a RoundedImageView, a SwitchCompat and
 * five TextViews. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up every child by id, stops at the first one absent, and otherwise calls the private
 * constructor, which only copies the references. A caller that already has the view tree can call
 * bind directly and skip inflation.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.R;

public final class ActivityGiveawayPushBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot as a RelativeLayout, matching the cast done in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPush;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etPrize;

  @NonNull
  public final EditText etQuantity;

  @NonNull
  public final EditText etReminder;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView tvCustomBackground;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvReminder;

  /**
   * Reachable only through bind, which passes twelve non-null children, so every public field of
   * an instance refers to a real view.
   */
  private ActivityGiveawayPushBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPush,
      @NonNull EditText etDescription, @NonNull EditText etPrize, @NonNull EditText etQuantity,
      @NonNull EditText etReminder, @NonNull RoundedImageView rivCover,
      @NonNull SwitchCompat switchCompat, @NonNull TextView tvCustomBackground,
      @NonNull TextView tvDateTime, @NonNull TextView tvPrize, @NonNull TextView tvQuantity,
      @NonNull TextView tvReminder) {
    this.rootView = rootView;
    this.btnPush = btnPush;
    this.etDescription = etDescription;
    this.etPrize = etPrize;
    this.etQuantity = etQuantity;
    this.etReminder = etReminder;
    this.rivCover = rivCover;
    this.switchCompat = switchCompat;
    this.tvCustomBackground = tvCustomBackground;
    this.tvDateTime = tvDateTime;
    this.tvPrize = tvPrize;
    this.tvQuantity = tvQuantity;
    this.tvReminder = tvReminder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root with no parent layout params. Adding getRoot() to a hierarchy is left
   * to the caller.
   */
  @NonNull
  public static ActivityGiveawayPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiveawayPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false keeps the return value as the layout root, which
    // bind needs, and still gives the root layout params built from parent. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_giveaway_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and search only the descendants of rootView. If several ids are
   * absent, the exception names just the earliest, for example etPrize before tvReminder.
   */
  @NonNull
  public static ActivityGiveawayPushBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Updating id before each lookup keeps it equal to the id being searched, so a break leaves
      // it holding the missing one.
      id = R.id.btnPush;
      Button btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etPrize;
      EditText etPrize = ViewBindings.findChildViewById(rootView, id);
      if (etPrize == null) {
        break missingId;
      }

      id = R.id.etQuantity;
      EditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.etReminder;
      EditText etReminder = ViewBindings.findChildViewById(rootView, id);
      if (etReminder == null) {
        break missingId;
      }

      id = R.id.rivCover;
      RoundedImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.switchCompat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.tvCustomBackground;
      TextView tvCustomBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBackground == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvPrize;
      TextView tvPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all twelve
      // lookups have passed.
      return new ActivityGiveawayPushBinding((RelativeLayout) rootView, btnPush, etDescription,
          etPrize, etQuantity, etReminder, rivCover, switchCompat, tvCustomBackground, tvDateTime,
          tvPrize, tvQuantity, tvReminder);
    }
    // The resource name, not the numeric id, goes into the message, so the failure says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
