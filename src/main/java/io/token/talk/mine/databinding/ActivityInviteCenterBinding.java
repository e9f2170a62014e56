/*
 * Binds the invite center layout, whose root is a FrameLayout, to thirteen typed child views: one
 * image, two LinearLayout cards and ten text views. inflate builds the root from the layout
 * resource and passes it to bind, and bind can also be called on its own for a view inflated
 * elsewhere. bind resolves the children in a fixed order and either returns a binding with every
 * field set or throws, so no field of a returned instance is null. Instances never change, and
 * getRoot returns the same FrameLayout that was given to bind.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.mine.R;

public final class ActivityInviteCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHeroArt;

  @NonNull
  public final LinearLayout llBindCard;

  @NonNull
  public final LinearLayout llRecordsCard;

  @NonNull
  public final TextView tvBindArrow;

  @NonNull
  public final TextView tvBoundCode;

  @NonNull
  public final TextView tvCopyCode;

  @NonNull
  public final TextView tvHeroSubtitle;

  @NonNull
  public final TextView tvHeroTitle;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvReferrerHint;

  @NonNull
  public final TextView tvReferrerTitle;

  @NonNull
  public final TextView tvSharePoster;

  @NonNull
  public static ActivityInviteCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so root itself reaches bind rather than the parent.
    View root = inflater.inflate(R.layout.activity_invite_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block has a single exit for failure: any null lookup breaks to the throw after
    // it, while success returns from inside, so the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.ivHeroArt;
      // findChildViewById searches the views below rootView, so this id may sit at any depth in
      // the inflated tree, but not on the root itself.
      ImageView ivHeroArt = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroArt == null) {
        break missingId;
      }

      id = R.id.llBindCard;
      LinearLayout llBindCard = ViewBindings.findChildViewById(rootView, id);
      if (llBindCard == null) {
        break missingId;
      }

      id = R.id.llRecordsCard;
      LinearLayout llRecordsCard = ViewBindings.findChildViewById(rootView, id);
      if (llRecordsCard == null) {
        break missingId;
      }

      id = R.id.tvBindArrow;
      TextView tvBindArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvBindArrow == null) {
        break missingId;
      }

      id = R.id.tvBoundCode;
      TextView tvBoundCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBoundCode == null) {
        break missingId;
      }

      id = R.id.tvCopyCode;
      TextView tvCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyCode == null) {
        break missingId;
      }

      id = R.id.tvHeroSubtitle;
      TextView tvHeroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeroTitle;
      TextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvInviteCount;
      TextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCount == null) {
        break missingId;
      }

      id = R.id.tvReferrerHint;
      TextView tvReferrerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReferrerHint == null) {
        break missingId;
      }

      id = R.id.tvReferrerTitle;
      TextView tvReferrerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferrerTitle == null) {
        break missingId;
      }

      id = R.id.tvSharePoster;
      TextView tvSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePoster == null) {
        break missingId;
      }

      // This unchecked cast assumes the layout's root is a FrameLayout; another root type throws
      // ClassCastException instead of the missing-view exception below.
      return new ActivityInviteCenterBinding((FrameLayout) rootView, ivHeroArt, llBindCard,
          llRecordsCard, tvBindArrow, tvBoundCode, tvCopyCode, tvHeroSubtitle, tvHeroTitle,
          tvInviteCode, tvInviteCount, tvReferrerHint, tvReferrerTitle, tvSharePoster);
    }
    // id holds the first lookup that failed, and getResourceName turns it into the full name,
    // ending in id/tvInviteCode if that view was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception, so callers of bind and inflate need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so instances come only from bind after each argument has passed its null check.
   */
  private ActivityInviteCenterBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHeroArt,
      @NonNull LinearLayout llBindCard, @NonNull LinearLayout llRecordsCard,
      @NonNull TextView tvBindArrow, @NonNull TextView tvBoundCode, @NonNull TextView tvCopyCode,
      @NonNull TextView tvHeroSubtitle, @NonNull TextView tvHeroTitle,
      @NonNull TextView tvInviteCode, @NonNull TextView tvInviteCount,
      @NonNull TextView tvReferrerHint, @NonNull TextView tvReferrerTitle,
      @NonNull TextView tvSharePoster) {
    this.rootView = rootView;
    this.ivHeroArt = ivHeroArt;
    this.llBindCard = llBindCard;
    this.llRecordsCard = llRecordsCard;
    this.tvBindArrow = tvBindArrow;
    this.tvBoundCode = tvBoundCode;
    this.tvCopyCode = tvCopyCode;
    this.tvHeroSubtitle = tvHeroSubtitle;
    this.tvHeroTitle = tvHeroTitle;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteCount = tvInviteCount;
    this.tvReferrerHint = tvReferrerHint;
    this.tvReferrerTitle = tvReferrerTitle;
    this.tvSharePoster = tvSharePoster;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout rather than View, so callers can use FrameLayout methods without a
    // cast.
    return rootView;
  }
}
