package app.widget;

import android.view.View;

import com.app.common.widget.BGAFlowLayout;

public final class FlowTagClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null tag or a non-integer tag throws here, before the throw below is reached.
        Integer.parseInt(view.getTag().toString());
        view.getContentDescription().toString();
        // no click callback is set, so this always ends in a NullPointerException
        throw null;
    }
}
