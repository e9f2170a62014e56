/*
 * Binds im_item_group_information_notification_message, whose root is a FrameLayout that is itself
 * exposed as rcMsgContainerGroup, to typed references for that root and its tvMessage text. The
 * inflate overloads pass the root to bind, which casts it once and then looks up tvMessage among
 * its children, throwing a NullPointerException that names the id if it is missing.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

public final class ImItemGroupInformationNotificationMessageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout rcMsgContainerGroup;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public static ImItemGroupInformationNotificationMessageBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Returns a detached root, since no parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImItemGroupInformationNotificationMessageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the inflater returns the FrameLayout root; it is
        // added to the parent by hand when requested.
        View root = inflater
                .inflate(R.layout.im_item_group_information_notification_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * rootView and rcMsgContainerGroup are given the same FrameLayout by bind, so changes made
     * through either field affect one view.
     */
    private ImItemGroupInformationNotificationMessageBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout rcMsgContainerGroup,
            @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.rcMsgContainerGroup = rcMsgContainerGroup;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static ImItemGroupInformationNotificationMessageBinding bind(@NonNull View view) {
        // The root itself serves as rcMsgContainerGroup, so it is cast at once; a root that is not
        // a FrameLayout fails here with a ClassCastException before any lookup.
        FrameLayout rcMsgContainerGroup = (FrameLayout) view;

        int id;

        TextView tvMessage;
        id = R.id.tvMessage;
        // tvMessage is the only child looked up; findChildViewById searches the root's children
        // and returns null if none has this id.
        tvMessage = ViewBindings.findChildViewById(view, id);
        if (tvMessage != null) {
            return new ImItemGroupInformationNotificationMessageBinding((FrameLayout) view,
                    rcMsgContainerGroup,
                    tvMessage);
        } else {
            // Only one id is ever tried, so the message always names tvMessage.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
    }
}
