/*
 * Binds the head_members layout, whose root is a LinearLayout, to typed references for its
 * headLine view and its rvUserList RecyclerView. Both inflate overloads end in bind, and bind can
 * also be called on a view inflated elsewhere. bind fails with a NullPointerException naming the
 * first required child it cannot find.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

public final class HeadMembersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View headLine;

    @NonNull
    public final RecyclerView rvUserList;

    @NonNull
    public static HeadMembersBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and has no parent
        // layout params; the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadMembersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that the returned View is the layout root rather
        // than the parent; when attaching is asked for, the root is added by hand, and bind
        // receives the root either way.
        View root = inflater.inflate(R.layout.head_members, parent, false);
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

    private HeadMembersBinding(@NonNull LinearLayout rootView, @NonNull View headLine,
            @NonNull RecyclerView rvUserList) {
        this.rootView = rootView;
        this.headLine = headLine;
        this.rvUserList = rvUserList;
    }

    @NonNull
    public static HeadMembersBinding bind(@NonNull View view) {
        int id;

        View headLine;
        id = R.id.headLine;
        headLine = ViewBindings.findChildViewById(view, id);
        if (headLine != null) {
            RecyclerView rvUserList;
            id = R.id.rvUserList;
            rvUserList = ViewBindings.findChildViewById(view, id);
            if (rvUserList != null) {
                return new HeadMembersBinding((LinearLayout) view, headLine, rvUserList);
            }
        }
        // id still holds the last identifier tried, so the message names the first missing child:
        // headLine if that was absent, otherwise rvUserList.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
