/*
 * Binds layout_empty_views, which this class treats exactly like layout_empty_view: a LinearLayout
 * root with imageEmpty and textEmpty beneath it. Creation always runs through bind, which needs
 * both children and throws a NullPointerException naming the first absent id.
 */
package io.token.talk.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.business.R;

public final class LayoutEmptyViewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public static LayoutEmptyViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. With attachToRoot false the inflater returns the
    // root itself, and addView attaches it afterwards when attachToParent is true; that step fails
    // on a null parent.
    View root = inflater.inflate(R.layout.layout_empty_views, parent, false);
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

  private LayoutEmptyViewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageEmpty,
      @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.imageEmpty = imageEmpty;
    this.textEmpty = textEmpty;
  }

  @NonNull
  public static LayoutEmptyViewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child that could not be found.
    int id;
    missingId: {
      id = R.id.imageEmpty;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      // Reached only if imageEmpty exists. id is overwritten here, so a failure on this lookup
      // reports textEmpty.
      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // Casting assumes the root is a LinearLayout; any other type throws ClassCastException.
      return new LayoutEmptyViewsBinding((LinearLayout) rootView, imageEmpty, textEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
