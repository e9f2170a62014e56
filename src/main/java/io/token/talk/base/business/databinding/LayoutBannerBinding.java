/*
 * Binds the layout_banner layout, whose only view is an ImageView root, exposed both through
 * getRoot and as bannerRiv. inflate builds it, and bind wraps it without searching for children.
 */
package io.token.talk.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.token.talk.base.business.R;

public final class LayoutBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView bannerRiv;

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  private LayoutBannerBinding(@NonNull ImageView rootView, @NonNull ImageView bannerRiv) {
    this.rootView = rootView;
    this.bannerRiv = bannerRiv;
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bannerRiv is the root itself, cast to ImageView. The two fields always reference the same
    // object, and a root that is not an ImageView throws ClassCastException.
    ImageView bannerRiv = (ImageView) rootView;

    return new LayoutBannerBinding((ImageView) rootView, bannerRiv);
  }
}
