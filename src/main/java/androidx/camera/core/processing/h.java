package androidx.camera.core.processing;

import android.view.View;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.token.talk.base.module.pop.MenuPopWindow;
import io.token.talk.base.module.pop.WalletMenuPopWindow;
import io.token.talk.moment.menu.MomentMenuPop;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/** Shared callback whose behaviour is chosen by {@code a}. */
public final class h implements CallbackToFutureAdapter.Resolver, Consumer<Object>, DefaultTrackSelector.TrackInfo.Factory, CancellationSignal.OnCancelListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Picks the behaviour of each method. The same three Object fields are cast to different types
     * per kind, so the objects passed in must match the kind or the casts throw
     * ClassCastException.
     */
    public final int a;
    public final Object e;
    public final Object c;
    public final Object d;

    /**
     * Arguments are not stored in field order: first goes to e, second to c and third to d, with
     * the kind in second position.
     */
    public h(Object first, int kind, Object second, Object third) {
        this.a = kind;
        this.e = first;
        this.c = second;
        this.d = third;
    }

    @Override // com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
    public final void a(BaseQuickAdapter adapter, View view, int i) {
        switch (this.a) {
            case 7:
                Function1 clickCallBack = (Function1) this.e;
                MomentMenuPop.ListItemAdapter momentAdapter = (MomentMenuPop.ListItemAdapter) this.c;
                MomentMenuPop momentPop = (MomentMenuPop) this.d;
                // Reading this static field makes sure the class is initialized.
                int momentInit = MomentMenuPop.initMarker;
                // i must be a valid index into the adapter's items or get throws
                // IndexOutOfBoundsException. The callback runs before the popup is dismissed.
                clickCallBack.invoke(momentAdapter.getItems().get(i));
                momentPop.dismiss();
                return;
            case 8:
                Function1 menuClick = (Function1) this.e;
                MenuPopWindow.ListItemAdapter menuAdapter = (MenuPopWindow.ListItemAdapter) this.c;
                MenuPopWindow menuPop = (MenuPopWindow) this.d;
                int menuInit = MenuPopWindow.initMarker;
                menuClick.invoke(menuAdapter.getItems().get(i));
                menuPop.dismiss();
                return;
            // Every kind other than 7 and 8 is handled as the wallet menu, so a wrong kind lands
            // here rather than failing early.
            default:
                androidx.test.espresso.a_2 menuClickListener = (androidx.test.espresso.a_2) this.e;
                WalletMenuPopWindow.ListItemAdapter walletAdapter = (WalletMenuPopWindow.ListItemAdapter) this.c;
                WalletMenuPopWindow walletPop = (WalletMenuPopWindow) this.d;
                int walletInit = WalletMenuPopWindow.initMarker;
                menuClickListener.invoke(walletAdapter.getItems().get(i));
                walletPop.dismiss();
                return;
        }
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Kinds 2 and 3 expect obj to be an HlsInterstitialsAdsLoader.Listener, and c is passed
        // through uncast.
        switch (this.a) {
            case 2:
                AdsMediaSource adsMediaSource = (AdsMediaSource) this.e;
                Timeline timeline = (Timeline) this.d;
                HlsInterstitialsAdsLoader.Listener listener = (HlsInterstitialsAdsLoader.Listener) obj;
                HlsInterstitialsAdsLoader.h(adsMediaSource, this.c, timeline, listener);
                return;
            case 3:
                MediaItem mediaItem = (MediaItem) this.e;
                AdViewProvider adViewProvider = (AdViewProvider) this.d;
                HlsInterstitialsAdsLoader.Listener listener2 = (HlsInterstitialsAdsLoader.Listener) obj;
                HlsInterstitialsAdsLoader.a(mediaItem, this.c, adViewProvider, listener2);
                return;
            // Every kind other than 2 and 3 ends up here, and then obj must be a
            // MediaSourceEventListener.
            default:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) this.e, (MediaSource.MediaPeriodId) this.c, (MediaLoadData) this.d, (MediaSourceEventListener) obj);
                return;
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 0 uses the default processor and every other value uses the dual one. Both receive
        // the same argument order.
        switch (this.a) {
            case 0:
                return DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.e, (DynamicRange) this.c, (Map) this.d, completer);
            default:
                return DualSurfaceProcessor.i((DualSurfaceProcessor) this.e, (DynamicRange) this.c, (Map) this.d, completer);
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] trackSupport) {
        // create and onCancel ignore a, so they work only when the fields hold exactly the types
        // cast here.
        return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) this.e, (String) this.c, (String) this.d, i, trackGroup, trackSupport);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        FragmentTransitionSupport.a((Runnable) this.e, (Transition) this.c, (Runnable) this.d);
    }
}
