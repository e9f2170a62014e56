// Part of the app's HTTP API stand-in: chains, on-chain balances (EVM JSON-RPC behind assets/rpc, the Tron HTTP node,
// the Solana JSON-RPC node, each checking the signatures of what is broadcast), custodial funding accounts and payments.
package io.token.talk.stubs.api;

import static io.token.talk.stubs.api.ApiServer.list;
import static io.token.talk.stubs.api.ApiServer.o;
import static io.token.talk.stubs.api.ApiServer.page;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.token.talk.stubs.api.ApiServer.Fail;
import io.token.talk.stubs.api.ApiServer.Req;
import io.token.talk.stubs.api.ApiServer.User;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.crypto.transaction.type.Transaction1559;
import org.web3j.rlp.RlpDecoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.rlp.RlpType;
import org.web3j.utils.Numeric;

import wallet.core.jni.Base58;
import wallet.core.jni.SolanaAddress;

final class Chains {
    private static final long SOL = 501, TRON = 195;
    private static final String SYSTEM = "11111111111111111111111111111111", TOKEN = "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA",
            TOKEN_2022 = "TokenzQdBNbLqP5VEhdkAS6EPFLC1PHnBqCXEpPxuEb", ATA = "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL",
            BUDGET = "ComputeBudget111111111111111111111111111111";
    private static final long ENERGY_FEE = 420, NEW_ACCOUNT_FEE = 1_000_000, FREE_NET = 600, RENT = 2_039_280;
    private final ApiServer api;
    private final Map<Long, JSONObject> chains = new LinkedHashMap<>();
    private Map<String, BigInteger> balances = new HashMap<>();
    private final Map<String, Long> nonces = new HashMap<>(), tronCreated = new HashMap<>(), netUsed = new HashMap<>();
    private final Map<String, String[]> atas = new HashMap<>();
    private final List<JSONObject> txs = new ArrayList<>();
    private final Map<String, BigDecimal> funds = new HashMap<>();
    private final List<JSONObject> ledger = new ArrayList<>(), orders = new ArrayList<>();
    private final Map<String, Long> blockhashes = new LinkedHashMap<>();
    private final Map<String, Long> tronBlocks = new HashMap<>();
    private final Map<String, String> selectors = new LinkedHashMap<>();
    private final Map<Long, String> hot = new HashMap<>();
    private JSONObject tronBlock;
    private long slot = 300_000_000, nextId = 1;

