/*
 * Binds the group notice layout's text input and its companion text view to final fields, through
 * inflate or through bind on an existing view. bind looks the views up in order, etContent first
 * and then tvFontCount, and throws a NullPointerException naming the first one it cannot find. The
 * root must be a LinearLayout.
 */
package io.token.talk.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.im.R;

public final class ActivityGroupNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvFontCount;

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's root, not the parent, comes back and gets bound.
    // Attaching, when requested, happens through addView.
    View root = inflater.inflate(R.layout.activity_group_notice, parent, false);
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

  private ActivityGroupNoticeBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView tvFontCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvFontCount = tvFontCount;
  }

  @NonNull
  public static ActivityGroupNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the lookup that returned null. The return inside the
    // block is reached only when both views exist.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tvFontCount;
      TextView tvFontCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFontCount == null) {
        break missingId;
      }

      // Casting requires the inflated top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityGroupNoticeBinding((LinearLayout) rootView, etContent, tvFontCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
