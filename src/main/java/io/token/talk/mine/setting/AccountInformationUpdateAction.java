/*
 * Applies an edited profile value, held in text, to AccountInformationActivity, chosen by kind:
 * kind 0 treats it as the user name, kind 1 as an avatar image source, and any other kind as the
 * introduction. The name and introduction paths update the on-screen text, then load the cached
 * UserCenterInfo through TTUtils, change one field and save it back, so the screen and the stored
 * profile stay in step. The invoke argument is ignored; only the captured text is used.
 */
package io.token.talk.mine.setting;

import androidx.fragment.app.FragmentActivity;

import com.app.common.image.ImageLoadUtils;
import com.makeramen.roundedimageview.RoundImageView;

import io.token.talk.base.business.network.entity.account.UserCenterInfo;
import io.token.talk.base.module.TTUtils;
import io.token.talk.mine.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AccountInformationUpdateAction implements Function1 {
    public final int kind;
    public final AccountInformationActivity activity;
    public final String text;

    public AccountInformationUpdateAction(AccountInformationActivity accountInformationActivity, String str, int kind) {
        this.kind = kind;
        this.activity = accountInformationActivity;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        AccountInformationActivity accountInformationActivity = this.activity;
        String str = this.text;
        switch (kind) {
            case 0: {
                accountInformationActivity.getBinding().tvName.setText(str);
                TTUtils.INSTANCE.getClass();
                // The stored info can be null. In that case the setter is skipped, but
                // saveUserCenterInfo is still called with whatever was loaded.
                UserCenterInfo loadCurrentUserCenterInfo = TTUtils.INSTANCE.loadCurrentUserCenterInfo();
                if (loadCurrentUserCenterInfo != null) {
                    loadCurrentUserCenterInfo.setUsername(str);
                }
                TTUtils.INSTANCE.saveUserCenterInfo(loadCurrentUserCenterInfo);
                return Unit.INSTANCE;
            }
            case 1: {
                ImageLoadUtils imageLoadUtils = ImageLoadUtils.INSTANCE;
                FragmentActivity mActivity = accountInformationActivity.getMActivity();
                RoundImageView roundImageView = accountInformationActivity.getBinding().rivAvatar;
                imageLoadUtils.getClass();
                // Loads the image into the rivAvatar view through ImageLoadUtils.loadSized,
                // passing the icon_avatar mipmap and 60 as its last two arguments; no stored
                // profile field is touched on this path.
                imageLoadUtils.loadSized(mActivity, str, roundImageView, R.mipmap.icon_avatar, 60);
                return Unit.INSTANCE;
            }
            default: {
                accountInformationActivity.getBinding().tvIntroduction.setText(str);
                TTUtils.INSTANCE.getClass();
                UserCenterInfo loadCurrentUserCenterInfo = TTUtils.INSTANCE.loadCurrentUserCenterInfo();
                if (loadCurrentUserCenterInfo != null) {
                    loadCurrentUserCenterInfo.setBio(str);
                }
                TTUtils.INSTANCE.saveUserCenterInfo(loadCurrentUserCenterInfo);
                return Unit.INSTANCE;
            }
        }
    }
}
