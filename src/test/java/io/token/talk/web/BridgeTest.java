/*
 * Tests the page-to-wallet bridge by posting JSON requests to the TokenTalk interface, as the
 * injected provider would. Each request is answered through the DApp dialog and, for transactions,
 * the pay password dialog. The result is read as the last JavaScript the app evaluated in the
 * page. ask and Web.answer take a snapshot of that script before posting, so the wait ends only on
 * a new answer. Signatures are checked by recovering or verifying against the wallet's own key
 * rather than against fixed bytes.
 */
package io.token.talk.web;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.utils.Numeric;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.ChainsConstant;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.R;
import io.token.talk.base.module.dialog.InputPwdVerifyDialogFragment;
import io.token.talk.base.module.dialog.web3.DAppFunDialogFragment;
import io.token.talk.base.module.web.WebViewActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;
import wallet.core.jni.Base58;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The page's web3 provider asks the wallet through window.TokenTalk; each request is confirmed in the DApp dialog and answered into the page. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * EIP-712 typed data with a domain and one Mail struct. The same string is sent to the page
     * request and hashed locally with StructuredDataEncoder, so both sides sign and check
     * identical data.
     */
    private static final String TYPED = "{\"types\":{\"EIP712Domain\":[{\"name\":\"name\",\"type\":\"string\"},{\"name\":\"chainId\",\"type\":\"uint256\"}],"
            + "\"Mail\":[{\"name\":\"contents\",\"type\":\"string\"}]},\"primaryType\":\"Mail\",\"domain\":{\"name\":\"Mail\",\"chainId\":1},\"message\":{\"contents\":\"hi\"}}";

    @Test
    public void connectsAndARefusalAnswersAnError() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            WebViewActivity web = Web.dapp(main, "Uniswap");
            String address = AppCacheManager.getInstance().getWallet().getAddress();
            // A confirmed account request is answered with sendResponse and the request id. The
            // address list is in the bracketed ethereum form.
            assertEquals("trustwallet[\"ethereum\"].sendResponse(1, [\"" + address + "\"])", ask(web, 1, "requestAccounts", "ethereum", new JSONObject(), R.id.btnConfirm));
            // A cancelled request is answered with sendError and "Cancel" for id 2, in the dotted
            // form, and returns no accounts.
            assertEquals("trustwallet.ethereum.sendError(2, \"Cancel\")", ask(web, 2, "requestAccounts", "ethereum", new JSONObject(), R.id.btnCancel));
            Web.close(main, web);
        }
    }

    @Test
    public void signsPersonalAndTypedMessagesWithTheWalletKey() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            WebViewActivity web = Web.dapp(main, "Uniswap");
            String address = AppCacheManager.getInstance().getWallet().getAddress();
            byte[] message = "hello".getBytes(StandardCharsets.UTF_8);
            String personal = hex(ask(web, 1, "signPersonalMessage", "ethereum", new JSONObject().fluentPut("data", Numeric.toHexString(message)), R.id.btnConfirm));
            // The recovered key yields a lower-case address through signer, so the wallet address
            // is lower-cased before comparing.
            assertEquals(address.toLowerCase(), signer(Sign.signedPrefixedMessageToKey(message, signature(personal))));
            String typed = hex(ask(web, 2, "signTypedMessage", "ethereum", new JSONObject().fluentPut("raw", TYPED).fluentPut("version", "V4").fluentPut("data", "0x"), R.id.btnConfirm));
            // The typed signature is recovered from the structured-data hash itself, with no
            // personal-message prefix.
            assertEquals(address.toLowerCase(), signer(Sign.signedMessageHashToKey(new StructuredDataEncoder(TYPED).hashStructuredData(), signature(typed))));
            Web.close(main, web);
        }
    }

    @Test
    public void sendsATransactionAfterThePayPassword() throws Exception {
        try (Servers s = Servers.start()) {
            // Bob logs in separately to provide a receiving evm_address and a token for reading
            // his balance.
            JSONObject bob = s.login();
            MainActivity main = Flow.loggedIn();
            WebViewActivity web = Web.dapp(main, "Uniswap");
            String me = AppCacheManager.getInstance().getWallet().getAddress();
            s.api.fund(ChainsConstant.getCurrentChainId(), me, "", "1");
            // The snapshot is taken before the request is posted, so the wait below ignores
            // scripts evaluated earlier.
            String before = Web.last(web);
            ((EditText) transfer(web, me, bob).findViewById(R.id.setPwd)).setText("246801");
            // 66 characters is "0x" followed by 64 hex digits, the length of a 32-byte hash.
            assertEquals(66, hex(Web.answer(web, before)).length()); // the transaction hash
            // compareTo ignores scale, so 0.01 and 0.010000 both pass where equals would not.
            assertEquals(0, new BigDecimal("0.01").compareTo(balance(s, bob)));
            Web.close(main, web);
        }
    }

    @Test
    public void aRefusedPayPasswordAnswersAnErrorAndSendsNothing() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = Flow.loggedIn();
            WebViewActivity web = Web.dapp(main, "Uniswap");
            String me = AppCacheManager.getInstance().getWallet().getAddress();
            s.api.fund(ChainsConstant.getCurrentChainId(), me, "", "1");
            String before = Web.last(web);
            // Cancelling the password dialog must answer an error for request 1. Bob's balance
            // must stay at zero.
            Screens.tap(transfer(web, me, bob).findViewById(R.id.tvCancel));
            assertEquals("trustwallet.ethereum.sendError(1, \"Cancel\")", Web.answer(web, before));
            assertEquals(0, BigDecimal.ZERO.compareTo(balance(s, bob)));
            Web.close(main, web);
        }
    }

    /** The page asks to send 0.01 of the native coin to bob; the DApp dialog is confirmed once the fee is shown. Returns the pay password dialog. */
    private static Dialog transfer(WebViewActivity web, String me, JSONObject bob) throws Exception {
        // The value is the hex amount the page asks to send. The test expects Bob to end up with
        // 0.01 of the native coin.
        Web.bridge(web).postMessage(request(1, "signTransaction", "ethereum", new JSONObject().fluentPut("from", me)
                .fluentPut("to", bob.getString("evm_address")).fluentPut("value", "0x2386f26fc10000").fluentPut("data", "0x")));
        Dialog dapp = Web.dialog(web, DAppFunDialogFragment.class);
        // A visibility of 0 is View.VISIBLE. Confirming before the fee row shows would not
        // exercise the estimated path.
        assertTrue(Flow.await(() -> dapp.findViewById(R.id.rlGasFee).getVisibility() == 0)); // the fee is estimated
        Screens.tap(dapp.findViewById(R.id.btnConfirm));
        return Web.dialog(web, InputPwdVerifyDialogFragment.class);
    }

    /**
     * Reads the user's balance through the assets/default_token endpoint on the current chain. It
     * takes the balance of the first entry in data.
     */
    private static BigDecimal balance(Servers s, JSONObject user) throws Exception {
        JSONObject token = s.call(user.getString("token"), "assets/default_token?chain_id=" + ChainsConstant.getCurrentChainId() + "&token_address=", null);
        return token.getJSONArray("data").getJSONObject(0).getBigDecimal("balance");
    }

    @Test
    public void signsASolanaTransactionAfterThePayPassword() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            WebViewActivity web = Web.dapp(main, "Raydium");
            // The Solana address decodes to the 32-byte Ed25519 public key used below for
            // verification.
            byte[] key = Base58.decodeNoCheck(AppCacheManager.getInstance().getWallet().getSolAddress());
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            message.write(new byte[]{1, 0, 1, 2}); // header, two accounts: the wallet and the system program
            message.write(key);
            message.write(new byte[32]);
            byte[] blockhash = new byte[32];
            Arrays.fill(blockhash, (byte) 7);
            message.write(blockhash);
            message.write(new byte[]{1, 1, 1, 0, 0}); // one instruction of the system program on the wallet, no data
            ByteArrayOutputStream tx = new ByteArrayOutputStream();
            // A signature section with one blank 64-byte slot precedes the message, so the wallet
            // receives a whole transaction. Only the message bytes are verified.
            tx.write(1);
            tx.write(new byte[64]);
            tx.write(message.toByteArray());
            String before = Web.last(web);
            Web.bridge(web).postMessage(request(1, "signRawTransaction", "solana",
                    new JSONObject().fluentPut("raw", Base64.getEncoder().encodeToString(tx.toByteArray()))));
            Screens.tap(Web.dialog(web, DAppFunDialogFragment.class).findViewById(R.id.btnConfirm));
            ((EditText) Web.dialog(web, InputPwdVerifyDialogFragment.class).findViewById(R.id.setPwd)).setText("246801");
            // The signature comes back Base58-encoded, and every Base58 character matches \w, so
            // the group captures it whole.
            Matcher m = Pattern.compile("sendResponse\\(1, \"(\\w+)\"\\)").matcher(Web.answer(web, before));
            assertTrue(m.find());
            Ed25519Signer verifier = new Ed25519Signer();
            verifier.init(false, new Ed25519PublicKeyParameters(key, 0));
            verifier.update(message.toByteArray(), 0, message.size());
            assertTrue(verifier.verifySignature(Base58.decodeNoCheck(m.group(1))));
            Web.close(main, web);
        }
    }

    @Test
    public void switchesTheChain() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            WebViewActivity web = Web.dapp(main, "PancakeSwap");
            String before = Web.last(web);
            // 0x38 is 56, the chain id the app must switch to.
            Web.bridge(web).postMessage(request(1, "switchEthereumChain", "ethereum", new JSONObject().fluentPut("chainId", "0x38")));
            // A successful switch answers null as the result.
            assertEquals("trustwallet.ethereum.sendResponse(1, null)", Web.answer(web, before));
            assertEquals(56L, ChainsConstant.getCurrentChainId());
            Web.close(main, web);
        }
    }

    /** Posts a request as the injected provider does, answers the DApp dialog with the button and returns what the page is told. */
    private static String ask(WebViewActivity web, long id, String name, String network, JSONObject object, int button) throws Exception {
        // Taken before posting, so answer returns the reply to this request even when an earlier
        // script is still last.
        String before = Web.last(web);
        Web.bridge(web).postMessage(request(id, name, network, object));
        Screens.tap(Web.dialog(web, DAppFunDialogFragment.class).findViewById(button));
        return Web.answer(web, before);
    }

    private static String request(long id, String name, String network, JSONObject object) {
        // The request shape the bridge reads: id, method name, network and the method's own
        // parameters under object.
        return new JSONObject().fluentPut("id", id).fluentPut("name", name).fluentPut("network", network).fluentPut("object", object).toJSONString();
    }

    private static String hex(String answer) {
        // Takes the first quoted 0x hex string in the answer. A missing match fails with the whole
        // answer as the message.
        Matcher m = Pattern.compile("\"(0x[0-9a-fA-F]+)\"").matcher(answer);
        assertTrue(answer, m.find());
        return m.group(1);
    }

    private static Sign.SignatureData signature(String hex) {
        byte[] b = Numeric.hexStringToByteArray(hex);
        // The 65-byte signature is laid out as r in bytes 0–31, s in bytes 32–63 and v in byte 64.
        return new Sign.SignatureData(b[64], Arrays.copyOfRange(b, 0, 32), Arrays.copyOfRange(b, 32, 64));
    }

    private static String signer(BigInteger publicKey) {
        // Keys.getAddress returns 40 lower-case hex digits without a prefix, hence the added "0x".
        return "0x" + Keys.getAddress(publicKey);
    }
}
