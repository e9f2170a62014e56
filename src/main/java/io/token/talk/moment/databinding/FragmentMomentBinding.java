/*
 * Binds the fragment_moment layout: a notice FrameLayout, a TouchImageView, a SlidingTabLayout, a
 * MsgView counter and a ViewPager, under a LinearLayout root. inflate creates the tree, then bind
 * resolves the five children by id and builds the holder only when every one is present. A missing
 * child ends binding with a NullPointerException that carries the resource name of the first
 * absent id, so partial bindings never exist.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.common.widget.MsgView;
import com.flyco.tablayout.SlidingTabLayout;

import io.token.talk.base.business.widget.TouchImageView;
import io.token.talk.moment.R;

public final class FragmentMomentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts it to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMomentNotice;

  @NonNull
  public final TouchImageView ivMomentPush;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final MsgView tvMomentCount;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after confirming each of the five views is non-null.
   */
  private FragmentMomentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMomentNotice, @NonNull TouchImageView ivMomentPush,
      @NonNull SlidingTabLayout tabLayout, @NonNull MsgView tvMomentCount,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flMomentNotice = flMomentNotice;
    this.ivMomentPush = ivMomentPush;
    this.tabLayout = tabLayout;
    this.tvMomentCount = tvMomentCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is used only for layout params, and the later
    // addView handles attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so the exception can report it.
    int id;
    // Checks go in alphabetical order of id name: flMomentNotice, ivMomentPush, tabLayout,
    // tvMomentCount, viewPager.
    missingId: {
      id = R.id.flMomentNotice;
      FrameLayout flMomentNotice = ViewBindings.findChildViewById(rootView, id);
      if (flMomentNotice == null) {
        break missingId;
      }

      id = R.id.ivMomentPush;
      TouchImageView ivMomentPush = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentPush == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Example: if tvMomentCount is absent, the first three lookups succeed, this one breaks with
      // id set to R.id.tvMomentCount, and viewPager is never looked up.
      id = R.id.tvMomentCount;
      MsgView tvMomentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here.
      return new FragmentMomentBinding((LinearLayout) rootView, flMomentNotice, ivMomentPush,
          tabLayout, tvMomentCount, viewPager);
    }
    // Reached only through a break; the message is the fixed prefix plus the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
