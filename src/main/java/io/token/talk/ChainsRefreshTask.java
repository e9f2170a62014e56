/*
 * Background job that stores a downloaded list in a repository chosen by mode. Modes 0 and 1 sync
 * the list into the emoji GIF repository under the current user id, and mode 1 also records the
 * refresh time. Any other mode treats the list as chain records: it saves the public RPC URL of
 * the first Solana chain to preferences, then queues an asynchronous chain-repository transaction.
 */
package io.token.talk;

import app.actions.SyncTask;
import app.chat.RealmSyncTransaction;
import io.token.talk.base.business.ChainsConstant;
import io.token.talk.base.business.network.entity.wallet.Chains;
import io.token.talk.base.business.realm.repository.BaseRepository;
import io.token.talk.base.business.realm.repository.ChainsRepository;
import io.token.talk.base.business.realm.repository.EmojiGifRepository;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.business.sp.SpUtils;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class ChainsRefreshTask implements Runnable {
    public final int mode;
    public final List list;

    public ChainsRefreshTask(List list, int i) {
        this.mode = i;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                List mEmojiList = this.list;
                boolean z = Application.liveBusRegistered;
                BaseRepository companion = EmojiGifRepository.Companion.get();
                companion.runTransaction(new RealmSyncTransaction(SpTokenTalkUtils.getUserId(), mEmojiList));
                return;
            case 1:
                List mEmojiList2 = this.list;
                boolean z2 = Application.liveBusRegistered;
                BaseRepository companion3 = EmojiGifRepository.Companion.get();
                companion3.runTransaction(new RealmSyncTransaction(SpTokenTalkUtils.getUserId(), mEmojiList2));
                // Only mode 1 records the time, in epoch milliseconds, under emoji_refresh_time,
                // after the emoji transaction call returns.
                SpUtils.Companion.getInstance().putValue(System.currentTimeMillis(), "emoji_refresh_time");
                return;
            default:
                List list = this.list;
                // First chain in the list that is supported
                Chains chains = null;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Chains chainsE = (Chains) it.next();
                        Long chain_id = chainsE.getChain_id();
                        if (ChainsConstant.isSolanaChain(chain_id)) {
                            chains = chainsE;
                            break;
                        }
                    }
                }
                Chains chainsE2 = chains;
                if (chainsE2 != null) {
                    String public_rpc = chainsE2.getPublic_rpc();
                    // A missing RPC is stored as an empty string, so in the example B overwrites
                    // sol_rpc_url with an empty value. When no Solana chain is found, or the list
                    // is null, the stored URL is left unchanged.
                    if (public_rpc == null) {
                        public_rpc = "";
                    }
                    SpUtils.Companion.getInstance().putValue(public_rpc, "sol_rpc_url");
                }
                // The sync is queued even for a null list. Its success and error callbacks do
                // nothing, so failures never reach this task.
                ChainsRepository.Companion.get().runTransactionAsync((Function1) new SyncTask(this.list, 2),
                        () -> Unit.INSTANCE, e -> Unit.INSTANCE);
                return;
        }
    }
}
