/*
 * Inflates or wraps the item_transaction_view_list layout and exposes its LinearLayout root with a
 * ChainView, an ImageTextView and four TextViews as final public fields. Both inflate overloads
 * pass the new hierarchy to bind, and bind can also be called alone on an existing view. bind
 * resolves the six ids in a fixed order and calls the private constructor only after all succeed,
 * so a returned binding never has a null field. Most ids are snake_case while the fields are
 * camelCase, so a missing view is reported under its layout id, not its field name.
 */
package io.token.talk.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.widget.ChainView;
import io.token.talk.base.module.widget.ImageTextView;
import io.token.talk.wallet.R;

public final class ItemTransactionViewListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChainView chainView;

    @NonNull
    public final ImageTextView ivTransactionIcon;

    @NonNull
    public final TextView tvAmountPrimary;

    @NonNull
    public final TextView tvAmountSecondary;

    @NonNull
    public final TextView tvTransactionAddress;

    @NonNull
    public final TextView tvTransactionType;

    /**
     * Passes a null parent, so the inflater creates no layout params for the root element and
     * nothing is attached.
     */
    @NonNull
    public static ItemTransactionViewListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionViewListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout params; with attachToRoot false, inflate
        // returns the layout root, which bind needs, and attachment is done below with addView on
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_transaction_view_list, parent, false);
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

    private ItemTransactionViewListBinding(@NonNull LinearLayout rootView, @NonNull ChainView chainView,
                                           @NonNull ImageTextView ivTransactionIcon,
                                           @NonNull TextView tvAmountPrimary,
                                           @NonNull TextView tvAmountSecondary,
                                           @NonNull TextView tvTransactionAddress,
                                           @NonNull TextView tvTransactionType) {
        this.rootView = rootView;
        this.chainView = chainView;
        this.ivTransactionIcon = ivTransactionIcon;
        this.tvAmountPrimary = tvAmountPrimary;
        this.tvAmountSecondary = tvAmountSecondary;
        this.tvTransactionAddress = tvTransactionAddress;
        this.tvTransactionType = tvTransactionType;
    }

    @NonNull
    public static ItemTransactionViewListBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that after a break it names the first child that was not
        // found.
        int id;
        missingId: {
            id = R.id.chainView;
            ChainView chainView = ViewBindings.findChildViewById(rootView, id);
            if (chainView == null) {
                break missingId;
            }

            id = R.id.iv_transaction_icon;
            ImageTextView ivTransactionIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTransactionIcon == null) {
                break missingId;
            }

            id = R.id.tv_amount_primary;
            TextView tvAmountPrimary = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountPrimary == null) {
                break missingId;
            }

            id = R.id.tv_amount_secondary;
            TextView tvAmountSecondary = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountSecondary == null) {
                break missingId;
            }

            id = R.id.tv_transaction_address;
            TextView tvTransactionAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionAddress == null) {
                break missingId;
            }

            id = R.id.tv_transaction_type;
            TextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionType == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the cast to LinearLayout throws
            // ClassCastException if rootView is another type.
            return new ItemTransactionViewListBinding((LinearLayout) rootView, chainView,
                    ivTransactionIcon, tvAmountPrimary, tvAmountSecondary, tvTransactionAddress,
                    tvTransactionType);
        }
        // If tv_amount_secondary is absent, id still holds R.id.tv_amount_secondary, so the
        // message ends in id/tv_amount_secondary.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
