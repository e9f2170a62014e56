/*
 * Binds the item_moment_detail_comment layout to ten child views under a LinearLayout root: an
 * avatar, the user name, time and comment text, a RecyclerView, and a group of "more" controls
 * made of an ImageView, a LinearLayout, a ProgressBar, a RelativeLayout and a TextView. inflate
 * creates the tree and passes its root to bind. bind resolves each id in sequence and builds the
 * holder only when all ten exist; otherwise it throws, naming the first missing id. The holder
 * itself keeps no state beyond these references.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundImageView;

import io.token.talk.moment.R;

public final class ItemMomentDetailCommentBinding implements ViewBinding {
  /**
   * Private root, exposed via getRoot as a LinearLayout, the type bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final ProgressBar progressMore;

  @NonNull
  public final RoundImageView rivAvatar;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RecyclerView rvSecondComments;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind constructs this, passing ten references that have each been null-checked.
   */
  private ItemMomentDetailCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull LinearLayout llMore, @NonNull ProgressBar progressMore,
      @NonNull RoundImageView rivAvatar, @NonNull RelativeLayout rlMore,
      @NonNull RecyclerView rvSecondComments, @NonNull TextView tvComment,
      @NonNull TextView tvMore, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llMore = llMore;
    this.progressMore = progressMore;
    this.rivAvatar = rivAvatar;
    this.rlMore = rlMore;
    this.rvSecondComments = rvSecondComments;
    this.tvComment = tvComment;
    this.tvMore = tvMore;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets default layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching layout params; attachToRoot
    // stays false, and the conditional addView attaches, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_moment_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentDetailCommentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the child that was not
    // found.
    int id;
    // The ten lookups follow alphabetical order of id name, not their order in the layout, so the
    // reported id is the alphabetically first missing one.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.progressMore;
      ProgressBar progressMore = ViewBindings.findChildViewById(rootView, id);
      if (progressMore == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      // Example: if rlMore is absent, ivMore, llMore, progressMore and rivAvatar are found, this
      // fifth lookup breaks with id set to R.id.rlMore, and the remaining five are never looked
      // up.
      id = R.id.rlMore;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rvSecondComments;
      RecyclerView rvSecondComments = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondComments == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMomentDetailCommentBinding((LinearLayout) rootView, ivMore, llMore,
          progressMore, rivAvatar, rlMore, rvSecondComments, tvComment, tvMore, tvTime,
          tvUserName);
    }
    // Reached only by a break from the block above; getResourceName converts the int id into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
