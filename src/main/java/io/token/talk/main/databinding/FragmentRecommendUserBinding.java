/*
 * View binding for fragment_recommend_user, with the same view set as the group variant: btnNext,
 * rvList and tvAll under a LinearLayout root. bind finds them in that order and names the first
 * missing one in a NullPointerException.
 */
package io.token.talk.main.databinding;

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

import io.token.talk.main.R;

/**
 * Holds the views of fragment_recommend_user that the code uses.
 */
public final class FragmentRecommendUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAll;

  private FragmentRecommendUserBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull RecyclerView rvList, @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rvList = rvList;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind always receives the layout root
    // itself.
    View root = inflater.inflate(R.layout.fragment_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendUserBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById only walks the root's children, so an id set on the root itself would not
    // be found. Each lookup stores id first, so the error path knows which view failed.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all three lookups succeed; any other root type throws
      // ClassCastException.
      return new FragmentRecommendUserBinding((LinearLayout) rootView, btnNext, rvList, tvAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
