/*
 * Connects a SearchView to a countdown that fires its event callback. Kind 0 builds a
 * TimerCountdownFinish from the view's countdownTag and countdownTime, with a kind 2 instance as
 * its completion action. Kind 1 clears the input, and any other kind hands the current text to
 * eventCallback when one is set.
 */
package io.token.talk.base.module.widget;

import io.token.talk.base.business.timer.TimerCountdownFinish;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchViewCallable implements Function0 {
    public final int kind;
    public final SearchView searchView;

    public SearchViewCallable(SearchView searchView, int kind) {
        this.kind = kind;
        this.searchView = searchView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        SearchView searchView = this.searchView;
        switch (kind) {
            case 0:
                // Kind 0 returns the new timer instead of Unit.
                return new TimerCountdownFinish(searchView.countdownTag, searchView.countdownTime, new SearchViewCallable(searchView, 2));
            case 1:
                searchView.clearInput();
                return Unit.INSTANCE;
            default:
                Function1 function1 = searchView.eventCallback;
                if (function1 != null) {
                    // The text is read when this branch runs, not when the timer was built.
                    function1.invoke(searchView.text);
                }
                return Unit.INSTANCE;
        }
    }
}
