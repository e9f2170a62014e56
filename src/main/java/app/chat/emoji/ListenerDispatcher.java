/*
 * One class implements seven unrelated callback interfaces and holds a single untyped target. Only
 * onClick reads type to choose a branch. Every other callback ignores type and casts target
 * straight to the class it needs: a moment-post activity for the length counter, a UserInfo for
 * the Realm write, an EventListener for the OkHttp factory, a search activity for conversation
 * results, an uploader for cancellation and a giveaway list activity for activity results. Each
 * instance therefore works only when registered as the callback that matches the target it was
 * built with.
 */
package app.chat.emoji;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.app.common.utils.InputFilterEnCh;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.raldazo.im.JIM;
import com.raldazo.im.JIMConst;
import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.internal.uploader.QiNiuUploader;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.SearchConversationsResult;
import com.raldazo.im.model.UserInfo;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.storage.UpCancellationSignal;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.token.talk.base.business.im.conversation.SessionType;
import io.token.talk.base.business.network.entity.ImageEntity;
import io.token.talk.base.business.network.entity.UserItem;
import io.token.talk.base.business.network.entity.chat.ChatHistoryEntity;
import io.token.talk.base.business.network.entity.chat.GroupTopMember;
import io.token.talk.base.business.network.entity.chat.MembersType;
import io.token.talk.base.business.network.entity.moment.LikeUsers;
import io.token.talk.base.business.network.entity.wallet.FundOptionsChains;
import io.token.talk.base.business.picture.PictureSelector;
import io.token.talk.base.business.realm.repository.UserRepository;
import io.token.talk.base.business.realm.table.RmChains;
import io.token.talk.base.business.realm.table.RmUser;
import io.token.talk.base.business.utils.ViewUtils;
import io.token.talk.base.business.widget.adapter.PhotoLikeAdapter;
import io.token.talk.base.module.arouter.RouterMine;
import io.token.talk.base.module.base.BaseUpLoadActivity;
import io.token.talk.base.module.dialog.ChoiceChainDialogFragment;
import io.token.talk.base.module.dialog.ChoiceGasFeeDialogFragment;
import io.token.talk.base.module.im.activity.UserListActivity;
import io.token.talk.base.module.im.input.widget.emoji.EmojiViewFragment;
import io.token.talk.base.module.im.tools.giveaway.GiveawayListActivity;
import io.token.talk.base.module.web.WebViewMoreDialogFragment;
import io.token.talk.im.activity.GroupSetAdminActivity;
import io.token.talk.im.activity.GroupSettingActivity;
import io.token.talk.im.activity.SearchMessageActivity;
import io.token.talk.mine.setting.ChatBackgroundActivity;
import io.token.talk.moment.MomentDetailsActivity;
import io.token.talk.moment.MomentPushActivity;
import io.token.talk.moment.widget.MomentTextView;
import io.token.talk.resource.emoji.EmojiBean;
import io.token.talk.wallet.fund.FundChoiceChainDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

public final class ListenerDispatcher implements BaseQuickAdapter.OnItemClickListener, InputFilterEnCh.onCallBackListener, Realm.Transaction, ActivityResultCallback, IMessageManager.ISearchConversationWithMessageContentCallback, EventListener.Factory, UpCancellationSignal {
    // Selects which of the bundled callbacks runs
    public final int type;
    /**
     * The runtime class of this object must match the cast in whichever method is called. Any
     * other object makes that method throw ClassCastException.
     */
    public final Object target;

