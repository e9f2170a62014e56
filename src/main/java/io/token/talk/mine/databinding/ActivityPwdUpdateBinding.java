/*
 * Binds the activity_pwd_update layout to typed fields: a submit Button, three EditText fields
 * (etOldPwd, etNewPwd, etNewAgainPwd) and the llReset LinearLayout. inflate inflates the layout
 * and hands the root to bind. bind resolves each child by id below the root in a fixed order. It
 * returns a complete binding only when all five are present; otherwise it throws, naming the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.mine.R;

public final class ActivityPwdUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etNewAgainPwd;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final LinearLayout llReset;

  /**
   * Private, so only bind builds instances, and only once every lookup has returned a view.
   */
  private ActivityPwdUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etNewAgainPwd, @NonNull EditText etNewPwd, @NonNull EditText etOldPwd,
      @NonNull LinearLayout llReset) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etNewAgainPwd = etNewAgainPwd;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.llReset = llReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching, while the parent still supplies layout params. The
    // addView below attaches only on request and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_pwd_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdUpdateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The order is btnSubmit, etNewAgainPwd, etNewPwd, etOldPwd, llReset. If the first three are
    // found but etOldPwd is not, the break leaves id at R.id.etOldPwd and llReset is never
    // searched.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etNewAgainPwd;
      EditText etNewAgainPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewAgainPwd == null) {
        break missingId;
      }

      id = R.id.etNewPwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.etOldPwd;
      EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.llReset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPwdUpdateBinding((LinearLayout) rootView, btnSubmit, etNewAgainPwd,
          etNewPwd, etOldPwd, llReset);
    }
    // Only a break reaches here. getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
