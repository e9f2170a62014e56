/*
 * Receives one loaded page of invite records for the invite-records activity. It merges the
 * records into the activity's list, updates the paging fields, refreshes the adapter and shows the
 * empty text when nothing is held. When refresh is true the old list is cleared first; otherwise
 * the new records are appended.
 */
package io.token.talk.mine;

import android.view.View;

import io.token.talk.base.business.network.entity.account.InviteRecordsResponse;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class InviteRecordsLoadCallback implements Function1 {
    public final InviteRecordsActivity activity;
    public final boolean refresh;

    public InviteRecordsLoadCallback(InviteRecordsActivity inviteRecordsActivity, boolean z) {
        this.activity = inviteRecordsActivity;
        this.refresh = z;
    }

    @Override
    public final Object invoke(Object obj) {
        InviteRecordsResponse response = (InviteRecordsResponse) obj;
        InviteRecordsActivity activity = this.activity;
        boolean z = this.refresh;
        // A null response or null record list is treated as an empty page, so loading is still
        // cleared and the view still updates.
        List records = null;
        activity.loading = false;
        ArrayList list = activity.records;
        if (response != null) {
            records = response.getRecords();
        }
        if (records == null) {
            records = EmptyList.INSTANCE;
        }
        if (z) {
            list.clear();
        }
        list.addAll(records);
        // page becomes the total number of records held, e.g. 20 already loaded plus 20 new gives
        // 40.
        activity.page = list.size();
        // A page shorter than pageSize means the end was reached, e.g. pageSize 20 with 7 records
        // gives false; an empty page gives false whenever pageSize is positive.
        activity.hasMore = records.size() >= activity.pageSize;
        activity.adapter.notifyDataSetChanged();
        activity.getBinding().tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
