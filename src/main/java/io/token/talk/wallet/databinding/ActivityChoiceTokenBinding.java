/*
 * Holds typed references to the views of the activity_choice_token layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up the four required children by id
 * in a fixed order and builds the binding only when every one is found; otherwise it throws,
 * naming the first missing id. The fields are final and set once in the private constructor, so a
 * binding always refers to the single view tree it was built from.
 */
package io.token.talk.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import io.token.talk.wallet.R;

public final class ActivityChoiceTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout llTop;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public static ActivityChoiceTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. The parent only
    // supplies layout params here, and the explicit addView below does the attaching. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_choice_token, parent, false);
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

  private ActivityChoiceTokenBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout llTop,
      @NonNull RelativeLayout rlFinish, @NonNull SlidingTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.rlFinish = rlFinish;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityChoiceTokenBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this labeled block with id still holding that
    // lookup's id, so the constructor is skipped.
    missingId: {
      id = R.id.llTop;
      FrameLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlFinish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ActivityChoiceTokenBinding((LinearLayout) rootView, llTop, rlFinish, tabLayout,
          viewPager);
    }
    // Example: if llTop is found but rlFinish is not, id is R.id.rlFinish and the message ends
    // with its name in package:id/rlFinish form. tabLayout and viewPager are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
