package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.token.talk.base.module.R;

/**
 * A view binding class for the layout {@code im_item_merge_content.xml}.
 */
public final class ImItemMergeContentBinding implements ViewBinding {
  /**
   * The layout is one TextView: rootView and tvContent always refer to the same object.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater Inflater instance.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemMergeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater   Inflater instance.
   * @param parent Parent view group if needed, or {@code null} if none.
   * @param attachToParent If true, this method attaches created view(s) to the view group given in
   * {@code parent}.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemMergeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the TextView itself rather than parent, so the cast in bind
    // applies to the right view.
    View root = inflater.inflate(R.layout.im_item_merge_content, parent, false);
    if (attachToParent) {
      // A null parent throws NullPointerException here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Get the instance managed by this view binding as a single view.
   *
   * @return The instance managed by this view binding as a single view. This value is never {@code
   * null}.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private ImItemMergeContentBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  /**
   * Create a new view binding instance for the given view.
   *
   * @param rootView Root view of the inflated layout file; for a single view binding, the returned
   * instance will only contain this view.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemMergeContentBinding bind(@NonNull View rootView) {
    // Without this check, null would pass the casts below and be stored in both non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; no id lookup is involved.
    TextView tvContent = (TextView) rootView;

    return new ImItemMergeContentBinding((TextView) rootView, tvContent);
  }
}
