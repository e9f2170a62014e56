package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

/**
 * This class implements interface {@link ViewBinding} which implements method binding views and
 * binding results.
 */
public final class ViewChatNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotificationIcon;

  @NonNull
  public final TextView tvNotificationText;

  /**
   * {@link ViewBinding} initialization
   *
   * @param inflater LayoutInflater
   * @return ViewChatNotificationBinding
   */
  @NonNull
  public static ViewChatNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  /**
   * {@link LayoutInflater} initialization
   *
   * @param inflater LayoutInflater
   * @param parent ViewGroup
   * @param attachToParent attachToParent
   * @return ViewChatNotificationBinding
   */
  @NonNull
  public static ViewChatNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false stops the
    // inflater from attaching it. The manual attach follows below.
    View root = inflater.inflate(R.layout.view_chat_notification, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Get root view.
   *
   * @return root view
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The constructor is private, so only bind creates instances, once both children are known to be
   * non-null.
   */
  private ViewChatNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotificationIcon, @NonNull TextView tvNotificationText) {
    this.rootView = rootView;
    this.ivNotificationIcon = ivNotificationIcon;
    this.tvNotificationText = tvNotificationText;
  }

  /**
   *  View binding instance
   *
   * @param rootView View
   * @return ViewChatNotificationBinding
   */
  @NonNull
  public static ViewChatNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // id tracks the lookup in progress, so a break leaves it holding the missing child's ID.
    missingId: {
      id = R.id.ivNotificationIcon;
      ImageView ivNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationIcon == null) {
        break missingId;
      }

      id = R.id.tvNotificationText;
      TextView tvNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ViewChatNotificationBinding((LinearLayout) rootView, ivNotificationIcon,
          tvNotificationText);
    }
    // The numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
