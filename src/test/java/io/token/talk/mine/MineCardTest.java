/*
 * Opens my card from the Mine tab's QR icon and compares it with the server's profile. The shown
 * nickname must equal user_name, and the QR bitmap, read back by decode, must equal share_url.
 * Saving the card must show the success string and insert a PNG through the content resolver.
 */
package io.token.talk.mine;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import io.token.talk.Servers;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My card, from the Mine tab's QR icon: the profile's name and a QR code of its share link; the card saved to the album. */
@RunWith(RobolectricTestRunner.class)
public class MineCardTest {
    @Test
    public void cardShowsTheProfileNameAndQr() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = MineFlow.mineTab();
            MineCardActivity card = (MineCardActivity) MineFlow.open(main, main.findViewById(io.token.talk.main.R.id.ivQrcode));
            JSONObject profile = s.call(AppCacheManager.getInstance().getToken(), "users/profile", null).getJSONObject("data");
            ImageView qr = card.findViewById(R.id.rivPhoto);
            // The QR is awaited as a RoundedDrawable because the cast below and decode both need
            // its source bitmap.
            assertTrue(Flow.await(() -> qr.getDrawable() instanceof RoundedDrawable));
            assertEquals(profile.getString("user_name"), ((TextView) card.findViewById(R.id.tvNickName)).getText().toString());
            assertEquals(profile.getString("share_url"), decode(((RoundedDrawable) qr.getDrawable()).getSourceBitmap()));

            // The save tap goes through MineFlow.open for its 600 ms pause before tapping; the
            // screen it returns is not used.
            MineFlow.open(card, card.findViewById(R.id.tvSavePicture));
            assertEquals(card.getString(R.string.picture_save_success), ShadowToast.getTextOfLatestToast());
            ContentValues saved = shadowOf(card.getContentResolver()).getInsertStatements().get(0).getContentValues();
            assertEquals("image/png", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
        }
    }

    /**
     * Reads a QR code with ZXing. Pixels are copied row by row with stride w into one int array;
     * for example, a 300 by 300 bitmap gives 90000 entries. The array becomes a luminance source,
     * HybridBinarizer turns it black and white, and PURE_BARCODE tells the reader the image holds
     * only the code. ZXing throws when no code is found, so a bad QR fails the test here.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }
}
