/*
 * Binds the activity_pwd_reset layout so that one submit Button and three EditText fields
 * (etMnemonic, etNewPwd, etNewAgainPwd) become final fields. inflate inflates the layout and
 * forwards the root to bind. bind finds each child by id below the LinearLayout root. It either
 * returns a complete binding or throws, naming the first view it could not find.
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

public final class ActivityPwdResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etMnemonic;

  @NonNull
  public final EditText etNewAgainPwd;

  @NonNull
  public final EditText etNewPwd;

  /**
   * Only bind calls this, after all four lookups succeed, so none of the fields is null.
   */
  private ActivityPwdResetBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etMnemonic, @NonNull EditText etNewAgainPwd, @NonNull EditText etNewPwd) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etMnemonic = etMnemonic;
    this.etNewAgainPwd = etNewAgainPwd;
    this.etNewPwd = etNewPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching happens in the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pwd_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdResetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in the order btnSubmit, etMnemonic, etNewAgainPwd, etNewPwd. For example, a miss
    // on etMnemonic breaks out with id equal to R.id.etMnemonic, and the two later lookups never
    // run.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etMnemonic;
      EditText etMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (etMnemonic == null) {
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

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new ActivityPwdResetBinding((LinearLayout) rootView, btnSubmit, etMnemonic,
          etNewAgainPwd, etNewPwd);
    }
    // Reached only through a break. The int id is converted to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
