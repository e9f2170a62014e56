/*
 * View binding for the start activity layout, which exposes only its ConstraintLayout root.
 * inflate builds the layout and can attach it to a parent; bind wraps the resulting view.
 */
package io.token.talk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.token.talk.app.R;

public final class ActivityStartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ActivityStartBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // attachToParent is false here. The view is added to viewGroup by hand only when z is
        // true, and that path needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.activity_start, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityStartBinding bind(@NonNull View view) {
        // No child views are required, so bind only rejects a null view and casts it. A root that
        // is not a ConstraintLayout throws ClassCastException.
        if (view != null) {
            return new ActivityStartBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
