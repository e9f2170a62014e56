/*
 * Binds the views of a favourite voice row: a LinearLayout root with the RelativeLayout
 * toVoiceLayout and the tvDateTime, tvLeftVoiceTime and tvName labels. The inflate overloads
 * create the root from item_favor_voice and pass it to bind. bind resolves the four children in
 * order and either returns a filled holder or throws naming the first missing id.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.mine.R;

/**
 * Holds the views of item_favor_voice that the code uses.
 */
public final class ItemFavorVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout toVoiceLayout;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvLeftVoiceTime;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance passes through bind's checks.
   */
  private ItemFavorVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout toVoiceLayout, @NonNull TextView tvDateTime,
      @NonNull TextView tvLeftVoiceTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.toVoiceLayout = toVoiceLayout;
    this.tvDateTime = tvDateTime;
    this.tvLeftVoiceTime = tvLeftVoiceTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavorVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavorVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the root itself rather than the
    // parent. The addView call below then attaches it when asked.
    View root = inflater.inflate(R.layout.item_favor_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavorVoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so the failure path knows which view was absent; a found
    // view moves on to the next lookup.
    missingId: {
      id = R.id.toVoiceLayout;
      RelativeLayout toVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (toVoiceLayout == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvLeftVoiceTime;
      TextView tvLeftVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftVoiceTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new ItemFavorVoiceBinding((LinearLayout) rootView, toVoiceLayout, tvDateTime,
          tvLeftVoiceTime, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
