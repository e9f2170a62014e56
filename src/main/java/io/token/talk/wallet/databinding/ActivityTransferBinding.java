/*
 * Inflates or wraps the activity_transfer layout and exposes its RelativeLayout root plus thirteen
 * child views as final public fields, so callers reach each view through one object instead of
 * repeated lookups. Both inflate overloads end in bind, and bind can also be called directly on a
 * hierarchy that already exists. bind resolves every id in a fixed order and only then calls the
 * private constructor, so an instance exists only when all thirteen views were found. A missing
 * view becomes a NullPointerException naming its resource, and a root that is not a RelativeLayout
 * fails at the cast.
 */
package io.token.talk.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.widget.ImageTextView;
import io.token.talk.wallet.R;

public final class ActivityTransferBinding implements ViewBinding {
    /**
     * Only readable through getRoot, which narrows the ViewBinding return type to RelativeLayout
     * so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnTransfer;

    @NonNull
    public final EditText etQuantity;

    @NonNull
    public final TextView etReceiveAddress;

    @NonNull
    public final ImageTextView itvLogo;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvChainName;

    @NonNull
    public final TextView tvMax;

    @NonNull
    public final TextView tvPaste;

    @NonNull
    public final TextView tvTokenAddress;

    @NonNull
    public final TextView tvTokenAmount;

    @NonNull
    public final TextView tvTokenPrice;

    @NonNull
    public final TextView tvTokenSymbol;

    /**
     * Passes a null parent, so the inflater builds no layout params for the root element and
     * nothing is attached.
     */
    @NonNull
    public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to resolve the root's layout params; with attachToRoot false,
        // inflate returns the layout root itself rather than the parent, which is the view bind
        // must receive, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_transfer, parent, false);
        // Attaching needs a non-null parent, since addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ActivityTransferBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTransfer,
                                    @NonNull EditText etQuantity, @NonNull TextView etReceiveAddress,
                                    @NonNull ImageTextView itvLogo, @NonNull LinearLayout llRight,
                                    @NonNull TextView tvBalance, @NonNull TextView tvChainName,
                                    @NonNull TextView tvMax, @NonNull TextView tvPaste,
                                    @NonNull TextView tvTokenAddress, @NonNull TextView tvTokenAmount,
                                    @NonNull TextView tvTokenPrice, @NonNull TextView tvTokenSymbol) {
        this.rootView = rootView;
        this.btnTransfer = btnTransfer;
        this.etQuantity = etQuantity;
        this.etReceiveAddress = etReceiveAddress;
        this.itvLogo = itvLogo;
        this.llRight = llRight;
        this.tvBalance = tvBalance;
        this.tvChainName = tvChainName;
        this.tvMax = tvMax;
        this.tvPaste = tvPaste;
        this.tvTokenAddress = tvTokenAddress;
        this.tvTokenAmount = tvTokenAmount;
        this.tvTokenPrice = tvTokenPrice;
        this.tvTokenSymbol = tvTokenSymbol;
    }

    @NonNull
    public static ActivityTransferBinding bind(@NonNull View rootView) {
        // Written before each lookup so that, when the labeled block is left early, it still holds
        // the id of the first view that was not found.
        int id;
        // A break skips the constructor and falls through to the error path; reaching the return
        // means every lookup succeeded.
        missingId: {
            id = R.id.btnTransfer;
            // findChildViewById looks the id up beneath rootView and yields null when nothing
            // matches, which is the condition tested below.
            Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
            if (btnTransfer == null) {
                break missingId;
            }

            id = R.id.etQuantity;
            EditText etQuantity = ViewBindings.findChildViewById(rootView, id);
            if (etQuantity == null) {
                break missingId;
            }

            id = R.id.etReceiveAddress;
            TextView etReceiveAddress = ViewBindings.findChildViewById(rootView, id);
            if (etReceiveAddress == null) {
                break missingId;
            }

            id = R.id.itvLogo;
            ImageTextView itvLogo = ViewBindings.findChildViewById(rootView, id);
            if (itvLogo == null) {
                break missingId;
            }

            id = R.id.llRight;
            LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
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

            id = R.id.tvMax;
            TextView tvMax = ViewBindings.findChildViewById(rootView, id);
            if (tvMax == null) {
                break missingId;
            }

            id = R.id.tvPaste;
            TextView tvPaste = ViewBindings.findChildViewById(rootView, id);
            if (tvPaste == null) {
                break missingId;
            }

            id = R.id.tvTokenAddress;
            TextView tvTokenAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenAddress == null) {
                break missingId;
            }

            id = R.id.tvTokenAmount;
            TextView tvTokenAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenAmount == null) {
                break missingId;
            }

            id = R.id.tvTokenPrice;
            TextView tvTokenPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenPrice == null) {
                break missingId;
            }

            id = R.id.tvTokenSymbol;
            TextView tvTokenSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenSymbol == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here, after all child lookups have passed.
            return new ActivityTransferBinding((RelativeLayout) rootView, btnTransfer, etQuantity,
                    etReceiveAddress, itvLogo, llRight, tvBalance, tvChainName, tvMax, tvPaste,
                    tvTokenAddress, tvTokenAmount, tvTokenPrice, tvTokenSymbol);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so if tvMax is
        // absent the message ends in id/tvMax instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
