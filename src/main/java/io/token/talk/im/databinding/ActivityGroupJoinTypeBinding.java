/*
 * Gives typed access to the eight required child views of the group join type layout: a quantity
 * input, three switches, two text views and two containers. An instance comes either from inflate,
 * which builds the layout and passes its root to bind, or from bind on a view tree that already
 * exists. Both paths reach the private constructor only after every lookup has succeeded, so no
 * public field is ever left null. The fields are final and set once, so a binding keeps pointing
 * at the tree it was bound to. If a view is absent, binding stops with a NullPointerException
 * naming that view's resource.
 */
package io.token.talk.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.im.R;

public final class ActivityGroupJoinTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etQuantity;

  @NonNull
  public final LinearLayout llAutoJoin;

  @NonNull
  public final RelativeLayout rlChoiceAssets;

  @NonNull
  public final SwitchCompat switchCompatAdmin;

  @NonNull
  public final SwitchCompat switchCompatAuto;

  @NonNull
  public final SwitchCompat switchCompatNormal;

  @NonNull
  public final TextView tvJoinTypeDesc;

  @NonNull
  public final TextView tvSelectAssets;

  @NonNull
  public static ActivityGroupJoinTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is inflated with no container, so its
    // own layout_ attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupJoinTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent when it
    // attaches. Inflating detached keeps the layout's own top view as the result, which bind
    // needs. The parent still supplies layout params, and addView attaches the view afterwards
    // only when asked.
    View root = inflater.inflate(R.layout.activity_group_join_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every field's view, so a layout that lacks one fails here instead of handing
    // back a half-filled binding.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, already cast to LinearLayout. This is the view a caller sets
    // as content or adds to a container.
    return rootView;
  }

  private ActivityGroupJoinTypeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etQuantity, @NonNull LinearLayout llAutoJoin,
      @NonNull RelativeLayout rlChoiceAssets, @NonNull SwitchCompat switchCompatAdmin,
      @NonNull SwitchCompat switchCompatAuto, @NonNull SwitchCompat switchCompatNormal,
      @NonNull TextView tvJoinTypeDesc, @NonNull TextView tvSelectAssets) {
    this.rootView = rootView;
    this.etQuantity = etQuantity;
    this.llAutoJoin = llAutoJoin;
    this.rlChoiceAssets = rlChoiceAssets;
    this.switchCompatAdmin = switchCompatAdmin;
    this.switchCompatAuto = switchCompatAuto;
    this.switchCompatNormal = switchCompatNormal;
    this.tvJoinTypeDesc = tvJoinTypeDesc;
    this.tvSelectAssets = tvSelectAssets;
  }

  @NonNull
  public static ActivityGroupJoinTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block. The return inside runs only when all eight
    // lookups found a view, and the code after the block runs only on failure, with id still set
    // to the lookup that failed. Lookups go in a fixed order, so if both etQuantity and
    // tvSelectAssets are absent, the error names etQuantity.
    missingId: {
      id = R.id.etQuantity;
      EditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.llAutoJoin;
      LinearLayout llAutoJoin = ViewBindings.findChildViewById(rootView, id);
      if (llAutoJoin == null) {
        break missingId;
      }

      id = R.id.rlChoiceAssets;
      RelativeLayout rlChoiceAssets = ViewBindings.findChildViewById(rootView, id);
      if (rlChoiceAssets == null) {
        break missingId;
      }

      id = R.id.switchCompatAdmin;
      SwitchCompat switchCompatAdmin = ViewBindings.findChildViewById(rootView, id);
      if (switchCompatAdmin == null) {
        break missingId;
      }

      id = R.id.switchCompatAuto;
      SwitchCompat switchCompatAuto = ViewBindings.findChildViewById(rootView, id);
      if (switchCompatAuto == null) {
        break missingId;
      }

      id = R.id.switchCompatNormal;
      SwitchCompat switchCompatNormal = ViewBindings.findChildViewById(rootView, id);
      if (switchCompatNormal == null) {
        break missingId;
      }

      id = R.id.tvJoinTypeDesc;
      TextView tvJoinTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTypeDesc == null) {
        break missingId;
      }

      id = R.id.tvSelectAssets;
      TextView tvSelectAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAssets == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityGroupJoinTypeBinding((LinearLayout) rootView, etQuantity, llAutoJoin,
          rlChoiceAssets, switchCompatAdmin, switchCompatAuto, switchCompatNormal, tvJoinTypeDesc,
          tvSelectAssets);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
