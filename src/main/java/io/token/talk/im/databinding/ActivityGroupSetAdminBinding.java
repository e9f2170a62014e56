/*
 * Binds the admin-setting layout, whose root is a NestedScrollView, to a container, a RecyclerView
 * and two plain views. inflate builds the layout and passes it to bind, and callers can also call
 * bind on an existing tree. Either way the binding is built only after all four children are
 * found. The first absent child, checked in declaration order, is reported by resource name in a
 * NullPointerException.
 */
package io.token.talk.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.im.R;

public final class ActivityGroupSetAdminBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llAddAdmin;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public static ActivityGroupSetAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSetAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the scroll view itself. addView then
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_set_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private ActivityGroupSetAdminBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llAddAdmin, @NonNull RecyclerView rvList, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.llAddAdmin = llAddAdmin;
    this.rvList = rvList;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public static ActivityGroupSetAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break jumps past the constructor call to the error path below, with id holding the id
    // that was not found.
    missingId: {
      id = R.id.llAddAdmin;
      LinearLayout llAddAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llAddAdmin == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // viewLine1 and viewLine2 are bound as plain View, so callers get no subtype methods on
      // them. A view of any type with that id satisfies the lookup.
      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root cast requires a NestedScrollView; a different root type throws ClassCastException
      // even though every child was found.
      return new ActivityGroupSetAdminBinding((NestedScrollView) rootView, llAddAdmin, rvList,
          viewLine1, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
