/*
 * View binding for the main activity layout. inflate builds the view tree, and bind looks up the
 * button layout, three text views, the message-count badge and the view pager by id. The private
 * constructor stores these views with the RelativeLayout root. Callers use inflate to create the
 * layout, or bind for a view that is already inflated.
 */
package io.token.talk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.common.widget.MsgView;

import io.token.talk.app.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout btnLayout;
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvMine;
    @NonNull
    public final TextView tvMoment;
    @NonNull
    public final MsgView tvMsgCount;
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    private final RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnLayout,
            @NonNull TextView tvHome, @NonNull TextView tvMine, @NonNull TextView tvMoment,
            @NonNull MsgView tvMsgCount, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.tvHome = tvHome;
        this.tvMine = tvMine;
        this.tvMoment = tvMoment;
        this.tvMsgCount = tvMsgCount;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The one-argument form inflates with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation always passes attachToParent false, so the parent only supplies layout
        // parameters. When z is true, the view is attached by addView, which needs a non-null
        // viewGroup.
        View view = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so the exception after the chain names the first
        // missing view. For example, if tvMine is absent, i is R.id.tvMine and the message reports
        // that resource name.
        int i = R.id.btnLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.tvHome;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.tvMine;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.tvMoment;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.tvMsgCount;
                        MsgView msgView = (MsgView) ViewBindings.findChildViewById(view, i);
                        if (msgView != null) {
                            i = R.id.viewPager;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, i);
                            if (viewPager != null) {
                                // The root is cast to RelativeLayout, so a layout with a root of
                                // another type throws ClassCastException here.
                                return new ActivityMainBinding((RelativeLayout) view, linearLayout,
                                        textView, textView2, textView3,
                                        msgView, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; views after the missing one are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(i)));
    }
}
