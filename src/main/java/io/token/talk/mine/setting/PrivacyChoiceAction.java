/*
 * Saves one privacy choice from PrivacyActivity into the current user's cached MineProfile: kind 0
 * copies privateChatChoice into can_msg_me, and any other kind copies joinGroupChoice into
 * can_invite_me_to_group. Each call looks up the profile by the user id from SpTokenTalkUtils,
 * changes one field and saves it through TTUtils. The choice is read from the activity when invoke
 * runs, not at construction, so it reflects the latest selection. The invoke argument is ignored.
 */
package io.token.talk.mine.setting;

import io.token.talk.base.business.network.entity.account.MineProfile;
import io.token.talk.base.business.network.entity.setting.ChoiceItem;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.TTUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrivacyChoiceAction implements Function1 {
    public final int kind;
    public final PrivacyActivity activity;

    public PrivacyChoiceAction(PrivacyActivity privacyActivity, int kind) {
        this.kind = kind;
        this.activity = privacyActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        PrivacyActivity privacyActivity = this.activity;
        switch (kind) {
            case 0: {
                TTUtils.INSTANCE.getClass();
                SpTokenTalkUtils.INSTANCE.getClass();
                MineProfile loadMineProfile = TTUtils.INSTANCE.loadMineProfile(SpTokenTalkUtils.getUserId());
                if (loadMineProfile != null) {
                    ChoiceItem choiceItem = privacyActivity.privateChatChoice;
                    // With no choice selected, the field is set to 0. A null profile skips the
                    // setter, but saveMineProfile still runs with null.
                    loadMineProfile.setCan_msg_me(choiceItem != null ? choiceItem.getType() : 0);
                }
                TTUtils.INSTANCE.saveMineProfile(loadMineProfile);
                return Unit.INSTANCE;
            }
            default: {
                TTUtils.INSTANCE.getClass();
                SpTokenTalkUtils.INSTANCE.getClass();
                MineProfile loadMineProfile = TTUtils.INSTANCE.loadMineProfile(SpTokenTalkUtils.getUserId());
                if (loadMineProfile != null) {
                    ChoiceItem choiceItem = privacyActivity.joinGroupChoice;
                    loadMineProfile.setCan_invite_me_to_group(choiceItem != null ? choiceItem.getType() : 0);
                }
                TTUtils.INSTANCE.saveMineProfile(loadMineProfile);
                return Unit.INSTANCE;
            }
        }
    }
}
