package app.widget;

import android.view.View;

import com.app.common.widget.BGAFlowLayout;

public final class FlowTagClickListener implements View.OnClickListener {
    public final BGAFlowLayout.OnSelectClickListener clickListener;

    public FlowTagClickListener(BGAFlowLayout.OnSelectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The tag is the child's list position and the content description its text, as
        // setList and setLists set them.
        clickListener.onSelect(Integer.parseInt(view.getTag().toString()), view.getContentDescription().toString());
    }
}
