/*
 * Binds the activity_moment_push layout, under a ConstraintLayout root, to fifteen typed child
 * views: a TopicEditText, five ImageViews, two LinearLayouts, a RoundedImageView, a
 * RelativeLayout, two RecyclerViews and three TextViews. Both inflate overloads pass their view to
 * bind, which looks up each id in a fixed order and either builds the binding or throws
 * NullPointerException naming the first id that was not found. The binding holds only the
 * references found at bind time and creates, removes or updates no view afterwards.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.moment.R;
import io.token.talk.moment.widget.topic.TopicEditText;

/**
 * Every field is final and set once in the private constructor, which only bind calls, so callers
 * can rely on all of them being non-null.
 */
public final class ActivityMomentPushBinding implements ViewBinding {
  /**
   * etContent is typed as the module's TopicEditText, so the layout view with this id must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TopicEditText etContent;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final ImageView ivUrlClose;

  @NonNull
  public final LinearLayout llBtm;

  @NonNull
  public final LinearLayout llContentBtm;

  /**
   * rivUrlLogo uses RoundedImageView from the makeramen library, so the layout must declare that
   * class for the same reason.
   */
  @NonNull
  public final RoundedImageView rivUrlLogo;

  @NonNull
  public final RelativeLayout rlUrl;

  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvFontCount;

  @NonNull
  public final TextView tvUrlContent;

  @NonNull
  public final TextView tvUrlTitle;

  /**
   * The root is kept private and exposed through getRoot as the ConstraintLayout type, narrowing
   * the ViewBinding return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMomentPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopicEditText etContent, @NonNull ImageView ivAt, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivTopic, @NonNull ImageView ivUrlClose,
      @NonNull LinearLayout llBtm, @NonNull LinearLayout llContentBtm,
      @NonNull RoundedImageView rivUrlLogo, @NonNull RelativeLayout rlUrl,
      @NonNull RecyclerView rvEmoji, @NonNull RecyclerView rvPhoto, @NonNull TextView tvFontCount,
      @NonNull TextView tvUrlContent, @NonNull TextView tvUrlTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivAt = ivAt;
    this.ivEmoji = ivEmoji;
    this.ivPhoto = ivPhoto;
    this.ivTopic = ivTopic;
    this.ivUrlClose = ivUrlClose;
    this.llBtm = llBtm;
    this.llContentBtm = llContentBtm;
    this.rivUrlLogo = rivUrlLogo;
    this.rlUrl = rlUrl;
    this.rvEmoji = rvEmoji;
    this.rvPhoto = rvPhoto;
    this.tvFontCount = tvFontCount;
    this.tvUrlContent = tvUrlContent;
    this.tvUrlTitle = tvUrlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The optional addView below does
    // that instead, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_moment_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so an absent id is reported only after
    // addView has already put the view into parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMomentPushBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Each step writes its id to id before the lookup, so a break leaves id at the lookup that
    // failed.
    missingId: {
      id = R.id.etContent;
      TopicEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivAt;
      ImageView ivAt = ViewBindings.findChildViewById(rootView, id);
      if (ivAt == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivTopic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.ivUrlClose;
      ImageView ivUrlClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUrlClose == null) {
        break missingId;
      }

      id = R.id.llBtm;
      LinearLayout llBtm = ViewBindings.findChildViewById(rootView, id);
      if (llBtm == null) {
        break missingId;
      }

      id = R.id.llContentBtm;
      LinearLayout llContentBtm = ViewBindings.findChildViewById(rootView, id);
      if (llContentBtm == null) {
        break missingId;
      }

      id = R.id.rivUrlLogo;
      RoundedImageView rivUrlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rivUrlLogo == null) {
        break missingId;
      }

      id = R.id.rlUrl;
      RelativeLayout rlUrl = ViewBindings.findChildViewById(rootView, id);
      if (rlUrl == null) {
        break missingId;
      }

      id = R.id.rvEmoji;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tvFontCount;
      TextView tvFontCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFontCount == null) {
        break missingId;
      }

      id = R.id.tvUrlContent;
      TextView tvUrlContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlContent == null) {
        break missingId;
      }

      id = R.id.tvUrlTitle;
      TextView tvUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityMomentPushBinding((ConstraintLayout) rootView, etContent, ivAt, ivEmoji,
          ivPhoto, ivTopic, ivUrlClose, llBtm, llContentBtm, rivUrlLogo, rlUrl, rvEmoji, rvPhoto,
          tvFontCount, tvUrlContent, tvUrlTitle);
    }
    // Example: if ivAt and ivEmoji are both absent, the ivAt check breaks first, so the message
    // names ivAt only and ivEmoji is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
