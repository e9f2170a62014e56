/*
 * Binds im_item_default_message, a layout whose root is itself a single TextView, so the root and
 * tvMessage are the same object; bind needs no child lookups and only checks for null and casts.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.token.talk.base.module.R;

public final class ImItemDefaultMessageBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public static ImItemDefaultMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached TextView with no parent; the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImItemDefaultMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false and adds the root by hand when asked, so bind always receives the
        // TextView and never the parent.
        View root = inflater.inflate(R.layout.im_item_default_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    /**
     * rootView and tvMessage receive the same view, as bind passes it twice.
     */
    private ImItemDefaultMessageBinding(@NonNull TextView rootView, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static ImItemDefaultMessageBinding bind(@NonNull View view) {
        // With no children to look up, the only check is for a null argument, which raises a
        // NullPointerException with the message "rootView"; a view that is not a TextView fails
        // the cast with a ClassCastException.
        if (view != null) {
            TextView tvMessage = (TextView) view;
            return new ImItemDefaultMessageBinding(tvMessage, tvMessage);
        }
        throw new NullPointerException("rootView");
    }
}
