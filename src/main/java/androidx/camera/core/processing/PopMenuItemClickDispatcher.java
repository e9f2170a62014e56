/*
 * Routes a list-item click inside one of three popup menus. It reads the clicked item from the
 * stored adapter by position, hands that item to a stored callback, then dismisses the stored
 * popup. The int kind decides which popup types the three stored objects are cast to, and every
 * value other than 7 or 8 takes the wallet path.
 */
package androidx.camera.core.processing;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.token.talk.base.module.pop.MenuPopWindow;
import io.token.talk.base.module.pop.WalletMenuPopWindow;
import io.token.talk.moment.menu.MomentMenuPop;

import kotlin.jvm.functions.Function1;

/**
 * Shared callback whose behaviour is chosen by {@code a} (its other interfaces called library
 * internals that no app code reaches and are left out).
 */
public final class PopMenuItemClickDispatcher implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Kind 7 casts the stored objects to the moment popup types, 8 to the generic menu popup and
     * any other value to the wallet popup types; it is fixed at construction.
     */
    public final int a;
    /**
     * The callback that receives the clicked item; it is taken from the constructor's first
     * argument, while kind is the second.
     */
    public final Object e;
    public final Object c;
    public final Object d;

    public PopMenuItemClickDispatcher(Object first, int kind, Object second, Object third) {
        this.a = kind;
        this.e = first;
        this.c = second;
        this.d = third;
    }

    /**
     * The callback runs before dismiss, so if the callback throws, or if get fails because i is
     * outside the stored adapter's item list, the popup stays showing.
     */
    @Override // com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
    public final void onClick(BaseQuickAdapter adapter, View view, int i) {
        switch (this.a) {
            case 7:
                Function1 clickCallBack = (Function1) this.e;
                MomentMenuPop.ListItemAdapter momentAdapter = (MomentMenuPop.ListItemAdapter) this.c;
                MomentMenuPop momentPop = (MomentMenuPop) this.d;
                clickCallBack.invoke(momentAdapter.getItems().get(i));
                momentPop.dismiss();
                return;
            case 8:
                Function1 menuClick = (Function1) this.e;
                BaseQuickAdapter menuAdapter = (BaseQuickAdapter) this.c;
                MenuPopWindow menuPop = (MenuPopWindow) this.d;
                menuClick.invoke(menuAdapter.getItems().get(i));
                menuPop.dismiss();
                return;
            default:
                androidx.test.espresso.ActionFunction1 menuClickListener = (androidx.test.espresso.ActionFunction1) this.e;
                WalletMenuPopWindow.ListItemAdapter walletAdapter = (WalletMenuPopWindow.ListItemAdapter) this.c;
                WalletMenuPopWindow walletPop = (WalletMenuPopWindow) this.d;
                menuClickListener.invoke(walletAdapter.getItems().get(i));
                walletPop.dismiss();
                return;
        }
    }
}
