/*
 * Binds the activity_moment_details layout to typed fields: a Button, an EditText, a LinearLayout,
 * a SwipeRefreshLayout and a RecyclerView under a RelativeLayout root. Both inflate overloads lead
 * to bind, which finds each view by id and either builds the binding or throws
 * NullPointerException naming the first absent id. The instance only holds references found once
 * at bind time.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.moment.R;

/**
 * Instances come only from bind, so every field is non-null once construction succeeds.
 */
public final class ActivityMomentDetailsBinding implements ViewBinding {
  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout llBtm;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMoment;

  /**
   * Returned by getRoot; it is the inflated view itself, not a child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  private ActivityMomentDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSend,
      @NonNull EditText etComment, @NonNull LinearLayout llBtm,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvMoment) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etComment = etComment;
    this.llBtm = llBtm;
    this.refreshLayout = refreshLayout;
    this.rvMoment = rvMoment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params; attaching is done by
    // addView below. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_moment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentDetailsBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.llBtm;
      LinearLayout llBtm = ViewBindings.findChildViewById(rootView, id);
      if (llBtm == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvMoment;
      RecyclerView rvMoment = ViewBindings.findChildViewById(rootView, id);
      if (rvMoment == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActivityMomentDetailsBinding((RelativeLayout) rootView, btnSend, etComment, llBtm,
          refreshLayout, rvMoment);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null. For
    // example, it is R.id.llBtm if the first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
