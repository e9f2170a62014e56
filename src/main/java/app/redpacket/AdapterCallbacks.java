package app.redpacket;

import android.text.TextUtils;

import com.app.common.utils.InputFilterEnCh;
import com.chad.library.adapter4.BaseMultiItemAdapter;

import io.token.talk.base.business.network.entity.chat.ChatHistoryEntity;
import io.token.talk.base.business.network.entity.wallet.FundHistoryItem;
import io.token.talk.base.module.im.tools.redpacket.RedPacketOrdinaryFragment;
import io.token.talk.im.activity.adapter.ChatHistoryAdapter;
import io.token.talk.wallet.fund.FundHistoryActivity;

import java.util.List;

import wallet.core.java.GenericPhantomReference;
import wallet.core.jni.Account;
import wallet.core.jni.AnyAddress;
import wallet.core.jni.BitcoinAddress;
import wallet.core.jni.BitcoinScript;
import wallet.core.jni.CryptoBoxPublicKey;
import wallet.core.jni.CryptoBoxSecretKey;
import wallet.core.jni.DataVector;
import wallet.core.jni.DerivationPath;
import wallet.core.jni.DerivationPathIndex;
import wallet.core.jni.EthereumAbiFunction;
import wallet.core.jni.FIOAccount;
import wallet.core.jni.GroestlcoinAddress;
import wallet.core.jni.HDWallet;
import wallet.core.jni.NEARAccount;
import wallet.core.jni.NervosAddress;
import wallet.core.jni.PrivateKey;
import wallet.core.jni.PublicKey;
import wallet.core.jni.SegwitAddress;
import wallet.core.jni.SolanaAddress;
import wallet.core.jni.StoredKey;

/**
 * One class serves three callback interfaces; type picks the branch, so each instance is only
 * meaningful through the interface its type belongs to.
 */
public final class AdapterCallbacks implements InputFilterEnCh.onCallBackListener, BaseMultiItemAdapter.OnItemViewTypeListener, GenericPhantomReference.OnDeleteCallback {
    public final int type;

    public AdapterCallbacks(int i) {
        this.type = i;
    }

    @Override // com.app.common.utils.InputFilterEnCh.onCallBackListener
    public final void call(int first, int second) {
        RedPacketOrdinaryFragment.Companion companion = RedPacketOrdinaryFragment.Companion;
    }

    /**
     * Type 1 reads fund history rows, any other type chat history rows; list items must be of that
     * class or the cast throws.
     */
    @Override // com.chad.library.adapter4.BaseMultiItemAdapter.OnItemViewTypeListener
    public final int onItemViewType(int position, List list) {
        switch (this.type) {
            case 1:
                int fallbackIndex = FundHistoryActivity.FundHistoryAdapter.FALLBACK_INDEX;
                // Rows with a non-empty change_type use view type 1, rows with null or empty
                // change_type use 0.
                if (!TextUtils.isEmpty(((FundHistoryItem) list.get(position)).getChange_type())) {
                    return 1;
                }
                return 0;
            default:
                int defaultType = ChatHistoryAdapter.defaultType;
                // Session model rows use view type 1, all other chat rows 0.
                if (!((ChatHistoryEntity) list.get(position)).isSessionModel()) {
                    return 0;
                }
                return 1;
        }
    }

    /**
     * Receives a native handle once its wrapper is gone; the handle must be freed by the class it
     * came from, so type has to match that wrapper.
     */
    @Override // wallet.core.java.GenericPhantomReference.OnDeleteCallback
    public final void nativeDelete(long handle) {
        switch (this.type) {
            case 3:
                Account.nativeDelete(handle);
                return;
            case 4:
                AnyAddress.nativeDelete(handle);
                return;
            case 5:
                BitcoinAddress.nativeDelete(handle);
                return;
            case 6:
                BitcoinScript.nativeDelete(handle);
                return;
            case 7:
                CryptoBoxPublicKey.nativeDelete(handle);
                return;
            case 8:
                CryptoBoxSecretKey.nativeDelete(handle);
                return;
            case 9:
                DataVector.nativeDelete(handle);
                return;
            case 10:
                DerivationPath.nativeDelete(handle);
                return;
            case 11:
                DerivationPathIndex.nativeDelete(handle);
                return;
            case 12:
                EthereumAbiFunction.nativeDelete(handle);
                return;
            case 13:
                FIOAccount.nativeDelete(handle);
                return;
            case 14:
                GroestlcoinAddress.nativeDelete(handle);
                return;
            case 15:
                HDWallet.nativeDelete(handle);
                return;
            case 16:
                NEARAccount.nativeDelete(handle);
                return;
            case 17:
                NervosAddress.nativeDelete(handle);
                return;
            case 18:
                PrivateKey.nativeDelete(handle);
                return;
            case 19:
                PublicKey.nativeDelete(handle);
                return;
            case 20:
                SegwitAddress.nativeDelete(handle);
                return;
            case 21:
                SolanaAddress.nativeDelete(handle);
                return;
            // Every type outside 3 to 21, including 0 to 2, frees the handle as a StoredKey.
            default:
                StoredKey.nativeDelete(handle);
                return;
        }
    }
}
