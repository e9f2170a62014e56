/*
 * Feeds links into the main screen and checks where each one goes, starting from a fresh login
 * whose stored config supplies the share host and customer id. A link reaches the screen through
 * onNewIntent, as an event posted on the bus, or as an ACTION_VIEW intent resolved through the
 * package manager as a browser would send it. Each must start the matching screen or show the
 * join-group dialog. A QR image picked from the album is routed as well: a Robolectric shadow
 * makes MediaStore return the real pixels of a PNG drawn from a ZXing matrix, so the scanner can
 * decode it. The next helper waits for a started intent on either the application or the starting
 * activity.
 */
package io.token.talk.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import app.session.SessionMenuHandler;
import com.app.common.utils.FastClickUtils;
import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.livebus.OpenDataEvent;
import io.token.talk.base.business.network.entity.SysConfigEntity;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.TTUtils;
import io.token.talk.base.module.dialog.JoinGroupDialogFragment;
import io.token.talk.base.module.intent.IntentChoiceAsset;
import io.token.talk.base.module.pop.PopMenuBean;
import io.token.talk.base.module.web.WebIntentInfo;
import io.token.talk.base.module.zxing.ScanQrCodeActivity;
import io.token.talk.mine.account.UserCenterActivity;
import io.token.talk.im.SessionFragment;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links and scanned data the main screen routes: an address, share links of a user (also posted as an OpenDataEvent) and a group, a web page; a QR picked from the album. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeepLinkTest.PickedImage.class)
public class DeepLinkTest {
    /** Robolectric answers every MediaStore image with a blank bitmap; this one has the picked image's pixels. */
    @Implements(MediaStore.Images.Media.class)
    public static class PickedImage {
        /**
         * Replaces the static MediaStore.Images.Media.getBitmap for every test in this class.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Reads whatever stream is registered for the URI on the content resolver shadow; pick
            // registers the PNG bytes there.
            try (InputStream in = resolver.openInputStream(uri)) {
                BufferedImage image = ImageIO.read(in);
                int w = image.getWidth(), h = image.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                // getRGB returns ARGB ints row by row with scan width w, the layout setPixels
                // expects, so every pixel copies as is; a 300×300 image is one array of 90000
                // ints.
                bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
                return bitmap;
            }
        }
    }

    /**
     * Used as the whole body of a tokentalk: link and expected back as the address in the
     * IntentChoiceAsset extra.
     */
    private static final String ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7";

    /** Logged in on the main screen, once the app config (with its share hosts) is stored. */
    private static MainActivity loggedIn(Servers servers) throws Exception {
        Flow.clean();
        // Set to true here, the opposite of ConfigRecommendTest's helper, so the value is fixed
        // whatever ran before in this JVM.
        AppCacheManager.getInstance().setDisplayRecommend(true);
        FragmentActivity guide = (FragmentActivity) Screens.launch();
        MainActivity main = (MainActivity) Screens.start(Flow.followTo(Flow.createWallet(guide, "246801"), MainActivity.class));
        // Share links are matched against the stored config's share host, so routing is tested
        // only once it is loaded.
        assertTrue(Flow.await(servers::configLoaded));
        return main;
    }

    /** The next screen the app starts. */
    private static Intent next(Activity from) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda keep the intent it found.
        Intent[] found = new Intent[1];
        // The application's queue is read first, then the activity's; getNextStartedActivity
        // removes what it returns, so successive calls see successive starts. The await's result
        // is ignored, so null comes back if nothing starts in time.
        Flow.await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null
                || (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    private static Intent link(MainActivity main, String uri) throws InterruptedException {
        // Called directly, as when a link arrives while the screen is already running.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        return next(main);
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        try (Servers servers = Servers.start()) {
            MainActivity main = loggedIn(servers);
            SysConfigEntity config = TTUtils.INSTANCE.loadSysConfig();
            // String.replace swaps every occurrence of http for tokentalk, so a host starting with
            // https becomes tokentalks.
            String share = config.getShare_host().get(0).replace("http", "tokentalk");

            // A bare address link carries no share host and goes to the asset choice screen.
            Intent choice = link(main, "tokentalk:" + ADDRESS);
            assertEquals("io.token.talk.wallet.assets.ChoiceTokenActivity", choice.getComponent().getClassName());
            assertEquals(ADDRESS, ((IntentChoiceAsset) choice.getSerializableExtra("choiceAsset")).getAddress());

            // The id is the customer id with a u in front; the userId extra must be the id without
            // it.
            Intent user = link(main, share + "/share?id=u" + config.getCustomer());
            assertEquals("io.token.talk.mine.account.UserCenterActivity", user.getComponent().getClassName());
            assertEquals(config.getCustomer(), user.getStringExtra("userId"));
            // The same user link, posted as an OpenDataEvent instead of an intent, must open the
            // same screen.
            LiveEventBus.get(OpenDataEvent.class.getSimpleName(), OpenDataEvent.class).post(new OpenDataEvent(share + "/share?id=u" + config.getCustomer()));
            assertEquals("io.token.talk.mine.account.UserCenterActivity", next(main).getComponent().getClassName()); // posted while the app runs

            // A group link starts no screen here; it shows the join dialog on main instead.
            main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(share + "/share?type=group&id=g1000")));
            assertTrue(Flow.await(() -> main.getSupportFragmentManager().findFragmentByTag(JoinGroupDialogFragment.class.getName()) != null));
        }
    }

