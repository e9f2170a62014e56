/*
 * Callback for GroupJoinTypeActivity that either starts the wallet's asset chooser or, for any
 * kind other than 0, dismisses the activity's progress indicator. Kind 0 first registers a
 * GroupJoinTypeClickAction of kind 1 on the shared ChoiceCallback, then opens the chooser with an
 * ASSET_CHOICE request.
 */
package app.chat.handler;

import io.token.talk.base.module.arouter.RouterWallet;
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum;
import io.token.talk.base.module.intent.ChoiceCallback;
import io.token.talk.base.module.intent.IntentChoiceAsset;
import io.token.talk.im.activity.GroupJoinTypeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupJoinAssetChoice implements Function0 {

    public GroupJoinAssetChoice(GroupJoinTypeActivity groupJoinTypeActivity, int i) {
        this.kind = i;
        this.activity = groupJoinTypeActivity;
    }

    public final int kind;
    public final GroupJoinTypeActivity activity;

    @Override
    public final Object invoke() {
        int i = this.kind;
        GroupJoinTypeActivity groupJoinTypeActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = GroupJoinTypeActivity.DEFAULT_ID;
                IntentChoiceAsset intentChoiceAsset = new IntentChoiceAsset();
                intentChoiceAsset.setType(ChoiceAssetTypeEnum.ASSET_CHOICE);
                // The callback is registered before openChoiceToken, so it is already in place
                // when the chosen asset is reported back.
                ChoiceCallback.INSTANCE.setCallback(new GroupJoinTypeClickAction(groupJoinTypeActivity, 1));
                RouterWallet.INSTANCE.openChoiceToken(intentChoiceAsset);
                return Unit.INSTANCE;
            default:
                int i3 = GroupJoinTypeActivity.DEFAULT_ID;
                groupJoinTypeActivity.dismissProgress();
                return Unit.INSTANCE;
        }
    }
}
