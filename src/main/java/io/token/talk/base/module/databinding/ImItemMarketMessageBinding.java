/*
 * Wraps the market message item layout in typed, non-null references to its chart, chain view,
 * logo and four text views. Both inflate overloads end in bind, and bind can also wrap a root
 * inflated elsewhere. It resolves every child once, so later access needs no lookups, and the
 * references stay tied to the view tree they came from.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;

import io.token.talk.base.module.R;
import io.token.talk.base.module.widget.ChainView;
import io.token.talk.base.module.widget.ImageTextView;

public final class ImItemMarketMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AAChartView aaChartView;

    @NonNull
    public final ChainView chainView;

    @NonNull
    public final ImageTextView itvLogo;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTokenPrice;

    @NonNull
    public final TextView tvTokenQuote;

    @NonNull
    public static ImItemMarketMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no layout params from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImItemMarketMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build matching layout params, while false keeps it from
        // attaching here, so attachment is decided only by the flag below; when attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.im_item_market_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the exact view handed to bind, as a LinearLayout.
        return rootView;
    }

    private ImItemMarketMessageBinding(@NonNull LinearLayout rootView,
            @NonNull AAChartView aaChartView, @NonNull ChainView chainView,
            @NonNull ImageTextView itvLogo, @NonNull TextView tvAddress, @NonNull TextView tvName,
            @NonNull TextView tvTokenPrice, @NonNull TextView tvTokenQuote) {
        this.rootView = rootView;
        this.aaChartView = aaChartView;
        this.chainView = chainView;
        this.itvLogo = itvLogo;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvTokenPrice = tvTokenPrice;
        this.tvTokenQuote = tvTokenQuote;
    }

    @NonNull
    public static ImItemMarketMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first stores its resource id in id, so when a lookup returns null and breaks
        // out of this block, id still names the missing view. Lookups run in field order and stop
        // at the first failure: if tvName is absent, tvTokenPrice and tvTokenQuote are never
        // searched and the error names tvName.
        missingId: {
            id = R.id.aaChartView;
            AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
            if (aaChartView == null) {
                break missingId;
            }

            id = R.id.chainView;
            ChainView chainView = ViewBindings.findChildViewById(rootView, id);
            if (chainView == null) {
                break missingId;
            }

            id = R.id.itvLogo;
            ImageTextView itvLogo = ViewBindings.findChildViewById(rootView, id);
            if (itvLogo == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTokenPrice;
            TextView tvTokenPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenPrice == null) {
                break missingId;
            }

            id = R.id.tvTokenQuote;
            TextView tvTokenQuote = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenQuote == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException even
            // when every child was found.
            return new ImItemMarketMessageBinding((LinearLayout) rootView, aaChartView, chainView,
                    itvLogo, tvAddress, tvName, tvTokenPrice, tvTokenQuote);
        }
        // Reached only through a break, turning the stored id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
