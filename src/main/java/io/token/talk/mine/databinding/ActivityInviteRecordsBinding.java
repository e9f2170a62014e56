/*
 * Binds the invite records layout, a FrameLayout root holding a RecyclerView and a TextView, both
 * required. inflate creates the tree and hands it to bind, which checks rvRecords first and then
 * tvEmpty, so if both are absent the message names rvRecords.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.mine.R;

public final class ActivityInviteRecordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public static ActivityInviteRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteRecordsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rvRecords;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout, because this cast throws ClassCastException for any other
      // type.
      return new ActivityInviteRecordsBinding((FrameLayout) rootView, rvRecords, tvEmpty);
    }
    // id still holds the failed lookup, so a layout that has rvRecords but lacks tvEmpty reports
    // the name ending in id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityInviteRecordsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvRecords, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvRecords = rvRecords;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