    Chains(ApiServer api) {
        this.api = api;
        chain(SOL, "Solana", "SOL", 9, "solana", "https://solscan.io", "5000", "0.001", false);
        chain(1, "Ethereum", "ETH", 18, "evm", "https://etherscan.io", "21000", "0", true);
        chain(56, "BNB Chain", "BNB", 18, "evm", "https://bscscan.com", "21000", "0", false);
        chain(TRON, "TRON", "TRX", 6, "tron", "https://tronscan.org", "0", "1", false);
        chains.get(1L).put("base_fee", new BigDecimal("20"));
        chains.get(56L).put("base_fee", new BigDecimal("3"));
        String evmHot = "0x" + Keys.getAddress(Sign.publicKeyFromPrivate(new BigInteger(1, Numeric.hexStringToByteArray(ApiServer.hex(32)))));
        hot.put(1L, Keys.toChecksumAddress(evmHot));
        hot.put(56L, Keys.toChecksumAddress(evmHot));
        hot.put(TRON, tronAddress(Numeric.hexStringToByteArray("41" + evmHot.substring(2))));
        hot.put(SOL, Base58.encodeNoCheck(new Ed25519PrivateKeyParameters(ApiServer.RANDOM).generatePublicKey().getEncoded()));
        for (String s : new String[]{"transfer(address,uint256)", "approve(address,uint256)", "transferFrom(address,address,uint256)",
                "setApprovalForAll(address,bool)", "deposit()", "withdraw(uint256)", "multicall(bytes[])",
                "swapExactTokensForTokens(uint256,uint256,address[],address,uint256)", "swapExactETHForTokens(uint256,address[],address,uint256)"}) {
            selectors.put(Numeric.toHexString(Hash.sha3(s.getBytes(StandardCharsets.UTF_8))).substring(0, 10), s);
        }
        newTronBlock();
        api.get("assets/chains", r -> chainList());
        api.get("assets/summary", this::summary);
        api.get("assets/default_token", r -> list(tokenItem(r.user, r.l("chain_id"), r.s("token_address"))));
        api.get("assets/transactions", this::transactions);
        api.post("messages/transfer_success", this::transferSuccess);
        api.get("assets/methodid/info", this::methodId);
        api.get("assets/gas", this::gas);
        api.get("assets/token_price", r -> o("chain_id", r.l("chain_id"), "token_address", r.s("token_address"),
                "price", price(r.l("chain_id"), r.s("token_address")).doubleValue()));
        api.post("assets/rpc", r -> evm(r.l("chain_id"), r.body));
        api.get("funding/options", r -> fundingOptions());
        api.get("funding/accounts/overview", this::overview);
        api.get("funding/accounts/assets", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : api.market.tokens.values()) out.add(depositItem(r.user, t));
            return out;
        });
        api.get("funding/tokens/info", r -> depositItem(r.user, token(r.l("token_id"))));
        api.post("funding/deposit_order", r -> {
            JSONObject t = token(r.l("token_id"));
            return o("to_address", hot.get(t.getLongValue("chain_id")), "order_no", "D" + nextId++);
        });
        api.post("funding/withdraw", this::withdraw);
        api.get("funding/accounts/ledger", r -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject e : ledger) if (e.getString("user").equals(r.user.code)) mine.add(0, e);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : page(mine, r.i("page"), r.i("limit"))) out.add(((JSONObject) e.clone()).fluentRemove("user"));
            return out;
        });
        api.get("payment/info", r -> orderInfo(order(r)));
        api.post("payment/confirm", this::confirm);
        api.post("payment/cancel", r -> {
            JSONObject order = pending(r);
            order.put("status", "cancelled");
            return o("order_no", order.get("order_no"), "status", "cancelled");
        });
    }

    private void chain(long id, String name, String symbol, int decimals, String type, String explorer, String minGas, String reserved, boolean eip1559) {
        chains.put(id, o("chain_id", id, "name", name, "decimals", decimals, "explorer_url", explorer, "logo_url", "", "min_gas_fee", minGas,
                "public_rpc", "", "reserved_native_balance", reserved, "small_logo_url", "", "symbol", symbol, "type", type,
                "supported_eip1559", eip1559, "transfer_logo_url", ""));
    }

    JSONObject chain(long id) {
        JSONObject c = chains.get(id);
        if (c == null) throw new Fail(70001, "Unsupported chain");
        return c;
    }

    private List<JSONObject> chainList() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : chains.values()) {
            long id = c.getLongValue("chain_id");
            JSONObject copy = (JSONObject) c.clone();
            copy.remove("base_fee");
            copy.put("public_rpc", id == SOL ? api.solanaUrl() : id == TRON ? api.tronUrl() : api.url() + "assets/rpc?chain_id=" + id);
            out.add(copy);
        }
        return out;
    }

    private static boolean evmChain(long chain) {
        return chain != SOL && chain != TRON;
    }

    /** A native coin's address: blank, all zeros, 0xeee…e, or the Solana system program. */
    static boolean isNative(String token) {
        String t = token == null ? "" : token.trim();
        return t.isEmpty() || t.equals(SYSTEM) || t.toLowerCase().replaceFirst("^0x", "").matches("0*|e{40}");
    }

    static boolean sameToken(String a, String b) {
        return isNative(a) ? isNative(b) : a.equalsIgnoreCase(b);
    }

    private static String addr(long chain, String a) {
        return evmChain(chain) ? a.toLowerCase() : a;
    }

    private static String key(long chain, String address, String token) {
        return chain + "|" + addr(chain, address) + "|" + (isNative(token) ? "" : addr(chain, token));
    }

    private BigInteger bal(long chain, String address, String token) {
        return balances.getOrDefault(key(chain, address, token), BigInteger.ZERO);
    }

    private void add(long chain, String address, String token, BigInteger amount) {
        BigInteger now = bal(chain, address, token).add(amount);
        if (now.signum() < 0) throw new Fail(-32000, "insufficient funds");
        balances.put(key(chain, address, token), now);
        if (chain == TRON && isNative(token)) tronCreated.putIfAbsent(address, System.currentTimeMillis());
    }

    private JSONObject find(long chain, String token) {
        for (JSONObject t : api.market.tokens.values()) if (t.getLongValue("chain_id") == chain && sameToken(t.getString("token_address"), token)) return t;
        return null;
    }

    JSONObject token(long id) {
        return api.market.token(id);
    }

    String tokenId(long chain, String token) {
        JSONObject t = find(chain, token);
        return t == null ? "" : t.getString("id");
    }

    private int decimals(long chain, String token) {
        JSONObject t = find(chain, token);
        return t != null ? t.getIntValue("decimals") : isNative(token) ? chain(chain).getIntValue("decimals") : evmChain(chain) ? 18 : 6;
    }

    private BigDecimal whole(long chain, String token, BigInteger raw) {
        return new BigDecimal(raw, decimals(chain, token));
    }

    private BigInteger raw(long chain, String token, BigDecimal whole) {
        return whole.movePointRight(decimals(chain, token)).setScale(0, RoundingMode.DOWN).toBigIntegerExact();
    }

    private BigDecimal price(long chain, String token) {
        JSONObject t = find(chain, token);
        return t == null ? BigDecimal.ZERO : t.getBigDecimal("price");
    }

    void mint(long chain, String address, String token, BigDecimal amount) {
        add(chain, address, token, raw(chain, token, amount));
    }

    private static String address(User u, long chain) {
        return chain == SOL ? u.sol : chain == TRON ? u.tron : u.evm;
    }

    private User owner(long chain, String address) {
        for (User u : api.users.values()) if (!address(u, chain).isEmpty() && addr(chain, address(u, chain)).equals(addr(chain, address))) return u;
        return null;
    }

    /** Whole units of a token a user's wallet holds. */
    BigDecimal held(User u, long chain, String token) {
        return address(u, chain).isEmpty() ? BigDecimal.ZERO : whole(chain, token, bal(chain, address(u, chain), token));
    }

    private static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    private JSONObject tokenItem(User u, long chain, String token) {
        JSONObject t = find(chain, token), c = chain(chain);
        BigDecimal price = price(chain, token);
        return o("token_id", t == null ? 0 : t.getLongValue("id"), "chain_id", chain, "symbol", t == null ? isNative(token) ? c.get("symbol") : "" : t.get("symbol"),
                "balance", plain(held(u, chain, token)), "token_price", plain(price), "token_icon", t == null ? "" : t.get("icon"),
                "token_address", isNative(token) ? "" : token, "decimals", decimals(chain, token), "max_deposit", "0", "min_deposit", "0",
                "to_address", "", "is_risk_token", t == null, "market_cap", t == null ? "0" : plain(t.getBigDecimal("supply").multiply(price)),
                "profit_amount", "0", "profit_percent", "0", "price", plain(price),
                "token_type", isNative(token) ? "native" : chain == SOL ? "spl" : chain == TRON ? "trc20" : "erc20");
    }

    private Object summary(Req r) {
        String period = r.s("time_period");
        double days = period.endsWith("d") ? Double.parseDouble(period.replace("d", "")) : period.endsWith("m") ? 30 * Double.parseDouble(period.replace("m", "")) : 1;
        List<JSONObject> items = new ArrayList<>();
        BigDecimal value = BigDecimal.ZERO, profit = BigDecimal.ZERO;
        for (JSONObject t : api.market.tokens.values()) {
            long chain = t.getLongValue("chain_id");
            BigDecimal held = held(r.user, chain, t.getString("token_address"));
            if (address(r.user, chain).isEmpty() || (held.signum() == 0 && !isNative(t.getString("token_address")))) continue;
            BigDecimal price = t.getBigDecimal("price"), then = price.multiply(BigDecimal.valueOf(1 - t.getDoubleValue("change") / 100 * days));
            BigDecimal gain = held.multiply(price.subtract(then));
            JSONObject item = tokenItem(r.user, chain, t.getString("token_address"));
            item.put("profit_amount", plain(gain.setScale(2, RoundingMode.HALF_UP)));
            item.put("profit_percent", then.signum() == 0 ? "0" : plain(price.divide(then, 6, RoundingMode.HALF_UP).subtract(BigDecimal.ONE).movePointRight(2)));
            items.add(item);
            value = value.add(held.multiply(price));
            profit = profit.add(gain);
        }
        BigDecimal start = value.subtract(profit);
        return o("tokens", items, "total_profit_amount", plain(profit.setScale(2, RoundingMode.HALF_UP)),
                "total_profit_percent", start.signum() == 0 ? "0" : plain(profit.movePointRight(2).divide(start, 2, RoundingMode.HALF_UP)),
                "total_value", plain(value.setScale(2, RoundingMode.HALF_UP)));
    }

    /** Records a confirmed transfer; one to the deposit address of a user's wallet credits that user's funding account. */
    private void record(long chain, String hash, String from, String to, String token, BigInteger amount, BigInteger fee) {
        txs.add(o("chain_id", chain, "hash", hash, "from", from, "to", to, "token", isNative(token) ? "" : token, "amount", amount, "fee", fee,
                "time", System.currentTimeMillis()));
        User payer = owner(chain, from);
        JSONObject t = find(chain, token);
        if (payer != null && t != null && addr(chain, to).equals(addr(chain, hot.get(chain)))) {
            credit(payer, t.getLongValue("id"), whole(chain, token, amount), "deposit", "Deposit", hash);
        }
    }

    private Object transactions(Req r) {
        long chain = r.l("chain_id");
        String me = address(r.user, chain);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject tx : txs) {
            if (!me.isEmpty() && tx.getLongValue("chain_id") == chain
                    && (addr(chain, tx.getString("from")).equals(addr(chain, me)) || addr(chain, tx.getString("to")).equals(addr(chain, me)))) mine.add(0, tx);
        }
        int from = r.s("cursor").matches("\\d+") ? Integer.parseInt(r.s("cursor")) : 0;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject tx : mine.subList(Math.min(from, mine.size()), Math.min(from + 20, mine.size()))) {
            boolean sent = addr(chain, tx.getString("from")).equals(addr(chain, me));
            JSONObject t = find(chain, tx.getString("token"));
            out.add(o("chain_id", chain, "type", sent ? 2 : 1, "type_name", sent ? "Send" : "Receive", "tx_hash", tx.get("hash"),
                    "tx_time", tx.getString("time"), "from", tx.get("from"), "to", tx.get("to"),
                    "amount", plain(whole(chain, tx.getString("token"), tx.getBigInteger("amount"))),
                    "symbol", t == null ? "" : t.get("symbol"), "tx_fee", plain(whole(chain, "", tx.getBigInteger("fee"))), "tx_status", "success",
                    "token_address", tx.get("token"), "token_icon", t == null ? "" : t.get("icon"), "chain_icon", chain(chain).get("logo_url"), "platform", ""));
        }
        return o("transaction_list", out, "cursor", from + 20 < mine.size() ? String.valueOf(from + 20) : "");
    }

    private Object transferSuccess(Req r) {
        long chain = r.l("chain_id");
        JSONObject tx = null;
        for (JSONObject x : txs) if (x.getLongValue("chain_id") == chain && x.getString("hash").equalsIgnoreCase(r.s("tx_hash"))) tx = x;
        if (tx == null) throw new Fail(70002, "No such transaction");
        if (chain == TRON && r.user.tron.isEmpty() && owner(TRON, tx.getString("from")) == null) r.user.tron = tx.getString("from");
        if (!addr(chain, tx.getString("from")).equals(addr(chain, address(r.user, chain)))) throw new Fail(70003, "This transaction is not yours");
        User to = owner(chain, tx.getString("to"));
        if (to != null && to != r.user) {
            api.imPost(r.user.code, 1, to.code, "jg:transfer", o("chain_id", chain, "amount", r.s("amount"), "symbol", r.s("token_symbol"),
                    "hash", tx.get("hash")));
        }
        return null;
    }

    private Object methodId(Req r) {
        String hex = r.s("hex_signature").toLowerCase();
        String id = hex.length() >= 10 ? hex.substring(0, 10) : hex, text = selectors.getOrDefault(id, "");
        boolean approve = text.startsWith("approve(");
        String spender = approve && hex.length() >= 74 ? "0x" + hex.substring(34, 74) : "";
        BigInteger value = approve && hex.length() >= 138 ? new BigInteger(hex.substring(74, 138), 16) : BigInteger.ZERO;
        return o("is_approve", approve, "hex_signature", id, "text_signature", text, "approveAddress", spender, "approveValue", value);
    }

    private Object gas(Req r) {
        JSONObject c = chain(r.l("chain_id"));
        if (!evmChain(r.l("chain_id"))) throw new Fail(70004, "No gas levels on this chain");
        BigDecimal base = c.getBigDecimal("base_fee");
        return o("low", level(base, "1", 15000, 60000), "medium", level(base, "1.5", 10000, 30000), "high", level(base, "2", 5000, 15000),
                "estimatedBaseFee", plain(base));
    }

    private static JSONObject level(BigDecimal base, String tip, long min, long max) {
        return o("maxWaitTimeEstimate", max, "minWaitTimeEstimate", min, "suggestedMaxPriorityFeePerGas", tip,
                "suggestedMaxFeePerGas", plain(base.multiply(new BigDecimal("1.25")).add(new BigDecimal(tip))));
    }

    private List<JSONObject> fundingOptions() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : chains.values()) {
            List<JSONObject> tokens = new ArrayList<>();
            for (JSONObject t : api.market.tokens.values()) {
                if (t.getLongValue("chain_id") != c.getLongValue("chain_id")) continue;
                tokens.add(o("asset_id", t.get("id"), "chain_id", t.get("chain_id"), "symbol", t.get("symbol"), "contract_address", t.get("token_address"),
                        "max_withdraw", "1000000", "min_withdraw", plain(fee(t).multiply(BigDecimal.valueOf(2))), "fee", plain(fee(t))));
            }
            out.add(o("chain_id", c.get("chain_id"), "chain_name", c.get("name"), "icon", c.get("logo_url"), "tokens", tokens));
        }
        return out;
    }

    /** A withdrawal's fee: one US dollar's worth of the token. */
    private static BigDecimal fee(JSONObject t) {
        return BigDecimal.ONE.divide(t.getBigDecimal("price"), Math.min(6, t.getIntValue("decimals")), RoundingMode.UP);
    }

    BigDecimal funds(User u, long tokenId) {
        return this.funds.getOrDefault(u.code + "|" + tokenId, BigDecimal.ZERO);
    }

    /** Adds to a user's funding account and writes a ledger line (negative amounts are debits). */
    void credit(User u, long tokenId, BigDecimal amount, String type, String name, String memo) {
        JSONObject t = token(tokenId);
        BigDecimal after = funds(u, tokenId).add(amount);
        if (after.signum() < 0) throw new Fail(30006, "Insufficient balance");
        funds.put(u.code + "|" + tokenId, after);
        long chain = t.getLongValue("chain_id");
        ledger.add(o("user", u.code, "token_id", String.valueOf(tokenId), "chain_id", chain, "chain_icon", chain(chain).get("logo_url"),
                "token_icon", t.get("icon"), "amount", plain(amount.abs()), "asset_symbol", t.get("symbol"), "balance_after", plain(after),
                "change_type", type, "change_type_name", name, "created_at", System.currentTimeMillis() / 1000, "direction", amount.signum() < 0 ? "out" : "in",
                "ledger_id", String.valueOf(nextId++), "memo", memo, "tx_hash", type.equals("deposit") || type.equals("withdraw") ? memo : "",
                "time", ApiServer.time(System.currentTimeMillis()), "counterparty", ""));
    }

    void debit(User u, long tokenId, BigDecimal amount, String type, String name, String memo) {
        credit(u, tokenId, amount.negate(), type, name, memo);
    }

    private Object overview(Req r) {
        List<JSONObject> items = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject t : api.market.tokens.values()) {
            BigDecimal amount = funds(r.user, t.getLongValue("id")), usd = amount.multiply(t.getBigDecimal("price"));
            total = total.add(usd);
            if (amount.signum() == 0 && r.i("include_whitelist") != 1) continue;
            JSONObject c = chain(t.getLongValue("chain_id"));
            items.add(o("asset_id", t.get("id"), "token_id", t.get("id"), "chain_id", t.get("chain_id"), "chain_name", c.get("name"),
                    "chain_icon", c.get("logo_url"), "token_icon", t.get("icon"), "asset_symbol", t.get("symbol"), "amount", plain(amount),
                    "amount_usd", plain(usd.setScale(2, RoundingMode.HALF_UP)), "price_usd", plain(t.getBigDecimal("price"))));
        }
        return o("items", items, "total_usd", plain(total.setScale(2, RoundingMode.HALF_UP)));
    }

    private JSONObject depositItem(User u, JSONObject t) {
        long chain = t.getLongValue("chain_id");
        return tokenItem(u, chain, t.getString("token_address")).fluentPut("to_address", hot.get(chain))
                .fluentPut("min_deposit", plain(fee(t))).fluentPut("max_deposit", "1000000");
    }

    private Object withdraw(Req r) {
        JSONObject t = token(r.l("asset_id"));
        long chain = t.getLongValue("chain_id");
        String to = address(r.user, chain), token = t.getString("token_address");
        BigDecimal amount = r.d("amount");
        if (to.isEmpty()) throw new Fail(70005, "No wallet address on this chain");
        if (amount.compareTo(fee(t).multiply(BigDecimal.valueOf(2))) < 0) throw new Fail(70006, "The amount is below the minimum");
        String hash = chain == SOL ? Base58.encodeNoCheck(Numeric.hexStringToByteArray(ApiServer.hex(64))) : "0x" + ApiServer.hex(32);
        debit(r.user, t.getLongValue("id"), amount, "withdraw", "Withdrawal", hash);
        BigInteger raw = raw(chain, token, amount.subtract(fee(t)));
        if (bal(chain, hot.get(chain), token).compareTo(raw) < 0) add(chain, hot.get(chain), token, raw);
        add(chain, hot.get(chain), token, raw.negate());
        add(chain, to, token, raw);
        record(chain, hash, hot.get(chain), to, token, raw, BigInteger.ZERO);
        return o("order_no", "W" + nextId++, "status", "success", "tx_hash", hash);
    }

    String order(User u, String app, long tokenId, BigDecimal amount, String type, String redirect) {
        token(tokenId);
        long now = System.currentTimeMillis();
        JSONObject order = o("order_no", "P" + (nextId++), "payment_token", ApiServer.hex(16), "third_party_order_no", "T" + nextId, "app_id", "app-" + app.hashCode(),
                "app_name", app, "app_logo", "", "user", u.code, "token", tokenId, "amount", amount, "order_type", type, "status", "pending",
                "memo", "", "created", now, "expires", now + 15 * 60 * 1000, "redirect_uri", redirect);
        orders.add(order);
        return order.getString("order_no");
    }

    private JSONObject order(Req r) {
        for (JSONObject order : orders) {
            if (order.getString("order_no").equals(r.s("order_no")) && order.getString("user").equals(r.user.code)) {
                if ("pending".equals(order.getString("status")) && System.currentTimeMillis() > order.getLongValue("expires")) order.put("status", "expired");
                return order;
            }
        }
        throw new Fail(80001, "No such order");
    }

    private JSONObject pending(Req r) {
        JSONObject order = order(r);
        if (!"pending".equals(order.getString("status"))) throw new Fail(80002, "This order is " + order.getString("status"));
        return order;
    }

    private JSONObject orderInfo(JSONObject order) {
        JSONObject t = token(order.getLongValue("token"));
        User u = api.users.get(order.getString("user"));
        return o("order_no", order.get("order_no"), "payment_token", order.get("payment_token"), "third_party_order_no", order.get("third_party_order_no"),
                "app_id", order.get("app_id"), "app_name", order.get("app_name"), "app_logo", order.get("app_logo"), "user_address", u.evm,
                "asset_symbol", t.get("symbol"), "amount", plain(order.getBigDecimal("amount")), "order_type", order.get("order_type"),
                "status", order.get("status"), "memo", order.get("memo"), "expires_at", ApiServer.time(order.getLongValue("expires")),
                "create_time", ApiServer.time(order.getLongValue("created")), "redirect_uri", order.get("redirect_uri"),
                "user_available_amount", plain(funds(u, t.getLongValue("id"))),
                "remaining_seconds", Math.max(0, (order.getLongValue("expires") - System.currentTimeMillis()) / 1000));
    }

    private Object confirm(Req r) {
        JSONObject order = pending(r);
        BigDecimal amount = order.getBigDecimal("amount");
        String name = "Payment " + order.getString("app_name");
        if ("deposit".equals(order.getString("order_type"))) debit(r.user, order.getLongValue("token"), amount, "payment", name, order.getString("order_no"));
        else credit(r.user, order.getLongValue("token"), amount, "payment", name, order.getString("order_no"));
        order.put("status", "success");
        return o("order_no", order.get("order_no"), "status", "success");
    }

    // ---- EVM JSON-RPC (assets/rpc) ----

    private JSONObject evm(long chain, JSONObject call) {
        if (!evmChain(chain)) chain(-1);
        // Every reply carries both a result and an error member, with error code 0 on success. A
        // JSON-RPC 2.0 server sends only one of them.
        JSONObject out = o("jsonrpc", "2.0", "id", call.get("id"), "result", null, "error", o("code", 0, "message", ""));
        JSONArray params = call.getJSONArray("params");
        Map<String, BigInteger> saved = new HashMap<>(balances);
        try {
            switch (call.getString("method")) {
                case "eth_getTransactionCount":
                    return out.fluentPut("result", Numeric.encodeQuantity(BigInteger.valueOf(nonces.getOrDefault(key(chain, params.getString(0), ""), 0L))));
                case "eth_estimateGas":
                    return out.fluentPut("result", Numeric.encodeQuantity(BigInteger.valueOf(estimate(chain, params.getJSONObject(0)))));
                case "eth_sendRawTransaction":
                    return out.fluentPut("result", send(chain, params.getString(0)));
                // Only eth_getTransactionCount, eth_estimateGas and eth_sendRawTransaction are
                // answered here; every other method, including eth_chainId and eth_getBalance,
                // gets -32601. An Ethereum node serves those methods.
                default:
                    throw new Fail(-32601, "the method " + call.getString("method") + " does not exist");
            }
        } catch (Fail f) {
            balances = saved;
            return out.fluentPut("error", o("code", f.code, "message", f.getMessage()));
        } catch (Exception e) {
            balances = saved;
            return out.fluentPut("error", o("code", -32000, "message", String.valueOf(e.getMessage())));
        }
    }

    private static BigInteger quantity(String hex) {
        return hex == null || hex.isEmpty() ? BigInteger.ZERO : Numeric.decodeQuantity(hex);
    }

    /**
     * Gas is estimated without running any contract code. The value is a fixed 21000 for empty
     * calldata, 52000 for transfer(address,uint256) calldata and 100000 for any other calldata. A
     * node finds the estimate by executing the call.
     */
    private long estimate(long chain, JSONObject tx) {
        String from = tx.getString("from"), data = tx.getString("data") == null ? "" : Numeric.cleanHexPrefix(tx.getString("data"));
        if (bal(chain, from, "").compareTo(quantity(tx.getString("value"))) < 0) throw new Fail(-32000, "insufficient funds for transfer");
        if (data.isEmpty()) return 21000;
        if (data.startsWith("a9059cbb") && data.length() >= 136 && bal(chain, from, tx.getString("to")).compareTo(new BigInteger(data.substring(72, 136), 16)) < 0) {
            throw new Fail(3, "execution reverted: transfer amount exceeds balance");
        }
        return data.startsWith("a9059cbb") ? 52000 : 100000;
    }

    private static BigInteger num(List<RlpType> values, int i) {
        return ((RlpString) values.get(i)).asPositiveBigInteger();
    }

    private String send(long chain, String hex) throws Exception {
        byte[] bytes = Numeric.hexStringToByteArray(hex);
        RawTransaction tx;
        String from;
        long txChain;
        if (bytes.length > 0 && bytes[0] == 2) {
            // EIP-1559 (type 2): rlp([chainId, nonce, tip, maxFee, gas, to, value, data, accessList, v, r, s])
            List<RlpType> v = ((RlpList) RlpDecoder.decode(Arrays.copyOfRange(bytes, 1, bytes.length)).getValues().get(0)).getValues();
            txChain = num(v, 0).longValue();
            tx = RawTransaction.createTransaction(txChain, num(v, 1), num(v, 4), ((RlpString) v.get(5)).asString(), num(v, 6),
                    ((RlpString) v.get(7)).asString(), num(v, 2), num(v, 3));
            long recId = num(v, 9).longValue();
            recId = recId >= 35 ? recId - 35 - 2 * txChain : recId >= 27 ? recId - 27 : recId;
            from = "0x" + Keys.getAddress(Sign.signedMessageHashToKey(Hash.sha3(TransactionEncoder.encode(tx)), new Sign.SignatureData(
                    (byte) (recId + 27), Numeric.toBytesPadded(num(v, 10), 32), Numeric.toBytesPadded(num(v, 11), 32))));
        } else {
            tx = TransactionDecoder.decode(hex);
            if (!(tx instanceof SignedRawTransaction) || ((SignedRawTransaction) tx).getChainId() == null) throw new Fail(-32000, "only replay-protected (EIP-155) transactions allowed");
            from = ((SignedRawTransaction) tx).getFrom();
            txChain = ((SignedRawTransaction) tx).getChainId();
        }
        if (txChain != chain) throw new Fail(-32000, "invalid chain id for signer");
        long nonce = nonces.getOrDefault(key(chain, from, ""), 0L);
        if (tx.getNonce().longValue() != nonce) throw new Fail(-32000, tx.getNonce().longValue() < nonce ? "nonce too low" : "nonce too high");
        // The base fee is the fixed per-chain value set in the constructor, 20 gwei for chain 1
        // and 3 gwei for chain 56, and it never moves. On an EIP-1559 chain the base fee changes
        // from block to block.
        BigInteger base = chain(chain).getBigDecimal("base_fee").movePointRight(9).toBigInteger(), price;
        if (tx.getTransaction() instanceof Transaction1559) {
            Transaction1559 t = (Transaction1559) tx.getTransaction();
            if (t.getMaxFeePerGas().compareTo(base) < 0) throw new Fail(-32000, "max fee per gas less than block base fee");
            price = t.getMaxFeePerGas().min(base.add(t.getMaxPriorityFeePerGas()));
        } else {
            price = tx.getGasPrice();
            if (price.compareTo(base) < 0) throw new Fail(-32000, "transaction underpriced");
        }
        String data = Numeric.cleanHexPrefix(tx.getData() == null ? "" : tx.getData());
        boolean tokenTransfer = data.startsWith("a9059cbb") && data.length() >= 136;
        // The gas charged is one of the same three fixed amounts, not the gas measured while
        // executing the transaction. A real chain charges the gas actually used.
        long used = data.isEmpty() ? 21000 : tokenTransfer ? 52000 : 100000;
        if (tx.getGasLimit().longValue() < used) throw new Fail(-32000, "intrinsic gas too low");
        BigInteger value = tx.getValue() == null ? BigInteger.ZERO : tx.getValue(), fee = price.multiply(BigInteger.valueOf(used));
        if (bal(chain, from, "").compareTo(value.add(tx.getGasLimit().multiply(price))) < 0) throw new Fail(-32000, "insufficient funds for gas * price + value");
        String hash = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(hex)));
        add(chain, from, "", fee.negate());
        nonces.put(key(chain, from, ""), nonce + 1);
        // Calldata that is not a transfer call runs no contract code; only the native value moves.
        // A transfer call moves a balance keyed by the target address whether or not a contract is
        // deployed there. On a real chain, the contract code decides what happens.
        if (value.signum() > 0 || !tokenTransfer) {
            add(chain, from, "", value.negate());
            add(chain, tx.getTo(), "", value);
            record(chain, hash, from, tx.getTo(), "", value, fee);
        }
        if (tokenTransfer) {
            String to = "0x" + data.substring(32, 72);
            BigInteger amount = new BigInteger(data.substring(72, 136), 16);
            add(chain, from, tx.getTo(), amount.negate());
            add(chain, to, tx.getTo(), amount);
            record(chain, hash, from, to, tx.getTo(), amount, fee);
        }
        return hash;
    }

    // ---- Tron HTTP node (/wallet/*) ----

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String tronAddress(byte[] raw21) {
        byte[] check = sha256(sha256(raw21));
        byte[] all = Arrays.copyOf(raw21, 25);
        System.arraycopy(check, 0, all, 21, 4);
        return Base58.encodeNoCheck(all);
    }

    private static byte[] tronBytes(String address) {
        return address.startsWith("T") ? Arrays.copyOf(Base58.decodeNoCheck(address), 21) : Numeric.hexStringToByteArray(address);
    }

    /** Protocol-buffer fields: number → varint (Long) or length-delimited bytes. */
    private static Map<Integer, List<Object>> pb(byte[] data) {
        Map<Integer, List<Object>> out = new HashMap<>();
        ByteBuffer in = ByteBuffer.wrap(data);
        while (in.hasRemaining()) {
            long tag = varint(in);
            Object v;
            if ((tag & 7) == 0) {
                v = varint(in);
            } else if ((tag & 7) == 2) {
                byte[] b = new byte[(int) varint(in)];
                in.get(b);
                v = b;
            } else {
                throw new Fail(-1, "Unsupported protobuf wire type");
            }
            out.computeIfAbsent((int) (tag >>> 3), k -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static long varint(ByteBuffer in) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            v |= (long) (b & 0x7f) << shift;
            if (b >= 0) return v;
        }
    }

    private static void put(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7fL) != 0) {
            out.write((int) ((v & 0x7f) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
    }

    private static Object one(Map<Integer, List<Object>> m, int field) {
        List<Object> v = m.get(field);
        if (v == null) throw new Fail(-1, "Missing field " + field);
        return v.get(0);
    }

    private void newTronBlock() {
        long number = tronBlock == null ? 60_000_000 : tronBlock.getLongValue("number") + 1, now = System.currentTimeMillis();
        String parent = tronBlock == null ? Numeric.toHexStringNoPrefix(new byte[32]).replace('0', '1') : tronBlock.getString("blockID");
        String root = Numeric.toHexStringNoPrefix(sha256(String.valueOf(number).getBytes(StandardCharsets.UTF_8))), witness = "41" + ApiServer.hex(20);
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        Object[][] fields = {{1, now}, {2, root}, {3, parent}, {7, number}, {9, witness}, {10, 30L}};
        for (Object[] f : fields) {
            if (f[1] instanceof Long) {
                put(header, (int) f[0] << 3);
                put(header, (Long) f[1]);
            } else {
                byte[] b = Numeric.hexStringToByteArray((String) f[1]);
                put(header, ((int) f[0] << 3) | 2);
                put(header, b.length);
                header.write(b, 0, b.length);
            }
        }
        byte[] hash = sha256(header.toByteArray());
        String id = String.format("%016x", number) + Numeric.toHexStringNoPrefix(hash).substring(16);
        tronBlocks.put(Numeric.toHexStringNoPrefix(Arrays.copyOfRange(hash, 8, 16)), number);
        tronBlock = o("blockID", id, "number", number, "raw", o("number", number, "txTrieRoot", root, "witness_address", witness,
                "parentHash", parent, "version", 30, "timestamp", now));
    }

    Object tron(String method, JSONObject body) {
        switch (method) {
            case "getnowblock":
                // Each getnowblock call produces a new block, so the block number grows only as
                // often as clients ask. On a Tron node, blocks arrive about every three seconds
                // whether or not anyone queries.
                newTronBlock();
                return o("blockID", tronBlock.get("blockID"), "block_header", o("raw_data", tronBlock.get("raw")));
            case "getaccount": {
                String a = tronAddress(tronBytes(body.getString("address")));
                return !tronCreated.containsKey(a) ? new JSONObject()
                        : o("address", a, "balance", bal(TRON, a, "").longValue(), "create_time", tronCreated.get(a), "account_name", "");
            }
            case "getaccountnet":
                // freeNetUsed only ever grows here, because nothing lowers netUsed. On Tron, free
                // bandwidth that has been used recovers over a 24-hour window.
                return o("freeNetUsed", netUsed.getOrDefault(tronAddress(tronBytes(body.getString("address"))), 0L), "freeNetLimit", FREE_NET,
                        "NetUsed", 0, "NetLimit", 0, "EnergyUsed", 0, "EnergyLimit", 0);
            case "getchainparameters":
                // The answer is a fixed list of five parameters. A Tron node returns its full,
                // current parameter set.
                return o("chainParameter", list(o("key", "getTransactionFee", "value", 1000), o("key", "getEnergyFee", "value", ENERGY_FEE),
                        o("key", "getCreateAccountFee", "value", 100_000), o("key", "getCreateNewAccountFeeInSystemContract", "value", NEW_ACCOUNT_FEE),
                        o("key", "getFreeNetLimit", "value", FREE_NET)));
            case "triggerconstantcontract":
                return constant(body);
            case "broadcasttransaction": {
                Map<String, BigInteger> saved = new HashMap<>(balances);
                try {
                    return o("result", true, "txid", broadcast(body));
                } catch (Exception e) {
                    balances = saved;
                    return o("result", false, "code", "CONTRACT_VALIDATE_ERROR", "txid", body.getString("txID"), "message", e.getMessage());
                }
            }
            default:
                return o("Error", "unknown method " + method);
        }
    }

    private static String word(String parameter, int index) {
        String p = parameter == null ? "" : parameter.replace(' ', '0');
        return p.length() >= 64 * (index + 1) ? p.substring(64 * index, 64 * index + 64) : "";
    }

    private long energy(String token, String toAddress) {
        return bal(TRON, toAddress, token).signum() > 0 ? 14650 : 29650;
    }

    /**
     * No contract runs. A selector starting with balanceOf is answered from the stored balance.
     * Any other selector reports success only when the owner holds at least the amount in the
     * second parameter word, with energy fixed at 14650 if the recipient already holds the token
     * and 29650 if not.
     */
    private Object constant(JSONObject body) {
        String token = tronAddress(tronBytes(body.getString("contract_address"))), selector = body.getString("function_selector");
        String w0 = word(body.getString("parameter"), 0);
        String who = w0.isEmpty() ? "" : tronAddress(Numeric.hexStringToByteArray("41" + w0.substring(24)));
        if (selector.startsWith("balanceOf")) {
            return o("result", o("result", true), "energy_used", 500, "constant_result", list(String.format("%064x", bal(TRON, who, token))));
        }
        String w1 = word(body.getString("parameter"), 1);
        String owner = tronAddress(tronBytes(body.getString("owner_address")));
        boolean ok = !w1.isEmpty() && bal(TRON, owner, token).compareTo(new BigInteger(w1, 16)) >= 0;
        return o("result", o("result", ok), "energy_used", energy(token, who), "constant_result", list(String.format("%064x", ok ? 1 : 0)));
    }

    private String broadcast(JSONObject body) throws Exception {
        byte[] raw = Numeric.hexStringToByteArray(body.getString("raw_data_hex"));
        String txId = Numeric.toHexStringNoPrefix(sha256(raw));
        if (!txId.equalsIgnoreCase(body.getString("txID"))) throw new Fail(-1, "txID does not match raw_data_hex");
        Map<Integer, List<Object>> tx = pb(raw);
        Long refNumber = tronBlocks.get(Numeric.toHexStringNoPrefix((byte[]) one(tx, 4)));
        byte[] refBytes = (byte[]) one(tx, 1);
        if (refNumber == null || (refNumber & 0xffff) != ((refBytes[0] & 0xff) << 8 | (refBytes[1] & 0xff))) throw new Fail(-1, "TaPos check error");
        if ((long) one(tx, 8) < System.currentTimeMillis()) throw new Fail(-1, "Transaction expired");
        Map<Integer, List<Object>> contract = pb((byte[]) one(tx, 11)), value = pb((byte[]) one(pb((byte[]) one(contract, 2)), 2));
        byte[] sig = Numeric.hexStringToByteArray(body.getJSONArray("signature").getString(0));
        if (sig.length != 65) throw new Fail(-1, "Bad signature");
        BigInteger key = Sign.signedMessageHashToKey(sha256(raw), new Sign.SignatureData((byte) ((sig[64] & 0xff) < 27 ? sig[64] + 27 : sig[64]),
                Arrays.copyOfRange(sig, 0, 32), Arrays.copyOfRange(sig, 32, 64)));
        String owner = tronAddress((byte[]) one(value, 1));
        if (!owner.equals(tronAddress(Numeric.hexStringToByteArray("41" + Keys.getAddress(key))))) throw new Fail(-1, "Signature does not match the owner");
        // The bandwidth size is estimated as the raw length plus a fixed 129 bytes, instead of the
        // size of the full serialized transaction.
        long size = raw.length + 65 + 64, used = netUsed.getOrDefault(owner, 0L);
        BigInteger fee = BigInteger.ZERO;
        if (used + size <= FREE_NET) netUsed.put(owner, used + size);
        else fee = BigInteger.valueOf(size * 1000);
        // Only TransferContract (type 1) and TriggerSmartContract (type 31) are accepted, and type
        // 31 only with transfer calldata. A Tron node accepts many more contract types.
        long type = (long) one(contract, 1);
        if (type == 1) {
            String to = tronAddress((byte[]) one(value, 2));
            BigInteger amount = BigInteger.valueOf((long) one(value, 3));
            if (!tronCreated.containsKey(to)) fee = fee.add(BigInteger.valueOf(NEW_ACCOUNT_FEE));
            add(TRON, owner, "", fee.add(amount).negate());
            add(TRON, to, "", amount);
            record(TRON, txId, owner, to, "", amount, fee);
        } else if (type == 31) {
            String token = tronAddress((byte[]) one(value, 2)), data = Numeric.toHexStringNoPrefix((byte[]) one(value, 4));
            if (!data.startsWith("a9059cbb") || data.length() < 136) throw new Fail(-1, "Unsupported contract call");
            String to = tronAddress(Numeric.hexStringToByteArray("41" + data.substring(32, 72)));
            BigInteger amount = new BigInteger(data.substring(72, 136), 16), burn = BigInteger.valueOf(energy(token, to) * ENERGY_FEE);
            if (burn.longValue() > (tx.containsKey(18) ? (long) one(tx, 18) : 0)) throw new Fail(-1, "Not enough energy: fee limit too low"); // a missing fee_limit is 0
            fee = fee.add(burn);
            add(TRON, owner, "", fee.negate());
            if (bal(TRON, owner, token).compareTo(amount) < 0) throw new Fail(-1, "REVERT opcode executed: transfer amount exceeds balance");
            add(TRON, owner, token, amount.negate());
            add(TRON, to, token, amount);
            record(TRON, txId, owner, to, token, amount, fee);
        } else {
            throw new Fail(-1, "Unsupported contract type " + type);
        }
        newTronBlock();
        return txId;
    }

    // ---- Solana JSON-RPC (/solana) ----

    Object solana(JSONObject call) {
        JSONObject out = o("jsonrpc", "2.0", "id", call.get("id"));
        JSONArray params = call.getJSONArray("params") == null ? new JSONArray() : call.getJSONArray("params");
        Map<String, BigInteger> saved = new HashMap<>(balances);
        try {
            switch (call.getString("method")) {
                case "getLatestBlockhash": {
                    // Each call makes a fresh random blockhash and advances the slot by one, so
                    // the slot moves only when this method is called. On a Solana node, slots
                    // advance with time.
                    String hash = Base58.encodeNoCheck(Numeric.hexStringToByteArray(ApiServer.hex(32)));
                    blockhashes.put(hash, ++slot);
                    return out.fluentPut("result", o("context", o("slot", slot), "value", o("blockhash", hash, "lastValidBlockHeight", slot + 150)));
                }
                case "getTokenAccountsByOwner":
                    // At most one account is returned: the owner's default associated account for
                    // the given mint, and only once a balance entry exists for it. A Solana node
                    // lists every token account the owner has for that mint.
                    return out.fluentPut("result", o("context", o("slot", slot), "value", tokenAccounts(params.getString(0), params.getJSONObject(1).getString("mint"))));
                case "sendTransaction":
                case "simulateTransaction": {
                    JSONObject options = params.size() > 1 ? params.getJSONObject(1) : new JSONObject();
                    String encoded = params.getString(0);
                    byte[] tx = "base64".equals(options.getString("encoding")) ? Base64.getDecoder().decode(encoded) : Base58.decodeNoCheck(encoded);
                    if (call.getString("method").equals("sendTransaction")) return out.fluentPut("result", solSend(tx));
                    Map<String, BigInteger> before = new HashMap<>(balances);
                    Object err = null;
                    long units = 0;
                    try {
                        units = solRun(tx, false);
                    } catch (Fail f) {
                        err = f.getMessage();
                    }
                    balances = before;
                    // The logs are always empty. A Solana node returns the program logs of the
                    // simulation.
                    return out.fluentPut("result", o("context", o("slot", slot), "value", o("err", err, "logs", list(), "unitsConsumed", units)));
                }
                default:
                    throw new Fail(-32601, "Method not found");
            }
        } catch (Fail f) {
            balances = saved;
            return out.fluentPut("error", o("code", f.code == -1 ? -32002 : f.code, "message", f.getMessage()));
        }
    }

    private List<JSONObject> tokenAccounts(String owner, String mint) {
        List<JSONObject> out = new ArrayList<>();
        if (!balances.containsKey(key(SOL, owner, mint))) return out;
        BigInteger amount = bal(SOL, owner, mint);
        int decimals = decimals(SOL, mint);
        out.add(o("pubkey", new SolanaAddress(owner).defaultTokenAddress(mint), "account", o("data", o("parsed", o("info",
                o("tokenAmount", o("amount", amount.toString(), "decimals", decimals, "uiAmount", plain(new BigDecimal(amount, decimals)),
                        "uiAmountString", plain(new BigDecimal(amount, decimals))), "isNative", false, "mint", mint, "owner", owner),
                "type", "account"), "program", "spl-token"), "lamports", RENT, "owner", TOKEN)));
        return out;
    }

    /** The owner and mint of a token account, from the accounts made here or the known wallets. */
    private String[] ata(String account, String mintHint) {
        if (atas.containsKey(account)) return atas.get(account);
        List<String> owners = new ArrayList<>();
        for (User u : api.users.values()) if (!u.sol.isEmpty()) owners.add(u.sol);
        owners.add(hot.get(SOL));
        for (String owner : owners) {
            for (JSONObject t : api.market.tokens.values()) {
                String mint = t.getString("token_address");
                if (t.getLongValue("chain_id") != SOL || isNative(mint) || (mintHint != null && !mint.equals(mintHint))) continue;
                if (new SolanaAddress(owner).defaultTokenAddress(mint).equals(account)) return atas.computeIfAbsent(account, k -> new String[]{owner, mint});
            }
        }
        throw new Fail(-1, "invalid account data for instruction");
    }

    private String solSend(byte[] tx) {
        solRun(tx, true);
        return Base58.encodeNoCheck(Arrays.copyOfRange(tx, 1, 65));
    }

    /** Runs a serialized transaction (checking its signatures and blockhash and recording it when verify); the compute units. */
    private long solRun(byte[] tx, boolean verify) {
        ByteBuffer in = ByteBuffer.wrap(tx).order(ByteOrder.LITTLE_ENDIAN);
        int sigCount = compact(in);
        List<byte[]> sigs = new ArrayList<>();
        for (int i = 0; i < sigCount; i++) sigs.add(take(in, 64));
        byte[] message = Arrays.copyOfRange(tx, in.position(), tx.length);
        // The version prefix of a versioned message is skipped, but address lookup tables are
        // never read. Only the static account keys can be referenced, whereas a node resolves the
        // lookup-table accounts as well.
        if ((in.get(in.position()) & 0x80) != 0) in.get();
        byte[] header = take(in, 3);
        List<String> keys = new ArrayList<>();
        for (int n = compact(in); n > 0; n--) keys.add(Base58.encodeNoCheck(take(in, 32)));
        String blockhash = Base58.encodeNoCheck(take(in, 32));
        if (verify && (!blockhashes.containsKey(blockhash) || slot - blockhashes.get(blockhash) > 150)) throw new Fail(-1, "Blockhash not found");
        if (verify) {
            if (sigCount != header[0]) throw new Fail(-1, "Wrong number of signatures");
            for (int i = 0; i < sigCount; i++) {
                Ed25519Signer v = new Ed25519Signer();
                v.init(false, new Ed25519PublicKeyParameters(Base58.decodeNoCheck(keys.get(i)), 0));
                v.update(message, 0, message.length);
                if (!v.verifySignature(sigs.get(i))) throw new Fail(-1, "Transaction signature verification failure");
            }
        }
        String payer = keys.get(0);
        long units = 0, limit = 200_000, microLamports = 0;
        String hash = Base58.encodeNoCheck(sigs.isEmpty() ? new byte[64] : sigs.get(0));
        for (int n = compact(in); n > 0; n--) {
            String program = keys.get(in.get() & 0xff);
            List<String> acc = new ArrayList<>();
            for (int a = compact(in); a > 0; a--) acc.add(keys.get(in.get() & 0xff));
            ByteBuffer data = ByteBuffer.wrap(take(in, compact(in))).order(ByteOrder.LITTLE_ENDIAN);
            if (program.equals(BUDGET)) {
                units += 150;
                byte op = data.get();
                if (op == 2) limit = data.getInt() & 0xffffffffL;
                if (op == 3) microLamports = data.getLong();
            } else if (program.equals(SYSTEM)) {
                units += 150;
                // Only the System program's Transfer instruction (index 2) is accepted. Any other
                // system instruction, such as account creation, is rejected here.
                if (data.getInt() != 2) throw new Fail(-1, "Unsupported system instruction");
                BigInteger lamports = BigInteger.valueOf(data.getLong());
                signer(keys, header, acc.get(0));
                add(SOL, acc.get(0), "", lamports.negate());
                add(SOL, acc.get(1), "", lamports);
                if (verify) record(SOL, hash, acc.get(0), acc.get(1), "", lamports, BigInteger.ZERO);
            } else if (program.equals(ATA)) {
                units += 20000;
                String account = acc.get(1), owner = acc.get(2), mint = acc.get(3);
                if (!new SolanaAddress(owner).defaultTokenAddress(mint).equals(account) && !new SolanaAddress(owner).token2022Address(mint).equals(account)) {
                    throw new Fail(-1, "Provided seeds do not result in a valid address");
                }
                // The instruction data is not read, so Create and CreateIdempotent act the same
                // way. An account that already exists is neither charged nor refused here. The
                // associated token account program fails a plain Create when the account already
                // exists.
                atas.put(account, new String[]{owner, mint});
                if (!balances.containsKey(key(SOL, owner, mint))) {
                    add(SOL, acc.get(0), "", BigInteger.valueOf(RENT).negate());
                    balances.put(key(SOL, owner, mint), BigInteger.ZERO);
                }
            } else if (program.equals(TOKEN) || program.equals(TOKEN_2022)) {
                units += 6200;
                byte op = data.get();
                if (op != 3 && op != 12) throw new Fail(-1, "Unsupported token instruction");
                // For TransferChecked (op 12), the decimals byte after the amount is never read.
                // The token program fails the instruction when that byte differs from the mint's
                // decimals.
                BigInteger amount = new BigInteger(Long.toUnsignedString(data.getLong()));
                String mint = op == 12 ? acc.get(1) : null;
                String[] source = ata(acc.get(0), mint), dest = ata(acc.get(op == 12 ? 2 : 1), source[1]);
                String authority = acc.get(op == 12 ? 3 : 2);
                if (!source[0].equals(authority)) throw new Fail(-1, "owner does not match");
                signer(keys, header, authority);
                add(SOL, source[0], source[1], amount.negate());
                add(SOL, dest[0], source[1], amount);
                if (verify) record(SOL, hash, source[0], dest[0], source[1], amount, BigInteger.ZERO);
            } else {
                throw new Fail(-1, "Unsupported program " + program);
            }
        }
        BigInteger fee = BigInteger.valueOf(5000L * sigCount + microLamports * limit / 1_000_000);
        add(SOL, payer, "", fee.negate());
        return units;
    }

    private static void signer(List<String> keys, byte[] header, String account) {
        int at = keys.indexOf(account);
        if (at < 0 || at >= header[0]) throw new Fail(-1, "missing required signature for instruction");
    }

    private static int compact(ByteBuffer in) {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            int b = in.get() & 0xff;
            v |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    private static byte[] take(ByteBuffer in, int n) {
        byte[] b = new byte[n];
        in.get(b);
        return b;
    }
}
