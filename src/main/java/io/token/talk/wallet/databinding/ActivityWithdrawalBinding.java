/*
 * Inflates or wraps the activity_withdrawal layout and exposes its LinearLayout root and thirteen
 * child views, among them two RelativeLayout containers and a RoundedImageView, as final public
 * fields. inflate creates the hierarchy and hands it to bind, and bind can also be called on a
 * hierarchy built elsewhere. bind checks each id in a fixed order and constructs the object only
 * after the last one succeeds, so a returned binding has no null field. The first absent id
 * produces a NullPointerException carrying its resource name.
 */
package io.token.talk.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.widget.ImageTextView;
import io.token.talk.wallet.R;

public final class ActivityWithdrawalBinding implements ViewBinding {
    /**
     * Exposed through getRoot, which returns LinearLayout instead of View so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnWithdrawal;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final ImageTextView itvLogo;

    @NonNull
    public final RoundedImageView rivChainLogo;

    @NonNull
    public final RelativeLayout rlChain;

    @NonNull
    public final RelativeLayout rlToken;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvChainName;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvMax;

    @NonNull
    public final TextView tvTokenName;

    @NonNull
    public final TextView tvWithdrawal;

    @NonNull
    public final TextView tvWithdrawalMin;

    /**
     * Inflates with no parent and no attaching; the caller must then place getRoot() into a view
     * hierarchy itself, for example through an activity's setContentView.
     */
    @NonNull
    public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false makes inflate return the layout's own root
        // instead of the parent, which is the view bind must receive; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
        // Attaching requires a non-null parent, since addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ActivityWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull TextView btnWithdrawal,
                                      @NonNull EditText etAmount, @NonNull ImageTextView itvLogo,
                                      @NonNull RoundedImageView rivChainLogo,
                                      @NonNull RelativeLayout rlChain, @NonNull RelativeLayout rlToken,
                                      @NonNull TextView tvBalance, @NonNull TextView tvChainName,
                                      @NonNull TextView tvFee, @NonNull TextView tvMax,
                                      @NonNull TextView tvTokenName, @NonNull TextView tvWithdrawal,
                                      @NonNull TextView tvWithdrawalMin) {
        this.rootView = rootView;
        this.btnWithdrawal = btnWithdrawal;
        this.etAmount = etAmount;
        this.itvLogo = itvLogo;
        this.rivChainLogo = rivChainLogo;
        this.rlChain = rlChain;
        this.rlToken = rlToken;
        this.tvBalance = tvBalance;
        this.tvChainName = tvChainName;
        this.tvFee = tvFee;
        this.tvMax = tvMax;
        this.tvTokenName = tvTokenName;
        this.tvWithdrawal = tvWithdrawal;
        this.tvWithdrawalMin = tvWithdrawalMin;
    }

    @NonNull
    public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
        // Holds the id under test; because each step writes it before calling findChildViewById,
        // its value after a break identifies exactly which lookup failed.
        int id;
        missingId: {
            // Lookups run in this order, so if both etAmount and tvFee are absent, the exception
            // names etAmount, the earlier one.
            id = R.id.btnWithdrawal;
            TextView btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdrawal == null) {
                break missingId;
            }

            id = R.id.etAmount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.itvLogo;
            ImageTextView itvLogo = ViewBindings.findChildViewById(rootView, id);
            if (itvLogo == null) {
                break missingId;
            }

            id = R.id.rivChainLogo;
            RoundedImageView rivChainLogo = ViewBindings.findChildViewById(rootView, id);
            if (rivChainLogo == null) {
                break missingId;
            }

            id = R.id.rlChain;
            RelativeLayout rlChain = ViewBindings.findChildViewById(rootView, id);
            if (rlChain == null) {
                break missingId;
            }

            id = R.id.rlToken;
            RelativeLayout rlToken = ViewBindings.findChildViewById(rootView, id);
            if (rlToken == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvChainName;
            TextView tvChainName = ViewBindings.findChildViewById(rootView, id);
            if (tvChainName == null) {
                break missingId;
            }

            id = R.id.tvFee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.id.tvMax;
            TextView tvMax = ViewBindings.findChildViewById(rootView, id);
            if (tvMax == null) {
                break missingId;
            }

            id = R.id.tvTokenName;
            TextView tvTokenName = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenName == null) {
                break missingId;
            }

            id = R.id.tvWithdrawal;
            TextView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawal == null) {
                break missingId;
            }

            id = R.id.tvWithdrawalMin;
            TextView tvWithdrawalMin = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawalMin == null) {
                break missingId;
            }

            // Arguments follow the field declaration order; the cast to LinearLayout throws
            // ClassCastException when the root element is of another type.
            return new ActivityWithdrawalBinding((LinearLayout) rootView, btnWithdrawal, etAmount,
                    itvLogo, rivChainLogo, rlChain, rlToken, tvBalance, tvChainName, tvFee, tvMax,
                    tvTokenName, tvWithdrawal, tvWithdrawalMin);
        }
        // Reports the resource name rather than the int, so a missing tvWithdrawalMin gives a
        // message ending in id/tvWithdrawalMin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
