/*
 * Binds layout_empty_tv: a LinearLayout root with a TextView child, textEmpty. Callers get an
 * instance from inflate or from bind on an existing view. Either way, bind locates textEmpty by id
 * and throws a NullPointerException with the resource name if it is missing.
 */
package io.token.talk.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.business.R;

public final class LayoutEmptyTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public static LayoutEmptyTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the LinearLayout root because attachToRoot is false. Attaching is done
    // afterwards only when asked, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_tv, parent, false);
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

  private LayoutEmptyTvBinding(@NonNull LinearLayout rootView, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.textEmpty = textEmpty;
  }

  @NonNull
  public static LayoutEmptyTvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child that could not be found.
    int id;
    missingId: {
      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; other root types fail with ClassCastException.
      return new LayoutEmptyTvBinding((LinearLayout) rootView, textEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
