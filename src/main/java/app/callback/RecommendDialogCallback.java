/*
 * Runs one of three actions on a recommendation dialog, chosen by id. Id 0 shows the first page,
 * and id 1 sets the cache's display-recommend flag and closes the dialog. Any other id steps back
 * from the second page to the first; DialogKeyListener uses id 2 for the Back key.
 */
package app.callback;

import io.token.talk.base.module.AppCacheManager;
import io.token.talk.main.RecommendDialogFragment;
import io.token.talk.main.databinding.DialogFragmentRecommendBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecommendDialogCallback implements Function0 {
    public final int id;
    public final RecommendDialogFragment fragment;

    public RecommendDialogCallback(RecommendDialogFragment recommendDialogFragment, int i) {
        this.id = i;
        this.fragment = recommendDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                ((DialogFragmentRecommendBinding) this.fragment.getBinding()).viewPager.setCurrentItem(0);
                return Unit.INSTANCE;
            }
            case 1: {
                AppCacheManager.Companion.getInstance().setDisplayRecommend(true);
                this.fragment.dismiss();
                return Unit.INSTANCE;
            }
            // On the first page this case changes nothing; for example, with page 0 showing, a
            // Back press leaves the pager at 0.
            default: {
                // Back from the second page returns to the first one
                if (((DialogFragmentRecommendBinding) this.fragment.getBinding()).viewPager.getCurrentItem() == 1) {
                    ((DialogFragmentRecommendBinding) this.fragment.getBinding()).viewPager.setCurrentItem(0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
