/*
 * Inflates or binds the dialog_fragment_giveaway_push layout and holds its root LinearLayout and
 * ten children, among them a LinearLayout, a RelativeLayout, two RoundedImageViews and several
 * text views. The inflate overloads create the view tree and pass it to bind. bind resolves every
 * child in a fixed order and constructs the binding only when all ten are found. A missing view
 * halts the lookups and its resource name goes into the thrown NullPointerException, so a returned
 * binding has no null field.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import io.token.talk.base.module.R;

/**
 * Holds the views of dialog_fragment_giveaway_push that the code uses.
 */
public final class DialogFragmentGiveawayPushBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to LinearLayout, so the layout's top view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with id btnSubmit must be a TextView or subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView ivClose;

  /**
   * A nested LinearLayout found by id; it is separate from the root, which bind does not search
   * for.
   */
  @NonNull
  public final LinearLayout llDescription;

  /**
   * Two RoundedImageViews are bound, this one and rivCover, each under its own id.
   */
  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only path to an instance and every argument has been checked for null
   * before it arrives here.
   */
  private DialogFragmentGiveawayPushBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ImageView ivClose, @NonNull LinearLayout llDescription,
      @NonNull RoundedImageView rivAvatar, @NonNull RoundedImageView rivCover,
      @NonNull RelativeLayout rlUser, @NonNull TextView tvDescription, @NonNull TextView tvPrize,
      @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivClose = ivClose;
    this.llDescription = llDescription;
    this.rivAvatar = rivAvatar;
    this.rivCover = rivCover;
    this.rlUser = rlUser;
    this.tvDescription = tvDescription;
    this.tvPrize = tvPrize;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGiveawayPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no container layout params apply to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGiveawayPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, which returns the layout's own root instead of parent; the manual
    // addView below runs only when attachToParent is true and throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_fragment_giveaway_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGiveawayPushBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the ten lookups, so the first null result decides the
    // message; with rlUser and tvTime both absent, the search stops at rlUser, which comes first,
    // and tvTime is never looked up.
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llDescription;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rivCover;
      RoundedImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.rlUser;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPrize;
      TextView tvPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new DialogFragmentGiveawayPushBinding((LinearLayout) rootView, btnSubmit, ivClose,
          llDescription, rivAvatar, rivCover, rlUser, tvDescription, tvPrize, tvTime, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
