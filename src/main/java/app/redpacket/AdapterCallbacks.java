/*
 * Decides list item view types for two multi-item adapters and also stands in as an input filter
 * callback. Each branch maps an item to 0 or 1, so the adapter picks one of two layouts per row.
 */
package app.redpacket;

import android.text.TextUtils;

import com.app.common.utils.InputFilterEnCh;
import com.chad.library.adapter4.BaseMultiItemAdapter;

import io.token.talk.base.business.network.entity.chat.ChatHistoryEntity;
import io.token.talk.base.business.network.entity.wallet.FundHistoryItem;
import io.token.talk.im.activity.adapter.ChatHistoryAdapter;

import java.util.List;

/**
 * One class serves two callback interfaces; type picks the branch, so each instance is only
 * meaningful through the interface its type belongs to.
 */
public final class AdapterCallbacks implements InputFilterEnCh.onCallBackListener, BaseMultiItemAdapter.OnItemViewTypeListener {
    public final int type;

    public AdapterCallbacks(int i) {
        this.type = i;
    }

    @Override // com.app.common.utils.InputFilterEnCh.onCallBackListener
    public final void call(int first, int second) {
    }

    @Override // com.chad.library.adapter4.BaseMultiItemAdapter.OnItemViewTypeListener
    public final int onItemViewType(int position, List list) {
        switch (this.type) {
            case 1:
                if (!TextUtils.isEmpty(((FundHistoryItem) list.get(position)).getChange_type())) {
                    return 1;
                }
                return 0;
            default:
                int defaultType = ChatHistoryAdapter.defaultType;
                if (!((ChatHistoryEntity) list.get(position)).isSessionModel()) {
                    return 0;
                }
                return 1;
        }
    }

}
