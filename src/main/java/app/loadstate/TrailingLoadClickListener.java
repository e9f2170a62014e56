/*
 * Click handler for the trailing load-state view of a DefaultTrailingLoadStateAdapter. Every click
 * hands LoadState.Loading to the adapter's e method and then notifies the adapter's trailing
 * listener, calling c when index is 0 and b for any other index.
 */
package app.loadstate;

import android.view.View;

import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.DefaultTrailingLoadStateAdapter;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;

public final /* synthetic */ class TrailingLoadClickListener implements View.OnClickListener {
    public final int index;
    public final DefaultTrailingLoadStateAdapter adapter;

    public TrailingLoadClickListener(DefaultTrailingLoadStateAdapter adapter, int index) {
        this.index = index;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (index) {
            case 0:
                {
                    LoadState.Loading loading = LoadState.Loading.INSTANCE;
                    DefaultTrailingLoadStateAdapter adapter = this.adapter;
                    // The state is passed before the listener is called, so whatever the listener
                    // starts comes after the adapter has received Loading.
                    adapter.e(loading);
                    TrailingLoadStateAdapter.OnTrailingListener listener = adapter.e;
                    // With no listener attached, a click only hands Loading to the adapter and
                    // triggers nothing else.
                    if (listener != null) {
                        listener.c();
                    }
                    return;
                }
            default:
                {
                    LoadState.Loading loading = LoadState.Loading.INSTANCE;
                    DefaultTrailingLoadStateAdapter adapter = this.adapter;
                    adapter.e(loading);
                    TrailingLoadStateAdapter.OnTrailingListener listener = adapter.e;
                    if (listener != null) {
                        listener.b();
                    }
                    return;
                }
        }
    }
}
