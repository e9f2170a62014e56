/*
 * Handles two toolbar actions of the QR scan screen, chosen by index: 0 launches an image picker
 * for a picture to scan, and any other value switches the flashlight on or off and swaps its icon
 * to match.
 */
package app.scan;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import io.token.talk.base.module.zxing.ScanQrCodeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ScanToolbarAction implements Function0 {
    public final int index;
    public final ScanQrCodeActivity activity;

    public ScanToolbarAction(ScanQrCodeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        ScanQrCodeActivity activity = this.activity;
        switch (index) {
            case 0:
                {
                    // Pick an image from the gallery to scan
                    Uri uri;
                    Intent intent = new Intent("android.intent.action.PICK",
                            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(uri, "image/*");
                    // The activity's pickImageRequestCode tags the request, so the picked image
                    // can be matched to it when the result comes back to the activity.
                    activity.startActivityForResult(intent, activity.pickImageRequestCode);
                    return Unit.INSTANCE;
                }
            default:
                // Toggle the flashlight and its icon
                if (activity.flashOn) {
                    activity.getBinding().zxingView.closeFlashlight();
                    activity.getBinding().ivFlash
                            .setImageResource(io.token.talk.base.module.R.mipmap.icon_flash_open);
                } else {
                    activity.getBinding().zxingView.openFlashlight();
                    activity.getBinding().ivFlash
                            .setImageResource(io.token.talk.base.module.R.mipmap.icon_flash_close);
                }
                // The flag is flipped only after the branch, because the branch reads its old
                // value to decide whether to close or open.
                activity.flashOn ^= true;
                return Unit.INSTANCE;
        }
    }
}