    /** A link opened from outside the app: the system picks the screen through the manifest and starts it. */
    private static Activity outside(String uri) {
        Application app = RuntimeEnvironment.getApplication();
        // BROWSABLE and setPackage limit resolution to this app's activities that accept links
        // from a browser.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        // The resolved class name makes the intent explicit so Screens.start can build that
        // activity.
        return Screens.start(view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name));
    }

    @Test
    public void linksOpenedFromOutsideOpenTheirScreens() throws Exception {
        try (Servers servers = Servers.start()) {
            loggedIn(servers);
            SysConfigEntity config = TTUtils.INSTANCE.loadSysConfig();
            String share = config.getShare_host().get(0).replace("http", "tokentalk");

            // The activity the manifest picks forwards to UserCenterActivity, and followTo takes
            // that forwarded intent.
            Intent user = Flow.followTo(outside(share + "/share?id=u" + config.getCustomer()), UserCenterActivity.class);
            assertEquals(config.getCustomer(), user.getStringExtra("userId"));
            // The group is created under a second account's token, not the signed-in user's.
            String gid = servers.call(servers.login().getString("token"), "groups/create", new JSONObject().fluentPut("name", "Hikers"))
                    .getJSONObject("data").getString("gid");
            // From outside, a group link routes through MainActivity, which then shows the join
            // dialog.
            MainActivity main = (MainActivity) Screens.start(Flow.followTo(outside(share + "/share?type=group&id=" + gid), MainActivity.class));
            assertTrue(Flow.await(() -> main.getSupportFragmentManager().findFragmentByTag(JoinGroupDialogFragment.class.getName()) != null));
        }
    }

    @Test
    public void qrPickedFromTheAlbumIsRouted() throws Exception {
        try (Servers servers = Servers.start()) {
            MainActivity main = loggedIn(servers);
            // Granted up front so the scanner does not stop at permission requests.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
            // Runs the Chats menu handler directly with a Scan entry, as the "+" menu would.
            new SessionMenuHandler((SessionFragment) main.fragments.get(0)).invoke(new PopMenuBean(0, 0, "Scan"));
            ScanQrCodeActivity scan = (ScanQrCodeActivity) Screens.start(next(main));

            // A new BitMatrix(300) is 300×300 with every module light, so the PNG is plain white.
            pick(scan, png(new BitMatrix(300))); // no code on it: the scanner says so and stays
            assertTrue(Flow.await(() -> scan.getString(R.string.qr_code_fail).equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(scan.isFinishing());
            // A 300×300 QR matrix holding the web link.
            pick(scan, png(new MultiFormatWriter().encode("https://example.org/news", BarcodeFormat.QR_CODE, 300, 300)));
            // The web screen's intent may be queued on the application or on main, and next checks
            // both.
            Intent web = next(main);
            assertEquals("io.token.talk.base.module.web.WebViewActivity", web.getComponent().getClassName());
            assertEquals("https://example.org/news", ((WebIntentInfo) web.getSerializableExtra("WebIntentInfo")).getRouterUrl());
            assertTrue(scan.isFinishing());
        }
    }

    /** Picks an image in the scanner's album. */
    private static void pick(ScanQrCodeActivity scan, byte[] png) {
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", 0L); // the app drops a second tap within 500 ms
        // The title bar's right button opens the album picker.
        scan.getTitleBar().getBinding().rLayoutRight.performClick();
        Intent pick = shadowOf(scan).getNextStartedActivity();
        // The scanner's album button must start a pick intent.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/1");
        // Registers the PNG bytes under a made-up media URI, so the shadow's openInputStream
        // returns them.
        shadowOf(scan.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png));
        // Delivers the pick result to the scanner as if the picker returned that URI.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** A PNG of the matrix's dark modules. */
    private static byte[] png(BitMatrix matrix) throws IOException {
        // TYPE_INT_RGB has no alpha, so every pixel is opaque.
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            // A dark module becomes black (0) and a light one white (0xFFFFFF).
            for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
