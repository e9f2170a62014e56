/*
 * Binds the dialog_fragment_webview_more layout, a LinearLayout root with a rounded image, a list
 * and two text views, to typed public fields. inflate builds the tree and passes it to bind. bind
 * resolves the four children in declaration order and throws on the first one that is absent.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.R;

public final class DialogFragmentWebviewMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RoundedImageView comes from the roundedimageview library; bind needs the view under
   * rivBrowser's id to be of that class.
   */
  @NonNull
  public final RoundedImageView rivBrowser;

  @NonNull
  public final RecyclerView rvBrowserMore;

  @NonNull
  public final TextView tvBrowser;

  @NonNull
  public final TextView tvCancel;

  private DialogFragmentWebviewMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView rivBrowser, @NonNull RecyclerView rvBrowserMore,
      @NonNull TextView tvBrowser, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rivBrowser = rivBrowser;
    this.rvBrowserMore = rvBrowserMore;
    this.tvBrowser = tvBrowser;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWebviewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the returned root is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWebviewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_webview_more, parent, false);
    // When attachToParent is true, parent must be non-null; when it is false, parent only shaped
    // the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWebviewMoreBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor and reaches the throw with id set to that
    // check's view. tvCancel, looked up last, is reported only if the other three exist.
    missingId: {
      id = R.id.rivBrowser;
      RoundedImageView rivBrowser = ViewBindings.findChildViewById(rootView, id);
      if (rivBrowser == null) {
        break missingId;
      }

      id = R.id.rvBrowserMore;
      RecyclerView rvBrowserMore = ViewBindings.findChildViewById(rootView, id);
      if (rvBrowserMore == null) {
        break missingId;
      }

      id = R.id.tvBrowser;
      TextView tvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowser == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogFragmentWebviewMoreBinding((LinearLayout) rootView, rivBrowser, rvBrowserMore,
          tvBrowser, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
