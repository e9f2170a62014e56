/*
 * Binds the item_second_comment layout, a LinearLayout root holding an avatar image and four text
 * views. Both inflate overloads go through bind. bind resolves each child in turn and gives the
 * views to the private constructor, so no field of a built instance is null.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundImageView;

import io.token.talk.moment.R;

public final class ItemSecondCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView rivAvatar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvFromUser;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToUser;

  @NonNull
  public static ItemSecondCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no parent layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_second_comment, parent, false);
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

  private ItemSecondCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView rivAvatar, @NonNull TextView tvComment,
      @NonNull TextView tvFromUser, @NonNull TextView tvTime, @NonNull TextView tvToUser) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
    this.tvComment = tvComment;
    this.tvFromUser = tvFromUser;
    this.tvTime = tvTime;
    this.tvToUser = tvToUser;
  }

  @NonNull
  public static ItemSecondCommentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // The five lookups run in a fixed order, and the first miss ends the block. If rivAvatar and
    // tvTime were both absent, only rivAvatar would be named, because id still holds
    // R.id.rivAvatar when the break happens.
    missingId: {
      id = R.id.rivAvatar;
      RoundImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvFromUser;
      TextView tvFromUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFromUser == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvToUser;
      TextView tvToUser = ViewBindings.findChildViewById(rootView, id);
      if (tvToUser == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and this cast runs only after all five children have been
      // found.
      return new ItemSecondCommentBinding((LinearLayout) rootView, rivAvatar, tvComment,
          tvFromUser, tvTime, tvToUser);
    }
    // The numeric id is turned into its resource name, so the exception names the absent child
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
