/*
 * Holds the views of one inflated activity_giveaway_details layout: a NestedScrollView root and
 * thirteen child views kept in final fields, so callers reach them without doing their own
 * lookups. Both inflate overloads inflate the layout and pass the root to bind. bind finds each
 * child by id and builds the instance through the private constructor. bind can also wrap a view
 * tree that was inflated elsewhere. Once an instance is built, its references never change, and
 * getRoot returns the same view that bind was given.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.R;

public final class ActivityGiveawayDetailsBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot. It is typed as NestedScrollView because
   * bind casts the view it receives to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnAwardInfo;

  @NonNull
  public final TextView btnCopyInfo;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llLook;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLaunch;

  @NonNull
  public final TextView tvPeople;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this constructor, and only after every child lookup has come back non-null, so
   * no field of a built instance is null.
   */
  private ActivityGiveawayDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnAwardInfo, @NonNull TextView btnCopyInfo,
      @NonNull LinearLayout llDescription, @NonNull LinearLayout llLook,
      @NonNull RoundedImageView rivAvatar, @NonNull RoundedImageView rivCover,
      @NonNull RelativeLayout rlUser, @NonNull TextView tvDescription, @NonNull TextView tvLaunch,
      @NonNull TextView tvPeople, @NonNull TextView tvPrize, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnAwardInfo = btnAwardInfo;
    this.btnCopyInfo = btnCopyInfo;
    this.llDescription = llDescription;
    this.llLook = llLook;
    this.rivAvatar = rivAvatar;
    this.rivCover = rivCover;
    this.rlUser = rlUser;
    this.tvDescription = tvDescription;
    this.tvLaunch = tvLaunch;
    this.tvPeople = tvPeople;
    this.tvPrize = tvPrize;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the narrowed NestedScrollView type instead of plain View, so callers need no cast to
   * use it as that type.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout attributes on the root element get no layout params to apply to.
   * The caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityGiveawayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiveawayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's layout params from parent
    // while still returning the root itself. With true it would return parent, which bind cannot
    // use. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_giveaway_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the views below rootView, not rootView itself. They run in field order, and the
   * first id not found ends the search. For example, if both btnAwardInfo and tvTime were absent,
   * only btnAwardInfo would be reported.
   */
  @NonNull
  public static ActivityGiveawayDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the view that
      // failed.
      id = R.id.btnAwardInfo;
      TextView btnAwardInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnAwardInfo == null) {
        break missingId;
      }

      id = R.id.btnCopyInfo;
      TextView btnCopyInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyInfo == null) {
        break missingId;
      }

      id = R.id.llDescription;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.llLook;
      LinearLayout llLook = ViewBindings.findChildViewById(rootView, id);
      if (llLook == null) {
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

      id = R.id.tvLaunch;
      TextView tvLaunch = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunch == null) {
        break missingId;
      }

      id = R.id.tvPeople;
      TextView tvPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvPeople == null) {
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

      // The cast requires rootView to be a NestedScrollView. A root of any other type throws
      // ClassCastException, and only after all thirteen lookups have succeeded.
      return new ActivityGiveawayDetailsBinding((NestedScrollView) rootView, btnAwardInfo,
          btnCopyInfo, llDescription, llLook, rivAvatar, rivCover, rlUser, tvDescription, tvLaunch,
          tvPeople, tvPrize, tvTime, tvUserName);
    }
    // getResourceName turns the int id into its "package:type/entry" name, so the message names
    // the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
