/*
 * Watches login-state events and reloads the fragment's profile only when the state is SUCCESS;
 * every other state is ignored.
 */
package io.token.talk.mine;

import androidx.lifecycle.Observer;

import io.token.talk.base.business.enums.LoginStateEnum;
import io.token.talk.base.business.livebus.LoginStateEvent;

public final class LoginStateObserver implements Observer {
    public final MineFragment fragment;

    public LoginStateObserver(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observed value must be a LoginStateEvent; a null state would make the switch throw.
        LoginStateEnum latestState = ((LoginStateEvent) obj).getState();
        switch (latestState) {
            case SUCCESS:
                this.fragment.loadProfile();
                return;
            default:
                return;
        }
    }
}
