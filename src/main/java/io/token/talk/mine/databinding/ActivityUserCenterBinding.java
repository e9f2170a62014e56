/*
 * Turns the activity_user_center layout into one object holding typed references to its
 * LinearLayout root and twenty-eight child views, so callers use fields instead of repeated id
 * lookups. Both inflate overloads end in bind. bind resolves each view by its R.id in a fixed
 * order and only then calls the private constructor, so a binding exists only when every lookup
 * succeeded. All fields are final and set once, which ties them to the single view tree that was
 * bound; a newly inflated tree needs its own binding.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.common.widget.MsgView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.widget.PileLayout;
import io.token.talk.mine.R;

/**
 * Implementing ViewBinding lets code written against that interface reach the root through getRoot
 * without knowing this layout's concrete type.
 */
public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view passed to bind, cast there to LinearLayout, so
   * the layout's outer element must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout flNotice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivSetBackground;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final PileLayout pileLayout;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Typed LinearLayout despite the rl prefix. If the element under R.id.rlUserFollow were not a
   * LinearLayout, the assignment of the lookup result in bind would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout rlUserFollow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowCount;

  /**
   * ExpandableTextView here, and MsgView for tvMomentCount, are not plain TextViews. The local
   * variable types in bind match these field types, so a change to either element's class must be
   * mirrored in both places.
   */
  @NonNull
  public final ExpandableTextView tvIntro;

  @NonNull
  public final MsgView tvMomentCount;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvTitleNick;

  @NonNull
  public final TextView tvUserFollow;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserRemarkName;

  @NonNull
  public final ViewPager viewPager;

  private ActivityUserCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout flNotice, @NonNull ImageView ivBack, @NonNull ImageView ivBackground,
      @NonNull ImageView ivChat, @NonNull ImageView ivMore, @NonNull ImageView ivNotice,
      @NonNull ImageView ivSetBackground, @NonNull LinearLayout llFans,
      @NonNull LinearLayout llFollow, @NonNull PileLayout pileLayout,
      @NonNull RoundedImageView rivAvatar, @NonNull RelativeLayout rlTitle,
      @NonNull LinearLayout rlUserFollow, @NonNull Toolbar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvFansCount, @NonNull TextView tvFollow, @NonNull TextView tvFollowCount,
      @NonNull ExpandableTextView tvIntro, @NonNull MsgView tvMomentCount,
      @NonNull TextView tvMute, @NonNull TextView tvTitleNick, @NonNull TextView tvUserFollow,
      @NonNull TextView tvUserName, @NonNull TextView tvUserRemarkName,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.flNotice = flNotice;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivChat = ivChat;
    this.ivMore = ivMore;
    this.ivNotice = ivNotice;
    this.ivSetBackground = ivSetBackground;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.pileLayout = pileLayout;
    this.rivAvatar = rivAvatar;
    this.rlTitle = rlTitle;
    this.rlUserFollow = rlUserFollow;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvFansCount = tvFansCount;
    this.tvFollow = tvFollow;
    this.tvFollowCount = tvFollowCount;
    this.tvIntro = tvIntro;
    this.tvMomentCount = tvMomentCount;
    this.tvMute = tvMute;
    this.tvTitleNick = tvTitleNick;
    this.tvUserFollow = tvUserFollow;
    this.tvUserName = tvUserName;
    this.tvUserRemarkName = tvUserRemarkName;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same LinearLayout on every call; this is the view to hand to setContentView or add
   * to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root receives no LayoutParams derived from a parent, and nothing is
   * attached, so placing getRoot() is left to the caller.
   */
  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater, but attachToRoot is always false. That lets the root's
   * LayoutParams be built for the parent's type, while attachment happens only through the
   * explicit addView below.
   */
  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    // When attachToParent is true, parent must be non-null, and root becomes its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree. ViewBindings.findChildViewById searches only among
   * rootView's descendants, so rootView's own id never matches.
   */
  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the exception below can name it.
    int id;
    // Views are checked in declaration order, and checking stops at the first miss. For example,
    // if both ivBack and tvMute were absent, the message would name only ivBack.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.flNotice;
      FrameLayout flNotice = ViewBindings.findChildViewById(rootView, id);
      if (flNotice == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ivSetBackground;
      ImageView ivSetBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivSetBackground == null) {
        break missingId;
      }

      id = R.id.llFans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.llFollow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.pileLayout;
      PileLayout pileLayout = ViewBindings.findChildViewById(rootView, id);
      if (pileLayout == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlUserFollow;
      LinearLayout rlUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlUserFollow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollowCount;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      ExpandableTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvMomentCount;
      MsgView tvMomentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentCount == null) {
        break missingId;
      }

      id = R.id.tvMute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tvTitleNick;
      TextView tvTitleNick = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNick == null) {
        break missingId;
      }

      id = R.id.tvUserFollow;
      TextView tvUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFollow == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserRemarkName;
      TextView tvUserRemarkName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRemarkName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned non-null. The root is cast after the
      // child checks, so a root of the wrong class fails with ClassCastException rather than the
      // missing-view message.
      return new ActivityUserCenterBinding((LinearLayout) rootView, appBarLayout, collapsingToolbar,
          flNotice, ivBack, ivBackground, ivChat, ivMore, ivNotice, ivSetBackground, llFans,
          llFollow, pileLayout, rivAvatar, rlTitle, rlUserFollow, toolbar, tvAddress, tvFansCount,
          tvFollow, tvFollowCount, tvIntro, tvMomentCount, tvMute, tvTitleNick, tvUserFollow,
          tvUserName, tvUserRemarkName, viewPager);
    }
    // Runs only after a break, with id still holding the failing R.id; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind and both inflate overloads never hand out
    // a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
