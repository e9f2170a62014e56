/*
 * Wraps the activity_app_set layout, a LinearLayout root holding a Button, an EditText, a
 * RecyclerView and a SwitchCompat, as typed fields. Both inflate overloads funnel into bind. It
 * resolves the four children in order and throws a NullPointerException naming the first one that
 * is absent.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.mine.R;

public final class ActivityAppSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText etHost;

  @NonNull
  public final RecyclerView rvHost;

  @NonNull
  public final SwitchCompat switchCompat;

  private ActivityAppSetBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull EditText etHost, @NonNull RecyclerView rvHost, @NonNull SwitchCompat switchCompat) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etHost = etHost;
    this.rvHost = rvHost;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned standalone, without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's own LinearLayout, then adds it to parent only
    // when asked. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_app_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the failing lookup. For example, with etHost absent, btnAdd succeeds,
    // id becomes R.id.etHost and that name goes into the exception, while rvHost and switchCompat
    // are never searched.
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.etHost;
      EditText etHost = ViewBindings.findChildViewById(rootView, id);
      if (etHost == null) {
        break missingId;
      }

      id = R.id.rvHost;
      RecyclerView rvHost = ViewBindings.findChildViewById(rootView, id);
      if (rvHost == null) {
        break missingId;
      }

      id = R.id.switchCompat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException.
      return new ActivityAppSetBinding((LinearLayout) rootView, btnAdd, etHost, rvHost,
          switchCompat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
