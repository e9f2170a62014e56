// Stand-in for com.ctetin.expandabletextviewlibrary.ExpandableTextView (not served): the app only
// sets its text and visibility, so a plain TextView.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
