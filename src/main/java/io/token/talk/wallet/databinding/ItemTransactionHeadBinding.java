/*
 * Inflates or wraps the item_transaction_head layout and exposes its LinearLayout root and one
 * TextView, tvDateTime. inflate hands the new hierarchy to bind, which throws a
 * NullPointerException naming the id if that view is absent and otherwise builds the binding.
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

import io.token.talk.wallet.R;

public final class ItemTransactionHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDateTime;

    @NonNull
    public static ItemTransactionHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionHeadBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects;
        // attaching follows separately with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_transaction_head, parent, false);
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

    private ItemTransactionHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateTime) {
        this.rootView = rootView;
        this.tvDateTime = tvDateTime;
    }

    @NonNull
    public static ItemTransactionHeadBinding bind(@NonNull View rootView) {
        // With only one view to find, a plain if replaces the labeled block; the id is still kept
        // in a local so getResourceName can report it.
        int id = R.id.tvDateTime;
        TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
        if (tvDateTime == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemTransactionHeadBinding((LinearLayout) rootView, tvDateTime);
    }
}
