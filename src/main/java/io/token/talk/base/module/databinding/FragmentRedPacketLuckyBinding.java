/*
 * Binds the "lucky" red packet form layout to typed fields. The layout is a FrameLayout root with
 * fifteen children: three EditText inputs, a token row holding an ImageTextView logo, a
 * RelativeLayout, and nine TextViews. The inflate overloads create the layout and pass its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up each child in a
 * fixed order and builds the binding only if every one is found; otherwise it throws, naming the
 * first missing id. All fields are final, so a binding refers to the same view objects for as long
 * as it is held.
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
 * Its field set differs from FragmentRedPacketOrdinaryBinding: it has tvTotalAmountLabel and no
 * tvBalance.
 */
public final class FragmentRedPacketLuckyBinding implements ViewBinding {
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
   * Typed as the module's ImageTextView, so the layout must declare that class, or a subclass,
   * under this id, or else bind fails with a ClassCastException.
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

  @NonNull
  public final TextView tvTotalAmountLabel;

  /**
   * Private, so instances come only from bind, after each of the fifteen views has been checked
   * for null.
   */
  private FragmentRedPacketLuckyBinding(@NonNull FrameLayout rootView, @NonNull EditText etBalance,
      @NonNull EditText etCount, @NonNull EditText etRemarks, @NonNull LinearLayout llToken,
      @NonNull ImageTextView rivTokenLogo, @NonNull RelativeLayout rlTokenChoice,
      @NonNull TextView tvAllAmount, @NonNull TextView tvAmountEndLabel,
      @NonNull TextView tvAmountLabel, @NonNull TextView tvBottomTip,
      @NonNull TextView tvGroupContent, @NonNull TextView tvSubmit, @NonNull TextView tvTokenLabel,
      @NonNull TextView tvTokenName, @NonNull TextView tvTotalAmountLabel) {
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
    this.tvBottomTip = tvBottomTip;
    this.tvGroupContent = tvGroupContent;
    this.tvSubmit = tvSubmit;
    this.tvTokenLabel = tvTokenLabel;
    this.tvTokenName = tvTokenName;
    this.tvTotalAmountLabel = tvTotalAmountLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedPacketLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach, so the root
    // carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedPacketLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so the inflater uses the parent
    // only to build layout params and the add happens as a separate step.
    View root = inflater.inflate(R.layout.fragment_red_packet_lucky, parent, false);
    // A true attachToParent requires a non-null parent, because parent is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedPacketLuckyBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when the block is left early it names the lookup that
    // failed.
    int id;
    // Each null result breaks to the error path below the block, so lookups after a missing view
    // are skipped. Example: if etBalance, etCount and etRemarks are found but llToken is not, the
    // block exits with id equal to R.id.llToken, and the exception names that resource.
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
      // The generic lookup takes its type from this variable, so a view of another class under
      // this id throws a ClassCastException instead of yielding null.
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

      id = R.id.tvTotalAmountLabel;
      TextView tvTotalAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountLabel == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a FrameLayout fails with a ClassCastException
      // only after all fifteen lookups succeed.
      return new FragmentRedPacketLuckyBinding((FrameLayout) rootView, etBalance, etCount, etRemarks,
          llToken, rivTokenLogo, rlTokenChoice, tvAllAmount, tvAmountEndLabel, tvAmountLabel,
          tvBottomTip, tvGroupContent, tvSubmit, tvTokenLabel, tvTokenName, tvTotalAmountLabel);
    }
    // Looks up the resource name of the id left by the failed lookup, so the message reads as a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
