/*
 * Binds the activity_report layout, whose root is a RelativeLayout rather than a LinearLayout, to
 * six typed fields. These are a confirm Button, the etContent EditText, two RecyclerView lists
 * (rvPhoto, rvReasonList) and two count TextViews (tvContentCount, tvPhotoCount). inflate inflates
 * the layout and hands the root to bind. bind finds each child by id below the root and either
 * returns a binding with every field set or throws, naming the first id it could not find.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.mine.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final RecyclerView rvReasonList;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvPhotoCount;

  /**
   * Private, so only bind builds instances, and only after all six lookups return non-null views.
   */
  private ActivityReportBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etContent, @NonNull RecyclerView rvPhoto,
      @NonNull RecyclerView rvReasonList, @NonNull TextView tvContentCount,
      @NonNull TextView tvPhotoCount) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etContent = etContent;
    this.rvPhoto = rvPhoto;
    this.rvReasonList = rvReasonList;
    this.tvContentCount = tvContentCount;
    this.tvPhotoCount = tvPhotoCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means inflation never attaches the root itself, and the parent only supplies layout
    // params. The addView below does the attaching when asked, and needs a non-null parent to do
    // so.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // There are six lookups in the order btnConfirm, etContent, rvPhoto, rvReasonList,
    // tvContentCount, tvPhotoCount. The first miss ends the block. For example, if rvPhoto is
    // absent, id is left as R.id.rvPhoto, and rvReasonList and both TextViews are never searched.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.rvReasonList;
      RecyclerView rvReasonList = ViewBindings.findChildViewById(rootView, id);
      if (rvReasonList == null) {
        break missingId;
      }

      id = R.id.tvContentCount;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tvPhotoCount;
      TextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      // The cast here is to RelativeLayout, so a root of any other type throws ClassCastException.
      return new ActivityReportBinding((RelativeLayout) rootView, btnConfirm, etContent, rvPhoto,
          rvReasonList, tvContentCount, tvPhotoCount);
    }
    // Reached only through a break. The failing int id becomes its resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
