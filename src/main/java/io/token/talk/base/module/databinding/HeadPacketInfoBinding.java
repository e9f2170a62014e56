/*
 * Binds the head_packet_info layout, rooted in a LinearLayout, to typed references for twelve
 * children: image views, text views, a RoundedImageView avatar, an ImageTextView and a nested
 * LinearLayout. The inflate overloads create the layout and hand its root to bind; bind can also
 * wrap a view the caller already inflated. Every reference held by an instance comes from a
 * successful lookup in bind, so callers can use any field without null checks. If any required
 * child is missing, bind throws instead of returning a partly filled binding.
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

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.R;
import io.token.talk.base.module.widget.ImageTextView;

public final class HeadPacketInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageTextView itToken;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final LinearLayout llReceived;

    @NonNull
    public final RoundedImageView rivAvatar;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLookDetails;

    @NonNull
    public final TextView tvSymbol;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public static HeadPacketInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form leaves the root detached (null parent, no attach), so it
        // carries no layout params from a container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadPacketInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here because LayoutInflater returns the parent, not
        // the new root, when it attaches; adding the root afterwards keeps bind working on the
        // layout root in both cases.
        View root = inflater.inflate(R.layout.head_packet_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same LinearLayout that was passed to bind, so it is the view to add to a
     * container or hand to a dialog or adapter.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, after all twelve lookups have produced non-null
     * views.
     */
    private HeadPacketInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageTextView itToken, @NonNull ImageView ivBack,
            @NonNull ImageView ivRecord, @NonNull ImageView ivTopBg,
            @NonNull LinearLayout llReceived, @NonNull RoundedImageView rivAvatar,
            @NonNull TextView tvAmount, @NonNull TextView tvContent,
            @NonNull TextView tvLookDetails, @NonNull TextView tvSymbol, @NonNull TextView tvTitle,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.itToken = itToken;
        this.ivBack = ivBack;
        this.ivRecord = ivRecord;
        this.ivTopBg = ivTopBg;
        this.llReceived = llReceived;
        this.rivAvatar = rivAvatar;
        this.tvAmount = tvAmount;
        this.tvContent = tvContent;
        this.tvLookDetails = tvLookDetails;
        this.tvSymbol = tvSymbol;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static HeadPacketInfoBinding bind(@NonNull View view) {
        // One id variable is reused for every lookup, so when the chain stops it holds the
        // identifier that failed and the error below can name it.
        int id;

        ImageTextView itToken;
        id = R.id.itToken;
        // ViewBindings.findChildViewById searches the children of view, not view itself, and
        // yields null when none carries the id; each later lookup sits inside the previous null
        // check, so the first miss skips the rest.
        itToken = ViewBindings.findChildViewById(view, id);
        if (itToken != null) {
            ImageView ivBack;
            id = R.id.ivBack;
            ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack != null) {
                ImageView ivRecord;
                id = R.id.ivRecord;
                ivRecord = ViewBindings.findChildViewById(view, id);
                if (ivRecord != null) {
                    ImageView ivTopBg;
                    id = R.id.ivTopBg;
                    ivTopBg = ViewBindings.findChildViewById(view, id);
                    if (ivTopBg != null) {
                        LinearLayout llReceived;
                        id = R.id.llReceived;
                        // llReceived is looked up as a LinearLayout, so the layout must declare it
                        // with that type for the assignment to hold.
                        llReceived = ViewBindings.findChildViewById(view, id);
                        if (llReceived != null) {
                            RoundedImageView rivAvatar;
                            id = R.id.rivAvatar;
                            rivAvatar = ViewBindings.findChildViewById(view, id);
                            if (rivAvatar != null) {
                                TextView tvAmount;
                                id = R.id.tvAmount;
                                tvAmount = ViewBindings.findChildViewById(view, id);
                                if (tvAmount != null) {
                                    TextView tvContent;
                                    id = R.id.tvContent;
                                    tvContent = ViewBindings.findChildViewById(view, id);
                                    if (tvContent != null) {
                                        TextView tvLookDetails;
                                        id = R.id.tvLookDetails;
                                        tvLookDetails = ViewBindings.findChildViewById(view, id);
                                        if (tvLookDetails != null) {
                                            TextView tvSymbol;
                                            id = R.id.tvSymbol;
                                            tvSymbol = ViewBindings.findChildViewById(view, id);
                                            if (tvSymbol != null) {
                                                TextView tvTitle;
                                                id = R.id.tvTitle;
                                                tvTitle = ViewBindings.findChildViewById(view, id);
                                                if (tvTitle != null) {
                                                    TextView tvUserName;
                                                    id = R.id.tvUserName;
                                                    tvUserName = ViewBindings.findChildViewById(view, id);
                                                    if (tvUserName != null) {
                                                        // The cast of view to LinearLayout runs only after
                                                        // all twelve children were found; a root of another
                                                        // type passed to bind fails here with a
                                                        // ClassCastException rather than the
                                                        // NullPointerException below.
                                                        return new HeadPacketInfoBinding(
                                                                (LinearLayout) view, itToken, ivBack,
                                                                ivRecord, ivTopBg, llReceived,
                                                                rivAvatar,
                                                                tvAmount, tvContent, tvLookDetails,
                                                                tvSymbol, tvTitle, tvUserName);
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
        // Worked case: if itToken and ivBack are found but ivRecord is not, id equals
        // R.id.ivRecord, and the message reads "Missing required view with ID: " followed by that
        // resource's full name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
