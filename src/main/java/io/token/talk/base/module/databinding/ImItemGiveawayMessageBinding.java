/*
 * Binds the im_item_giveaway_message layout, a LinearLayout with a rounded cover image and title
 * and content texts, to typed references. Both inflate overloads end in bind, which looks up the
 * cover, then the content, then the title. It returns a binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first one it could not find.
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

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.R;

public final class ImItemGiveawayMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView ivCover;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ImItemGiveawayMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root because no parent is passed; the caller must add it to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImItemGiveawayMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the inflater returns the layout root rather than the parent;
        // attaching, when asked, is done with addView afterwards.
        View root = inflater.inflate(R.layout.im_item_giveaway_message, parent, false);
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
     * Private constructor, reached only from bind after all three lookups succeed, so no field is
     * ever null.
     */
    private ImItemGiveawayMessageBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView ivCover,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ImItemGiveawayMessageBinding bind(@NonNull View view) {
        // Holds the id most recently tried, which is the one the error message reports when a
        // lookup returns null.
        int id;

        RoundedImageView ivCover;
        id = R.id.ivCover;
        // ivCover must be a RoundedImageView in the layout, since the result is assigned to that
        // type.
        ivCover = ViewBindings.findChildViewById(view, id);
        if (ivCover != null) {
            TextView tvContent;
            id = R.id.tvContent;
            tvContent = ViewBindings.findChildViewById(view, id);
            if (tvContent != null) {
                TextView tvTitle;
                id = R.id.tvTitle;
                tvTitle = ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    // Casts the root to LinearLayout only after all three children are found; a
                    // root of another type passed to bind fails here with a ClassCastException.
                    return new ImItemGiveawayMessageBinding((LinearLayout) view, ivCover, tvContent,
                            tvTitle);
                }
            }
        }
        // Worked case: with ivCover and tvContent present but tvTitle absent, id is R.id.tvTitle,
        // and the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
