/*
 * Binds the im_item_base_message layout, the LinearLayout frame for a chat message item, to typed
 * references for seventeen children: left and right avatars, content and translation containers,
 * status, select and warning icons, download, translation and general progress bars, and time,
 * title, referred-content, download and translation texts. The inflate overloads build the layout
 * and pass its root to bind, which looks up every child in a fixed order and builds the binding
 * only when all are present. Both avatars and all three progress bars are required, so the layout
 * must contain all of them even when only some are shown, since the lookup depends on presence,
 * not visibility.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.business.widget.AvatarView;
import io.token.talk.base.module.R;

public final class ImItemBaseMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both avatar fields always hold views; which side is shown for a given message is left to the
     * code using the binding, not decided here.
     */
    @NonNull
    public final AvatarView avatarLeft;

    @NonNull
    public final AvatarView avatarRight;

    @NonNull
    public final FrameLayout flMainContent;

    @NonNull
    public final FrameLayout flTranslated;

    @NonNull
    public final ImageView ivMessageStatus;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ImageView ivWarning;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llDownLoad;

    @NonNull
    public final ProgressBar pbDownLoad;

    @NonNull
    public final ProgressBar pbTranslated;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvDownLoad;

    @NonNull
    public final TextView tvReferredContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTranslated;

    /**
     * Leaves the root detached, because it passes no parent and does not attach; a list adapter
     * would normally use the three-argument form with its parent so the item gets proper layout
     * params.
     */
    @NonNull
    public static ImItemBaseMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImItemBaseMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView separately keeps the returned View the
        // item root; with true the inflater would return the parent, and bind would then search
        // the wrong view.
        View root = inflater.inflate(R.layout.im_item_base_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the LinearLayout that bind cast from its argument, the same object for the whole
     * life of the binding.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private constructor: the only path to an instance is bind, after all seventeen lookups have
     * succeeded, which is what makes every public field non-null.
     */
    private ImItemBaseMessageBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatarLeft, @NonNull AvatarView avatarRight,
            @NonNull FrameLayout flMainContent, @NonNull FrameLayout flTranslated,
            @NonNull ImageView ivMessageStatus, @NonNull ImageView ivSelect,
            @NonNull ImageView ivWarning, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llDownLoad,
            @NonNull ProgressBar pbDownLoad, @NonNull ProgressBar pbTranslated,
            @NonNull ProgressBar progressBar,
            @NonNull TextView tvDownLoad, @NonNull TextView tvReferredContent,
            @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTranslated) {
        this.rootView = rootView;
        this.avatarLeft = avatarLeft;
        this.avatarRight = avatarRight;
        this.flMainContent = flMainContent;
        this.flTranslated = flTranslated;
        this.ivMessageStatus = ivMessageStatus;
        this.ivSelect = ivSelect;
        this.ivWarning = ivWarning;
        this.llContent = llContent;
        this.llDownLoad = llDownLoad;
        this.pbDownLoad = pbDownLoad;
        this.pbTranslated = pbTranslated;
        this.progressBar = progressBar;
        this.tvDownLoad = tvDownLoad;
        this.tvReferredContent = tvReferredContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTranslated = tvTranslated;
    }

    @NonNull
    public static ImItemBaseMessageBinding bind(@NonNull View view) {
        // Reused by every lookup, so when the nested chain stops, id holds the identifier of the
        // first child that was not found.
        int id;

        AvatarView avatarLeft;
        id = R.id.avatarLeft;
        // findChildViewById looks among the children of view; a null result skips every later
        // lookup and goes straight to the throw at the end.
        avatarLeft = ViewBindings.findChildViewById(view, id);
        if (avatarLeft != null) {
            AvatarView avatarRight;
            id = R.id.avatarRight;
            avatarRight = ViewBindings.findChildViewById(view, id);
            if (avatarRight != null) {
                FrameLayout flMainContent;
                id = R.id.flMainContent;
                flMainContent = ViewBindings.findChildViewById(view, id);
                if (flMainContent != null) {
                    FrameLayout flTranslated;
                    id = R.id.flTranslated;
                    // flTranslated, pbTranslated and tvTranslated are separate required views, so
                    // removing any one of the translation views from the layout makes bind fail
                    // for every item.
                    flTranslated = ViewBindings.findChildViewById(view, id);
                    if (flTranslated != null) {
                        ImageView ivMessageStatus;
                        id = R.id.ivMessageStatus;
                        ivMessageStatus = ViewBindings.findChildViewById(view, id);
                        if (ivMessageStatus != null) {
                            ImageView ivSelect;
                            id = R.id.ivSelect;
                            ivSelect = ViewBindings.findChildViewById(view, id);
                            if (ivSelect != null) {
                                ImageView ivWarning;
                                id = R.id.ivWarning;
                                ivWarning = ViewBindings.findChildViewById(view, id);
                                if (ivWarning != null) {
                                    LinearLayout llContent;
                                    id = R.id.llContent;
                                    llContent = ViewBindings.findChildViewById(view, id);
                                    if (llContent != null) {
                                        LinearLayout llDownLoad;
                                        id = R.id.llDownLoad;
                                        llDownLoad = ViewBindings.findChildViewById(view, id);
                                        if (llDownLoad != null) {
                                            ProgressBar pbDownLoad;
                                            id = R.id.pbDownLoad;
                                            // pbDownLoad, pbTranslated and progressBar are three
                                            // distinct ProgressBar ids; each needs its own entry
                                            // in the layout, and one id cannot stand in for
                                            // another.
                                            pbDownLoad = ViewBindings.findChildViewById(view, id);
                                            if (pbDownLoad != null) {
                                                ProgressBar pbTranslated;
                                                id = R.id.pbTranslated;
                                                pbTranslated = ViewBindings.findChildViewById(view, id);
                                                if (pbTranslated != null) {
                                                    ProgressBar progressBar;
                                                    id = R.id.progressBar;
                                                    progressBar = ViewBindings.findChildViewById(view, id);
                                                    if (progressBar != null) {
                                                        TextView tvDownLoad;
                                                        id = R.id.tvDownLoad;
                                                        tvDownLoad = ViewBindings.findChildViewById(view, id);
                                                        if (tvDownLoad != null) {
                                                            TextView tvReferredContent;
                                                            id = R.id.tvReferredContent;
                                                            // tvReferredContent is required like the rest, so
                                                            // items without quoted content still need the view
                                                            // in the layout.
                                                            tvReferredContent = ViewBindings.findChildViewById(view, id);
                                                            if (tvReferredContent != null) {
                                                                TextView tvTime;
                                                                id = R.id.tvTime;
                                                                tvTime = ViewBindings.findChildViewById(view, id);
                                                                if (tvTime != null) {
                                                                    TextView tvTitle;
                                                                    id = R.id.tvTitle;
                                                                    tvTitle = ViewBindings.findChildViewById(view, id);
                                                                    if (tvTitle != null) {
                                                                        TextView tvTranslated;
                                                                        id = R.id.tvTranslated;
                                                                        tvTranslated = ViewBindings.findChildViewById(view, id);
                                                                        if (tvTranslated != null) {
                                                                            // Reached only when all seventeen lookups are
                                                                            // non-null; the root is cast to LinearLayout here,
                                                                            // so a root of another type passed to bind fails
                                                                            // with a ClassCastException at this point.
                                                                            return new ImItemBaseMessageBinding((LinearLayout) view,
                                                                                    avatarLeft,
                                                                                    avatarRight, flMainContent, flTranslated, ivMessageStatus,
                                                                                    ivSelect,
                                                                                    ivWarning, llContent, llDownLoad, pbDownLoad, pbTranslated,
                                                                                    progressBar, tvDownLoad, tvReferredContent, tvTime, tvTitle,
                                                                                    tvTranslated);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if the first five lookups succeed and ivSelect is missing, id is
        // R.id.ivSelect, and the exception message names that resource, because later ids were
        // never assigned.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
