/*
 * Binds the dialog_invite_bind layout, whose LinearLayout root must contain an EditText
 * etInviteCode and a TextView tvSubmit. Both inflate overloads feed bind. bind looks up both views
 * by id and builds the binding only if each is found; otherwise it throws with the missing id's
 * resource name.
 */
package io.token.talk.mine.databinding;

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

import io.token.talk.mine.R;

public final class DialogInviteBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The EditText whose text is read for submission belongs to the tree that was bound; inflating
   * again yields a new binding with a different EditText.
   */
  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final TextView tvSubmit;

  private DialogInviteBindBinding(@NonNull LinearLayout rootView, @NonNull EditText etInviteCode,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etInviteCode = etInviteCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null, as in the one-argument inflate, the root gets no parent-derived
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_invite_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteBindBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the exception below can name it.
    int id;
    missingId: {
      id = R.id.etInviteCode;
      // Checked first, so if both views were absent the exception would name etInviteCode.
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogInviteBindBinding((LinearLayout) rootView, etInviteCode, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
