// Part of the app's HTTP API stand-in: the token catalogue and its market data (lists, picks, search, details,
// k-lines).
package io.token.talk.stubs.api;

import static io.token.talk.stubs.api.ApiServer.has;
import static io.token.talk.stubs.api.ApiServer.list;
import static io.token.talk.stubs.api.ApiServer.o;
import static io.token.talk.stubs.api.ApiServer.page;

import com.alibaba.fastjson.JSONObject;

import io.token.talk.stubs.api.ApiServer.Fail;
import io.token.talk.stubs.api.ApiServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Market {
    /**
     * CNY prices use this fixed rate of 7.2 per US dollar rather than a live exchange rate.
     */
    private static final BigDecimal CNY = new BigDecimal("7.2");
    private final ApiServer api;
    final Map<Long, JSONObject> tokens = new LinkedHashMap<>();
    private final Map<String, Set<Long>> picks = new HashMap<>();

    Market(ApiServer api) {
        this.api = api;
        // The catalogue is these seven seeded tokens, and their prices, supplies, volumes and
        // 24-hour changes stay at these values for as long as the stub runs, unlike live market
        // data.
        add("Ethereum", "ETH", 1, "", 18, "3000", 1.8, "120000000", "15000000000");
        add("Tether", "USDT", 1, "0xdAC17F958D2ee523a2206206994597C13D831ec7", 6, "1", 0.01, "110000000000", "50000000000");
        add("BNB", "BNB", 56, "", 18, "600", -0.7, "150000000", "1500000000");
        add("Solana", "SOL", 501, "", 9, "150", 3.2, "450000000", "3000000000");
        add("USD Coin", "USDC", 501, "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v", 6, "1", 0.0, "30000000000", "6000000000");
        add("TRON", "TRX", 195, "", 6, "0.12", -1.1, "87000000000", "400000000");
        add("Tether", "USDT", 195, "TR7NHqjeKQxGTCi8q8ZY4pKgAgSe8Lqnq6", 6, "1", 0.01, "60000000000", "9000000000");
        api.get("marketdata/token/list", r -> listed(r, tokens.values(), r.i("type") == 2 ? "volume_24h" : "market_cap"));
        api.get("marketdata/token/picks", r -> {
            List<JSONObject> mine = new ArrayList<>();
            for (long id : picked(r)) mine.add(tokens.get(id));
            return listed(r, mine, "");
        });
        api.get("marketdata/token/search", r -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject t : tokens.values()) {
                if (has(t.getString("name"), r.s("keyword")) || has(t.getString("symbol"), r.s("keyword"))
                        || (!t.getString("token_address").isEmpty() && t.getString("token_address").equalsIgnoreCase(r.s("keyword")))) found.add(t);
            }
            return listed(r, found, "market_cap");
        });
        api.get("marketdata/token/info", this::info);
        api.post("marketdata/kline", this::kline);
        api.post("marketdata/token/pick", r -> {
            token(r.l("id"));
            if (r.on("type")) picked(r).add(r.l("id"));
            else picked(r).remove(r.l("id"));
            return null;
        });
    }

    private void add(String name, String symbol, long chain, String address, int decimals, String price, double change, String supply, String volume) {
        long id = tokens.size() + 1;
        tokens.put(id, o("id", id, "name", name, "symbol", symbol, "chain_id", chain, "token_address", address, "decimals", decimals,
                "price", new BigDecimal(price), "change", change, "supply", new BigDecimal(supply), "volume", new BigDecimal(volume),
                "icon", "", "description", name + " (" + symbol + ")", "launch_price", new BigDecimal(price).divide(BigDecimal.TEN)));
    }

    JSONObject token(long id) {
        JSONObject t = tokens.get(id);
        if (t == null) throw new Fail(60001, "No such token");
        return t;
    }

    private Set<Long> picked(Req r) {
        return picks.computeIfAbsent(r.user.code, k -> new LinkedHashSet<>());
    }

    private static BigDecimal cap(JSONObject t) {
        return t.getBigDecimal("price").multiply(t.getBigDecimal("supply"));
    }

    private static String plain(BigDecimal v) {
        return v.setScale(Math.max(2, Math.min(8, v.scale())), RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private JSONObject item(JSONObject t) {
        int rank = 1;
        for (JSONObject x : tokens.values()) if (cap(x).compareTo(cap(t)) > 0) rank++;
        return o("cny_price", plain(t.getBigDecimal("price").multiply(CNY)), "icon", t.get("icon"), "id", t.get("id"),
                "market_cap", plain(cap(t)), "name", t.get("name"), "price_change_24h", String.valueOf(t.getDoubleValue("change")),
                "rank", String.valueOf(rank), "symbol", t.get("symbol"), "token_address", t.get("token_address"),
                "usd_price", plain(t.getBigDecimal("price")), "volume_24h", plain(t.getBigDecimal("volume")));
    }

    private Object listed(Req r, Collection<JSONObject> chosen, String defaultSort) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject t : chosen) items.add(item(t));
        String asked = r.s("sort_by"), sort = asked.isEmpty() ? defaultSort : asked.equals("price") ? "usd_price" : asked.equals("volume") ? "volume_24h" : asked;
        if (!sort.isEmpty() && !items.isEmpty() && items.get(0).containsKey(sort) && !"name".equals(sort) && !"symbol".equals(sort)) {
            Comparator<JSONObject> by = Comparator.comparing(i -> new BigDecimal(i.getString(sort)));
            items.sort("asc".equalsIgnoreCase(r.s("order_by")) ? by : by.reversed());
        }
        return o("total", items.size(), "list", page(items, r.i("page"), r.i("limit")));
    }

    private Object info(Req r) {
        JSONObject t = token(r.l("id")), chain = api.chains.chain(t.getLongValue("chain_id"));
        BigDecimal all = BigDecimal.ZERO;
        for (JSONObject x : tokens.values()) all = all.add(cap(x));
        // is_recommended, launch_date and links are always 0, an empty string and an empty list
        // here, and launch_price is just a tenth of the seeded price.
        return o("is_favorite", picked(r).contains(t.getLong("id")), "is_recommended", 0, "chain_icon", chain.get("logo_url"),
                "chain_id", t.get("chain_id"), "circulating_supply", plain(t.getBigDecimal("supply")),
                "contract_address", list(o("chain_name", chain.get("name"), "chain_icon", chain.get("logo_url"),
                        "contract_address", t.get("token_address"), "explorer_url", chain.get("explorer_url"))),
                "current_price_usd", plain(t.getBigDecimal("price")), "description", t.get("description"),
                "fully_diluted_market_cap", plain(cap(t)), "id", t.get("id"), "launch_date", "", "launch_price", plain(t.getBigDecimal("launch_price")),
                "links", list(), "logo", t.get("icon"), "market_cap", plain(cap(t)),
                "market_cap_dominance", plain(cap(t).multiply(BigDecimal.valueOf(100)).divide(all, 4, RoundingMode.HALF_UP)),
                "max_supply", plain(t.getBigDecimal("supply")), "metrics", list(o("name", "Volume 24h", "value", plain(t.getBigDecimal("volume")))),
                "name", t.get("name"), "slug", t.getString("name").toLowerCase().replace(' ', '-'), "symbol", t.get("symbol"),
                "token_address", t.get("token_address"), "total_supply", plain(t.getBigDecimal("supply")),
                "tx_amount_24h", plain(t.getBigDecimal("volume").divide(t.getBigDecimal("price"), 2, RoundingMode.HALF_UP)),
                "tx_volume_u_24h", plain(t.getBigDecimal("volume")), "percent_change_24h", String.valueOf(t.getDoubleValue("change")),
                "share_url", api.url() + "share/token/" + t.get("id"));
    }

    /** The token's price at a time: a smooth path through its current price. */
    private static double priceAt(JSONObject t, long seconds, long now) {
        // K-line candles come from this formula, a straight trend set by the seeded 24-hour change
        // plus a small sine wave, not from recorded trades.
        double days = (now - seconds) / 86400.0, p = t.getDoubleValue("price");
        return p * (1 - t.getDoubleValue("change") / 100 * days + 0.01 * Math.sin(seconds / 5400.0 + t.getIntValue("id")) * Math.min(1, days * 20));
    }

    private Object kline(Req r) {
        JSONObject t = null;
        for (JSONObject x : tokens.values()) {
            if (x.getLongValue("chain_id") == r.l("chain_id") && Chains.sameToken(x.getString("token_address"), r.s("token_address"))) t = x;
        }
        if (t == null) throw new Fail(60001, "No such token");
        String interval = r.s("interval").isEmpty() ? "1h" : r.s("interval");
        long unit = interval.endsWith("m") ? 60 : interval.endsWith("h") ? 3600 : interval.endsWith("d") ? 86400 : 604800;
        long step = unit * Long.parseLong(interval.replaceAll("\\D", "").isEmpty() ? "1" : interval.replaceAll("\\D", ""));
        long now = System.currentTimeMillis() / 1000, to = r.l("to_time") > 0 ? Math.min(r.l("to_time"), now) : now;
        int limit = r.i("limit") > 0 ? Math.min(r.i("limit"), 1000) : 100;
        List<JSONObject> points = new ArrayList<>();
        for (long at = to - step * (limit - 1); at <= to; at += step) {
            double open = priceAt(t, at - step, now), close = priceAt(t, at, now);
            points.add(o("time", String.valueOf(at), "open", open, "high", Math.max(open, close) * 1.002, "low", Math.min(open, close) * 0.998,
                    "close", close, "volume", t.getDoubleValue("volume") * step / 86400 * (1 + 0.3 * Math.sin(at / 3600.0))));
        }
        return o("chain", api.chains.chain(t.getLongValue("chain_id")).get("name"), "token_address", t.get("token_address"), "points", points,
                "total_count", points.size(), "limit", limit, "to_time", to, "pair_id", "pair-" + t.get("id"), "interval", interval);
    }
}
