/*
 * Binds the im_item_file_message layout, a LinearLayout holding a file icon and file name and size
 * texts, to typed references. The inflate overloads produce the root and pass it to bind, which
 * looks up the three children in order. It builds the binding only when all are found; otherwise
 * it throws a NullPointerException naming the first missing one.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

public final class ImItemFileMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivFileIcon;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public static ImItemFileMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root comes back detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImItemFileMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is kept false in the inflater call so the returned View is the root; the
        // manual addView gives the same attach behaviour while bind still gets the root.
        View root = inflater.inflate(R.layout.im_item_file_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances exist only after bind has found all three children.
     */
    private ImItemFileMessageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivFileIcon, @NonNull TextView tvFileName,
            @NonNull TextView tvFileSize) {
        this.rootView = rootView;
        this.ivFileIcon = ivFileIcon;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }

    @NonNull
    public static ImItemFileMessageBinding bind(@NonNull View view) {
        // Shared by the three lookups so that, after a miss, it holds the identifier to report.
        int id;

        ImageView ivFileIcon;
        id = R.id.ivFileIcon;
        // Lookups nest in the order icon, name, size; a miss at any step skips the later steps.
        ivFileIcon = ViewBindings.findChildViewById(view, id);
        if (ivFileIcon != null) {
            TextView tvFileName;
            id = R.id.tvFileName;
            tvFileName = ViewBindings.findChildViewById(view, id);
            if (tvFileName != null) {
                TextView tvFileSize;
                id = R.id.tvFileSize;
                tvFileSize = ViewBindings.findChildViewById(view, id);
                if (tvFileSize != null) {
                    // The root is cast to LinearLayout only once every child is found; another
                    // root type fails here with a ClassCastException.
                    return new ImItemFileMessageBinding((LinearLayout) view, ivFileIcon, tvFileName,
                            tvFileSize);
                }
            }
        }
        // Worked case: if ivFileIcon is found but tvFileName is not, id is R.id.tvFileName, and
        // that resource's name appears in the message; tvFileSize is never searched.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
