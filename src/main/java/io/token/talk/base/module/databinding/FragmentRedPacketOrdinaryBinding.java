/*
 * Binds the ordinary red packet form layout to typed fields. The layout is a FrameLayout root with
 * fifteen children: three EditText inputs, a LinearLayout token row, an ImageTextView logo, a
 * RelativeLayout, and nine TextViews. The inflate overloads create the layout from its resource
 * and hand the root to bind, which a caller may also use on a root it inflated itself. bind
 * resolves the children one by one in declaration order. It builds the binding only when none is
 * missing; otherwise it throws with the resource name of the first absent id. The final fields
 * keep those view references unchanged for the binding's lifetime.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;
import io.token.talk.base.module.widget.ImageTextView;

/**
 * Shares most fields with FragmentRedPacketLuckyBinding but has tvBalance and lacks
 * tvTotalAmountLabel.
 */
public final class FragmentRedPacketOrdinaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etBalance;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final LinearLayout llToken;

  /**
   * Must be an ImageTextView, or a subclass of it, in the layout, since bind assigns the lookup
   * result to this type and a mismatch throws a ClassCastException.
   */
  @NonNull
  public final ImageTextView rivTokenLogo;

  @NonNull
  public final RelativeLayout rlTokenChoice;

  @NonNull
  public final TextView tvAllAmount;

  @NonNull
  public final TextView tvAmountEndLabel;

  @NonNull
  public final TextView tvAmountLabel;

  /**
   * A TextView, as distinct from the etBalance input; bind looks it up after tvAmountLabel and
   * before tvBottomTip.
   */
  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvGroupContent;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTokenLabel;

  @NonNull
  public final TextView tvTokenName;

  /**
   * Private, so a binding exists only after bind has found every one of the fifteen views.
   */
  private FragmentRedPacketOrdinaryBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etBalance, @NonNull EditText etCount, @NonNull EditText etRemarks,
      @NonNull LinearLayout llToken, @NonNull ImageTextView rivTokenLogo,
      @NonNull RelativeLayout rlTokenChoice, @NonNull TextView tvAllAmount,
      @NonNull TextView tvAmountEndLabel, @NonNull TextView tvAmountLabel,
      @NonNull TextView tvBalance, @NonNull TextView tvBottomTip, @NonNull TextView tvGroupContent,
      @NonNull TextView tvSubmit, @NonNull TextView tvTokenLabel, @NonNull TextView tvTokenName) {
    this.rootView = rootView;
    this.etBalance = etBalance;
    this.etCount = etCount;
    this.etRemarks = etRemarks;
    this.llToken = llToken;
    this.rivTokenLogo = rivTokenLogo;
    this.rlTokenChoice = rlTokenChoice;
    this.tvAllAmount = tvAllAmount;
    this.tvAmountEndLabel = tvAmountEndLabel;
    this.tvAmountLabel = tvAmountLabel;
    this.tvBalance = tvBalance;
    this.tvBottomTip = tvBottomTip;
    this.tvGroupContent = tvGroupContent;
    this.tvSubmit = tvSubmit;
    this.tvTokenLabel = tvTokenLabel;
    this.tvTokenName = tvTokenName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedPacketOrdinaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedPacketOrdinaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, when given, only shapes the root's layout
    // params, and attaching is handled just below.
    View root = inflater.inflate(R.layout.fragment_red_packet_ordinary, parent, false);
    // When this is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedPacketOrdinaryBinding bind(@NonNull View rootView) {
    // Written before each lookup, so on an early exit it still identifies the missing view.
    int id;
    // A null lookup jumps past the return to the error path, skipping every later lookup. Example:
    // if the first nine views resolve but tvBalance is absent, id is R.id.tvBalance when the block
    // ends, and the exception names it.
    missingId: {
      id = R.id.etBalance;
      EditText etBalance = ViewBindings.findChildViewById(rootView, id);
      if (etBalance == null) {
        break missingId;
      }

      id = R.id.etCount;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.llToken;
      LinearLayout llToken = ViewBindings.findChildViewById(rootView, id);
      if (llToken == null) {
        break missingId;
      }

      id = R.id.rivTokenLogo;
      // The generic result takes this variable's type, so a differently typed view under this id
      // throws a ClassCastException rather than being reported as missing.
      ImageTextView rivTokenLogo = ViewBindings.findChildViewById(rootView, id);
      if (rivTokenLogo == null) {
        break missingId;
      }

      id = R.id.rlTokenChoice;
      RelativeLayout rlTokenChoice = ViewBindings.findChildViewById(rootView, id);
      if (rlTokenChoice == null) {
        break missingId;
      }

      id = R.id.tvAllAmount;
      TextView tvAllAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountEndLabel;
      TextView tvAmountEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountEndLabel == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBottomTip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tvGroupContent;
      TextView tvGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupContent == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTokenLabel;
      TextView tvTokenLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenLabel == null) {
        break missingId;
      }

      id = R.id.tvTokenName;
      TextView tvTokenName = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenName == null) {
        break missingId;
      }

      // Casting the root means a non-FrameLayout root throws a ClassCastException, even though all
      // children were found.
      return new FragmentRedPacketOrdinaryBinding((FrameLayout) rootView, etBalance, etCount,
          etRemarks, llToken, rivTokenLogo, rlTokenChoice, tvAllAmount, tvAmountEndLabel,
          tvAmountLabel, tvBalance, tvBottomTip, tvGroupContent, tvSubmit, tvTokenLabel,
          tvTokenName);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
