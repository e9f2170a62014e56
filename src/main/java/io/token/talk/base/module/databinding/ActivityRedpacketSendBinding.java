/*
 * Holds the views of an inflated activity_redpacket_send layout: two TextViews and a ViewPager2
 * under a LinearLayout root. Both inflate overloads inflate the layout and hand the root to bind.
 * bind looks each child up by id in the order tvLucky, tvOrdinary, viewPager, and throws
 * NullPointerException naming the first one absent. When all three are found, it builds the
 * instance through the private constructor, which only stores the references.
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
import androidx.viewpager2.widget.ViewPager2;

import io.token.talk.base.module.R;

public final class ActivityRedpacketSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLucky;

  @NonNull
  public final TextView tvOrdinary;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and only with all three children non-null.
   */
  private ActivityRedpacketSendBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLucky,
      @NonNull TextView tvOrdinary, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvLucky = tvLucky;
    this.tvOrdinary = tvOrdinary;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedpacketSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedpacketSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent while keeping it as the
    // returned view. Attaching happens by hand below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_redpacket_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the views below rootView are searched, so the root itself cannot match any of these ids.
   */
  @NonNull
  public static ActivityRedpacketSendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvLucky;
      TextView tvLucky = ViewBindings.findChildViewById(rootView, id);
      if (tvLucky == null) {
        break missingId;
      }

      id = R.id.tvOrdinary;
      TextView tvOrdinary = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdinary == null) {
        break missingId;
      }

      // ViewPager2 comes from androidx.viewpager2, so the id must belong to that class or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityRedpacketSendBinding((LinearLayout) rootView, tvLucky, tvOrdinary,
          viewPager);
    }
    // The resource name, rather than the int, is used so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
