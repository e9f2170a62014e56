/*
 * Binds the dialog_fragment_share layout, whose root is a ConstraintLayout, to ten typed fields.
 * These cover a card, close controls, two lists, a scroll container and three share views from
 * this module's widget package. Callers get an instance from an inflate overload, or from bind on
 * an existing tree. bind resolves every child by id and builds the instance only when all ten are
 * present. Once built, the fields are final, so a binding always refers to the one tree it was
 * built from.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;
import io.token.talk.base.module.widget.ShareGroupView;
import io.token.talk.base.module.widget.ShareMomentView;
import io.token.talk.base.module.widget.ShareUserView;

public final class DialogFragmentShareBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ConstraintLayout, so callers can use its constraint APIs
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdInfo;

  @NonNull
  public final FrameLayout flClose;

  /**
   * ShareGroupView, ShareMomentView and ShareUserView are widget classes from this module; bind
   * requires the view found under each of their ids to be of that exact type.
   */
  @NonNull
  public final ShareGroupView groupView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayout llBtm;

  @NonNull
  public final NestedScrollView llTop;

  @NonNull
  public final ShareMomentView momentView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvSession;

  @NonNull
  public final ShareUserView userView;

  private DialogFragmentShareBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdInfo,
      @NonNull FrameLayout flClose, @NonNull ShareGroupView groupView,
      @NonNull ImageView ivCloseDialog, @NonNull LinearLayout llBtm,
      @NonNull NestedScrollView llTop, @NonNull ShareMomentView momentView,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvSession,
      @NonNull ShareUserView userView) {
    this.rootView = rootView;
    this.cdInfo = cdInfo;
    this.flClose = flClose;
    this.groupView = groupView;
    this.ivCloseDialog = ivCloseDialog;
    this.llBtm = llBtm;
    this.llTop = llTop;
    this.momentView = momentView;
    this.rvList = rvList;
    this.rvSession = rvSession;
    this.userView = userView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked, is a separate addView, so the
    // returned binding wraps the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShareBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the throw below.
    missingId: {
      id = R.id.cdInfo;
      CardView cdInfo = ViewBindings.findChildViewById(rootView, id);
      if (cdInfo == null) {
        break missingId;
      }

      id = R.id.flClose;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.groupView;
      // findChildViewById returns its generic type, so a view of another class under groupView's
      // id fails on this assignment with ClassCastException rather than returning null.
      ShareGroupView groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.llBtm;
      LinearLayout llBtm = ViewBindings.findChildViewById(rootView, id);
      if (llBtm == null) {
        break missingId;
      }

      id = R.id.llTop;
      NestedScrollView llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.momentView;
      ShareMomentView momentView = ViewBindings.findChildViewById(rootView, id);
      if (momentView == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvSession;
      RecyclerView rvSession = ViewBindings.findChildViewById(rootView, id);
      if (rvSession == null) {
        break missingId;
      }

      id = R.id.userView;
      ShareUserView userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, matching the layout's root.
      return new DialogFragmentShareBinding((ConstraintLayout) rootView, cdInfo, flClose, groupView,
          ivCloseDialog, llBtm, llTop, momentView, rvList, rvSession, userView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
