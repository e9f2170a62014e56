/*
 * Handles one loaded page of wallet history for either of two list screens, chosen by kind: 0 for
 * TransactionHistoryActivity, any other value for FundHistoryActivity. invoke receives the page's
 * response and records each new day in the activity's list of dates already seen. It places one
 * header entry before the first record of each new day and passes the result and a has-more flag
 * to the activity's onDataLoaded. Because the date list lives on the activity and is cleared only
 * for page 1, a day that continues onto a later page gets no second header.
 */
package io.token.talk.wallet.activity;

import com.app.common.utils.DateUtils;

import io.token.talk.base.business.base.pull.BaseMultiItemListActivity;
import io.token.talk.base.business.network.entity.wallet.FundHistoryItem;
import io.token.talk.base.business.network.entity.wallet.TransactionList;
import io.token.talk.base.business.network.entity.wallet.TransactionsHistory;
import io.token.talk.wallet.fund.FundHistoryActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class HistoryPageCallback implements Function1 {
    public final int kind;
    public final BaseMultiItemListActivity activity;
    public final int page;
    public final int pageSize;

    /**
     * Sets kind 1, which invoke handles in its default branch.
     */
    public HistoryPageCallback(int page, FundHistoryActivity fundHistoryActivity, int pageSize) {
        this.kind = 1;
        this.page = page;
        this.activity = fundHistoryActivity;
        this.pageSize = pageSize;
    }

    public HistoryPageCallback(TransactionHistoryActivity activity, int page, int pageSize) {
        this.kind = 0;
        this.activity = activity;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final Object invoke(Object obj) {
        int pageSize = this.pageSize;
        BaseMultiItemListActivity baseMultiItemListActivity = this.activity;
        int page = this.page;
        switch (this.kind) {
            case 0: {
                TransactionsHistory transactionsHistory = (TransactionsHistory) obj;
                TransactionHistoryActivity transactionHistoryActivity = (TransactionHistoryActivity) baseMultiItemListActivity;
                List rawList = null;
                List resultList;
                // The response cursor is saved on the activity as lastTxHash; a null response or
                // cursor stores an empty string.
                String cursor = transactionsHistory != null ? transactionsHistory.getCursor() : null;
                if (cursor == null) {
                    cursor = "";
                }
                transactionHistoryActivity.lastTxHash = cursor;
                // transactionList on the activity holds the formatted date strings that already
                // have a header, not transactions.
                ArrayList dates = transactionHistoryActivity.transactionList;
                if (page == 1) {
                    dates.clear();
                }
                if (transactionsHistory != null) {
                    rawList = transactionsHistory.getTransaction_list();
                }
                if (rawList == null || rawList.isEmpty()) {
                    resultList = EmptyList.INSTANCE;
                } else {
                    // Insert a date header item before the first transaction of each day
                    ArrayList grouped = new ArrayList();
                    resultList = grouped;
                    Iterator it = rawList.iterator();
                    while (it.hasNext()) {
                        TransactionList transactionList = (TransactionList) it.next();
                        DateUtils dateUtils = DateUtils.INSTANCE;
                        String tx_time = transactionList.getTx_time();
                        // tx_time is handed to the formatter as a number without scaling and
                        // throws NumberFormatException if it is not numeric; a missing time
                        // formats 0.
                        String date = dateUtils.formatTime(tx_time != null ? Long.parseLong(tx_time) : 0L, "yyyy-MM-dd");
                        if (!dates.contains(date)) {
                            dates.add(date);
                            // The header carries the date and an empty hash, which is how
                            // TransactionItemTypeListener gives it view type 0.
                            TransactionList header = new TransactionList();
                            header.setTx_time(date);
                            header.setTx_hash("");
                            grouped.add(header);
                        }
                        transactionList.setTx_time(date);
                        grouped.add(transactionList);
                    }
                }
                // Headers count toward the size: with pageSize 20, 19 records spread over 2 new
                // days give 21 entries and hasMore is true, while an empty page always gives
                // false.
                boolean hasMore = !resultList.isEmpty() && resultList.size() >= pageSize;
                transactionHistoryActivity.onDataLoaded(resultList, hasMore);
                return Unit.INSTANCE;
            }
            default: {
                FundHistoryActivity fundHistoryActivity = (FundHistoryActivity) baseMultiItemListActivity;
                ArrayList dates = fundHistoryActivity.items;
                // The fund response is the record list itself; null is treated as empty.
                List list = (List) obj;
                if (page == 1) {
                    dates.clear();
                }
                List resultList;
                if (list != null && !list.isEmpty()) {
                    // Insert a date header item before the first record of each day
                    ArrayList grouped = new ArrayList();
                    resultList = grouped;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        FundHistoryItem fundHistoryItem = (FundHistoryItem) it.next();
                        Long created_at = fundHistoryItem.getCreated_at();
                        // created_at is multiplied by 1000 before formatting, unlike tx_time
                        // above, so 1700000000 becomes 1700000000000; null counts as 0.
                        long createdMillis = (created_at != null ? created_at.longValue() : 0L) * 1000;
                        String formatTime = DateUtils.INSTANCE.formatTime(createdMillis, "yyyy/MM/dd");
                        // Fund dates use the yyyy/MM/dd pattern and the activity's items list as
                        // the record of seen dates; the header again has an empty tx_hash.
                        if (!dates.contains(formatTime)) {
                            dates.add(formatTime);
                            FundHistoryItem header = new FundHistoryItem();
                            header.setTime(formatTime);
                            header.setTx_hash("");
                            grouped.add(header);
                        }
                        fundHistoryItem.setTime(formatTime);
                        grouped.add(fundHistoryItem);
                    }
                } else {
                    resultList = EmptyList.INSTANCE;
                }
                boolean hasMore = !resultList.isEmpty() && resultList.size() >= pageSize;
                fundHistoryActivity.onDataLoaded(resultList, hasMore);
                return Unit.INSTANCE;
            }
        }
    }
}
