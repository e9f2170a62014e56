/*
 * Delivers a loaded result to one of two targets, selected by type. Type 0 treats the target as a
 * CommunityActivity and hands it a page of list data. Every other type treats the target as a
 * MineFragment: it shows the profile and then stores it in two places, the user-center info and
 * the profile record.
 */
package io.token.talk.mine;

import io.token.talk.base.business.base.pull.BaseListPullLoadActivity;
import io.token.talk.base.business.network.entity.account.MineProfile;
import io.token.talk.base.business.network.entity.account.UserCenterInfo;
import io.token.talk.base.module.TTUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MineProfileCallback implements Function1 {
    public final int type;
    public final Object target;

    public MineProfileCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        // The target and the result must match the type given at construction; a mismatch throws a
        // ClassCastException on the casts below.
        switch (i) {
            case 0:
                BaseListPullLoadActivity activity = (CommunityActivity) obj2;
                List response = (List) obj;
                activity.showPageList(response);
                return Unit.INSTANCE;
            default:
                MineFragment fragment = (MineFragment) obj2;
                MineProfile profile = (MineProfile) obj;
                fragment.showProfile(profile);
                TTUtils.INSTANCE.getClass();
                // The saved user-center info is updated in place, or created empty when none is
                // stored. Only code, name, avatar and bio are replaced, so any other stored fields
                // keep their earlier values.
                UserCenterInfo oldMineProfile = TTUtils.INSTANCE.loadCurrentUserCenterInfo();
                if (oldMineProfile == null) {
                    oldMineProfile = new UserCenterInfo();
                }
                // A null profile sets these four fields to null instead of keeping the old values,
                // and null is also passed on to showProfile and saveMineProfile.
                oldMineProfile.setUser_code(profile != null ? profile.getUser_code() : null);
                oldMineProfile.setUsername(profile != null ? profile.getUser_name() : null);
                oldMineProfile.setAvatar(profile != null ? profile.getAvatar() : null);
                oldMineProfile.setBio(profile != null ? profile.getBio() : null);
                TTUtils.INSTANCE.saveUserCenterInfo(oldMineProfile);
                TTUtils.INSTANCE.saveMineProfile(profile);
                return Unit.INSTANCE;
        }
    }
}