    public ListenerDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Handled types are 0, 1, 2, 3, 4, 6, 9, 10, 11, 14 and 15. Any other value, including 5, 7,
     * 8, 12 and 13, falls into the default branch, which casts target to
     * ChoiceGasFeeDialogFragment.
     */
    @Override // com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
    public final void onClick(BaseQuickAdapter adapter, View view, int i) {
        EmojiBean emojiBean;
        RmChains rmChains;
        FundOptionsChains fundOptionsChains;
        String userCode;
        GroupTopMember groupTopMember;
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                EmojiViewFragment emojiFragment = (EmojiViewFragment) obj;
                EmojiViewFragment.Companion companion = EmojiViewFragment.Companion;
                BaseQuickAdapter baseQuickAdapter = emojiFragment.getAdapter();
                Function3 function3 = emojiFragment.getCallback();
                // The emoji callback is always invoked, even with no adapter or no item at
                // position i. In that case it gets null with the same 1 and FALSE arguments, so
                // the receiver must accept a null emoji.
                if (baseQuickAdapter == null || (emojiBean = (EmojiBean) baseQuickAdapter.getItem(i)) == null) {
                    function3.invoke(null, 1, Boolean.FALSE);
                    return;
                } else {
                    function3.invoke(emojiBean, 1, Boolean.FALSE);
                    return;
                }
            case 1:
                // All of the web dialog's menu handling lives in that fragment; this branch only
                // forwards the adapter, view and position.
                WebViewMoreDialogFragment.onMoreItemClick((WebViewMoreDialogFragment) obj, adapter, view, i);
                return;
            case 2:
                ChatBackgroundActivity backgroundActivity = (ChatBackgroundActivity) obj;
                String item = backgroundActivity.getAdapter().getItem(i);
                // A missing item becomes an empty string, so backgroundUrl is never set to null.
                if (item == null) {
                    item = "";
                }
                backgroundActivity.backgroundUrl = item;
                // The whole list is redrawn because the previously chosen row and the new one can
                // sit at any positions. The title's right-hand action is then enabled so the
                // choice can be saved.
                backgroundActivity.getAdapter().notifyDataSetChanged();
                backgroundActivity.setTitleRightEnabled(true);
                return;
            case 3:
                MomentDetailsActivity detailsActivity = (MomentDetailsActivity) obj;
                // The raw adapter position is passed on; the activity decides which comment it
                // refers to.
                detailsActivity.replyComment(i);
                return;
            case 4:
                PhotoLikeAdapter likeAdapter = (PhotoLikeAdapter) obj;
                int i5 = MomentDetailsActivity.TYPE_HEADER;
                LikeUsers item2 = likeAdapter.getItem(i);
                // A position with no liker item does nothing.
                if (item2 != null) {
                    RouterMine routerMine = RouterMine.INSTANCE;
                    userCode = String.valueOf(item2.getUser_code());
                    routerMine.getClass();
                    // The empty second argument is the only difference from cases 10 and 11, which
                    // pass the group's targetId there.
                    routerMine.openUserCenter(userCode, "");
                    return;
                }
                return;
            case 6:
                List<ImageEntity> images = (List) obj;
                int i7 = MomentTextView.DEFAULT_MAX;
                PictureSelector.INSTANCE.getClass();
                // The URLs keep the order of the images, so the clicked position i picks the same
                // picture in the preview. The capacity equals the list size because the list is a
                // Collection.
                ArrayList urls = new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10));
                for (ImageEntity imageEntity : images) {
                    urls.add(imageEntity.getUrl());
                }
                PictureSelector.previewPaths(i, urls);
                return;
            case 9:
                FundChoiceChainDialogFragment fundFragment = (FundChoiceChainDialogFragment) obj;
                fundOptionsChains = (FundOptionsChains) ((FundChoiceChainDialogFragment.ChainAdapter) fundFragment.getChainAdapter()).getItem(i);
                // A position with no chain item is ignored and the dialog stays open. Otherwise
                // the chain is reported first and the dialog is dismissed afterwards.
                if (fundOptionsChains == null) {
                    return;
                }
                fundFragment.getOnChainSelected().invoke(fundOptionsChains);
                fundFragment.dismiss();
                return;
            case 10:
                GroupSetAdminActivity adminActivity = (GroupSetAdminActivity) obj;
                UserItem item3 = adminActivity.getAdapter().getItem(i);
                RouterMine routerMine2 = RouterMine.INSTANCE;
                // The user code is turned into a String whatever its type, then the user center is
                // opened with the activity's targetId.
                userCode = String.valueOf(item3 != null ? item3.getUser_code() : null);
                String targetId = adminActivity.targetId;
                routerMine2.getClass();
                routerMine2.openUserCenter(userCode, targetId);
                return;
            case 11:
                GroupSettingActivity settingActivity = (GroupSettingActivity) obj;
                groupTopMember = (GroupTopMember) ((GroupSettingActivity.MembersAdapter) settingActivity.adapterLazy.getValue()).getItem(i);
                if (groupTopMember == null) {
                    return;
                }
                // The member type picks the action. -1 opens the member list in delete mode, 1
                // opens it in add mode, both with request code 104, and any other value opens that
                // member's user center.
                int type = groupTopMember.getType();
                if (type == -1) {
                    UserListActivity.Companion companion5 = UserListActivity.Companion;
                    FragmentActivity mActivity = settingActivity.getMActivity();
                    String targetId2 = settingActivity.targetId;
                    MembersType memberType = MembersType.MEMBER_DELETE;
                    companion5.getClass();
                    companion5.start(mActivity, targetId2, memberType, 104);
                    return;
                }
                if (type != 1) {
                    RouterMine routerMine3 = RouterMine.INSTANCE;
                    String user_code = groupTopMember.getUser_code();
                    String targetId3 = settingActivity.targetId;
                    routerMine3.getClass();
                    routerMine3.openUserCenter(user_code, targetId3);
                    return;
                }
                UserListActivity.Companion companion7 = UserListActivity.Companion;
                FragmentActivity mActivity2 = settingActivity.getMActivity();
                String targetId4 = settingActivity.targetId;
                MembersType memberType2 = MembersType.MEMBER_ADD;
                companion7.getClass();
                companion7.start(mActivity2, targetId4, memberType2, 104);
                return;
            case 14:
                BaseUpLoadActivity uploadActivity = (BaseUpLoadActivity) obj;
                List items = uploadActivity.getMPhotoAdapter().getItems();
                ArrayList arrayList = new ArrayList();
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // Only media whose custom data is non-empty are put in the preview list. The
                    // clicked position i is passed through unchanged.
                    if (!TextUtils.isEmpty(((LocalMedia) next).getCustomData())) {
                        arrayList.add(next);
                    }
                }
                PictureSelector pictureSelector = PictureSelector.INSTANCE;
                FragmentActivity mActivity3 = uploadActivity.getMActivity();
                pictureSelector.getClass();
                PictureSelector.startPreview(mActivity3, arrayList, i);
                return;
            case 15:
                ChoiceChainDialogFragment chainFragment = (ChoiceChainDialogFragment) obj;
                rmChains = (RmChains) ((ChoiceChainDialogFragment.ChainAdapter) chainFragment.getChainAdapter()).getItem(i);
                if (rmChains == null) {
                    return;
                }
                // Only the chain's id is handed to the listener, not the whole RmChains object.
                chainFragment.getOnChainSelected().invoke(rmChains.getId());
                chainFragment.dismiss();
                return;
            default:
                ChoiceGasFeeDialogFragment gasFeeFragment = (ChoiceGasFeeDialogFragment) obj;
                ChoiceGasFeeDialogFragment.SuggestedGasFeesItemOb suggestedGasFeesItemOb = (ChoiceGasFeeDialogFragment.SuggestedGasFeesItemOb) ((ChoiceGasFeeDialogFragment.ListItemAdapter) gasFeeFragment.getFeeAdapter()).getItem(i);
                if (suggestedGasFeesItemOb == null) {
                    return;
                }
                // The listener gets both the inner fee item and its wrapper. The dialog is then
                // closed, and a null item leaves it open.
                gasFeeFragment.getOnFeeSelected().invoke(suggestedGasFeesItemOb.getItem(), suggestedGasFeesItemOb);
                gasFeeFragment.dismiss();
                return;
        }
    }

    /**
     * Refreshes the character counter as "current length/limit" from the content field, with i as
     * the limit; for example, 25 typed characters and i = 500 show "25/500". The second argument
     * is not used.
     */
    @Override // com.app.common.utils.InputFilterEnCh.onCallBackListener
    public final void call(int i, int i2) {
        MomentPushActivity activity = (MomentPushActivity) this.target;
        int i3 = MomentPushActivity.DEFAULT_VALUE;
        TextView textView = activity.getBinding().tvFontCount;
        CharSequence text = activity.getBinding().etContent.getText();
        textView.setText(((text != null ? Integer.valueOf(text.length()) : null) + "") + "/" + i);
    }

    /**
     * Upsert of one RmUser keyed by the UserInfo's user id, run inside a Realm write transaction.
     * The id is matched case-sensitively, and a missing row is created with that id as primary
     * key, so repeated calls for the same user update one row and never add a duplicate.
     */
    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        UserInfo it = (UserInfo) this.target;
        UserRepository.Companion companion = UserRepository.Companion;
        RealmQuery w = realm.where(RmUser.class);
        w.equalTo("id", it.getUserId(), Case.SENSITIVE);
        RmUser rmUser = (RmUser) w.findFirst();
        if (rmUser == null) {
            rmUser = (RmUser) realm.createObject(RmUser.class, it.getUserId());
        }
        if (rmUser != null) {
            // Null name and portrait are stored as empty strings, so these fields are always
            // overwritten.
            String userName = it.getUserName();
            if (userName == null) {
                userName = "";
            }
            rmUser.setName(userName);
        }
        if (rmUser != null) {
            String portrait = it.getPortrait();
            if (portrait == null) {
                portrait = "";
            }
            rmUser.setAvatar(portrait);
        }
        // The alias is written only when the incoming alias is non-empty, so an empty or null
        // alias keeps the value already stored instead of clearing it.
        if (!TextUtils.isEmpty(it.getAlias()) && rmUser != null) {
            String alias = it.getAlias();
            if (alias == null) {
                alias = "";
            }
            rmUser.setAlias(alias);
        }
        if (rmUser != null) {
            rmUser.setHashCode(it.getHashCode());
        }
        if (rmUser != null) {
            realm.insertOrUpdate(rmUser);
        }
    }

    @Override // okhttp3.EventListener.Factory
    public final EventListener create(Call call) {
        // Every call gets a listener from a factory wrapping this one EventListener, so all calls
        // report to that same instance.
        EventListener eventListener = (EventListener) this.target;
        return _UtilJvmKt.asFactory(eventListener).create(call);
    }

    /**
     * Turns a conversation search into list rows: it hides the progress indicator, drops unusable
     * results, builds a ChatHistoryEntity for each remaining result and shows an empty view when
     * none remain.
     */
    @Override // com.raldazo.im.interfaces.IMessageManager.ISearchConversationWithMessageContentCallback
    public final void onComplete(List searchConversationsResults) {
        SearchMessageActivity activity = (SearchMessageActivity) this.target;
        activity.getBinding().searchView.setProgressGone();
        // Removal goes through the iterator, so the list is filtered in place without a
        // ConcurrentModificationException. Results with no conversation info, no conversation or a
        // notice conversation id are dropped, and the caller's list is changed.
        Iterator it = searchConversationsResults.iterator();
        while (it.hasNext()) {
            SearchConversationsResult searchConversationsResult = (SearchConversationsResult) it.next();
            if (searchConversationsResult.getConversationInfo() == null || searchConversationsResult.getConversationInfo().getConversation() == null || SessionType.Companion.isNotice(searchConversationsResult.getConversationInfo().getConversation().getConversationId())) {
                it.remove();
            }
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(searchConversationsResults, 10));
        for (SearchConversationsResult searchConversationsResult2 : (List<SearchConversationsResult>) searchConversationsResults) {
            // Only a result with exactly one match looks up that message, synchronously, so the
            // row can show it. Results with other match counts pass null as the message.
            List<Message> searchMessageInConversation = searchConversationsResult2.getMatchedCount() == 1 ? JIM.getInstance().getMessageManager().searchMessageInConversation(searchConversationsResult2.getConversationInfo().getConversation(), activity.keyword, 1, 0L, JIMConst.PullDirection.OLDER) : null;
            ChatHistoryEntity.Companion companion = ChatHistoryEntity.Companion;
            String keyword = activity.keyword;
            Message message = searchMessageInConversation != null ? (Message) CollectionsKt.firstOrNull(searchMessageInConversation) : null;
            arrayList.add(companion.fromSearchResult(keyword, searchConversationsResult2, message));
        }
        activity.getAdapter().submitList(arrayList);
        // A non-empty result clears any state view. An empty one shows the default empty view
        // built from the activity.
        if (!arrayList.isEmpty()) {
            activity.getAdapter().setStateView(null);
        } else {
            BaseQuickAdapter adapter = activity.getAdapter();
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            FragmentActivity mActivity = activity.getMActivity();
            viewUtils.getClass();
            adapter.setStateView(ViewUtils.createDefaultEmptyView(mActivity));
        }
    }

    /**
     * Always answers false, so the Qiniu upload is never reported as cancelled through this
     * signal.
     */
    @Override // com.qiniu.android.storage.UpCancellationSignal
    public final boolean isCancelled() {
        ((QiNiuUploader) this.target).getClass();
        return false;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        GiveawayListActivity activity = (GiveawayListActivity) this.target;
        // The result object is expected to be an ActivityResult; any other object throws
        // ClassCastException.
        ActivityResult it = (ActivityResult) obj;
        // Only a successful result triggers both the local refresh and the network refresh.
        if (it.getResultCode() == Activity.RESULT_OK) {
            activity.onRefresh();
            activity.onRefreshNet();
        }
    }
}
