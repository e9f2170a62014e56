/*
 * Chooses the row type for a wallet transaction list: entries whose tx_hash is null or empty, the
 * date headers built by HistoryPageCallback, get type 0, and all others get type 1.
 */
package io.token.talk.wallet.activity;

import android.text.TextUtils;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import io.token.talk.base.business.network.entity.wallet.TransactionList;

import java.util.List;

public final class TransactionItemTypeListener implements BaseMultiItemAdapter.OnItemViewTypeListener<TransactionList> {
    @Override
    public final int onItemViewType(int position, List<? extends TransactionList> list) {
        // Items without a hash are date headers
        return TextUtils.isEmpty(list.get(position).getTx_hash()) ? 0 : 1;
    }
}
