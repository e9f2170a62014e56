/*
 * Tests the watchlist screens against local test servers. Each test logs in through Flow and opens
 * the picks list from the Mine tab's menu. It then either drives the app (search, details, the
 * collect toggle, header sort, pull to refresh) or adds picks directly through the API, and checks
 * the views against what the server returns. The helpers chain in order: openPicks yields the list
 * fragment, and tapAdd followed by search goes from an empty list to a loaded details screen.
 * openPickedRow covers the case where the pick is added through the API; picked and symbols read
 * the server's and the list's current symbols.
 */
package io.token.talk.market;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonPrimitive;
import com.tradingview.lightweightcharts.api.series.models.HistogramData;
import com.tradingview.lightweightcharts.api.series.models.Time;
import com.tradingview.lightweightcharts.runtime.controller.WebMessageController;
import com.tradingview.lightweightcharts.runtime.messaging.BridgeFunctionResult;
import com.tradingview.lightweightcharts.runtime.messaging.BridgeMessage;
import com.tradingview.lightweightcharts.runtime.messaging.Data;
import com.tradingview.lightweightcharts.runtime.messaging.MessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.databinding.BasePullListBinding;
import io.token.talk.base.business.network.entity.market.TokenMarketList;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.main.MainActivity;
import io.token.talk.market.databinding.ActivityMarketDetailsBinding;
import io.token.talk.market.details.MarketChartFragment;
import io.token.talk.market.details.MarketDetailsActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watchlist from the Mine tab: add and remove a pick through search and details, sort, a row's details, their overview and chart. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    /** From the Mine tab's picks row: the watchlist screen and its list page. */
    private static MarketItemFragment openPicks(MainActivity main) throws Exception {
        // Switches to the Mine tab first so that rvMine is on screen.
        main.findViewById(io.token.talk.main.R.id.tvMine).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the tap guard's interval
        RecyclerView menu = main.findViewById(io.token.talk.main.R.id.rvMine);
        // Position 2 of the Mine menu is the picks row, the third entry in the Mine tab test's
        // expected list.
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Robolectric only records started activities, so the intent the tap started is taken and
        // started by hand.
        MarketPicksActivity picks = (MarketPicksActivity) Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        MarketMainFragment page = (MarketMainFragment) picks.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // Waits until the page has created its first child fragment and that child has a view, so
        // the caller gets a usable list fragment.
        assertTrue(Flow.await(() -> !page.getFragments().isEmpty() && page.getFragments().get(0).getView() != null));
        return (MarketItemFragment) page.getFragments().get(0);
    }

    /** The empty watchlist's view offers to add: tapped. */
    private static void tapAdd(MarketItemFragment list) throws Exception {
        // Both the state view and its add button must exist before the tap; the state view is what
        // an empty watchlist shows.
        assertTrue(Flow.await(() -> list.getMItemAdapter().getStateView() != null
                && list.getMItemAdapter().getStateView().findViewById(R.id.tvAdd) != null));
        list.getMItemAdapter().getStateView().findViewById(R.id.tvAdd).performClick();
    }

    /** From the search screen: the keyword typed and the only result tapped; returns its details screen, loaded. */
    private static MarketDetailsActivity search(Activity from, String keyword) throws Exception {
        // The earlier tap on add is expected to have started the search screen; followTo reaches
        // it from the given activity.
        MarketSearchActivity search = (MarketSearchActivity) Screens.start(Flow.followTo(from, MarketSearchActivity.class));
        search.getBinding().searchView.getEditText().setText(keyword);
        // The keyword must match exactly one token; otherwise the wait fails the assertion.
        assertTrue(Flow.await(() -> search.getMarketAdapter().getItems().size() == 1));
        search.getBinding().rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        MarketDetailsActivity details = (MarketDetailsActivity) Screens.start(Flow.followTo(search, MarketDetailsActivity.class));
        // details is set once the token's data has loaded, so a non-null value marks the screen as
        // ready.
        assertTrue(Flow.await(() -> details.details != null));
        Thread.sleep(600); // the tap guard's interval
        return details;
    }

    private static List<String> picked(Servers s) throws Exception {
        // The server's own record of the app user's picks (page 1, up to 20), mapped to their
        // symbols in the server's order.
        JSONArray list = s.call(SpUtils.Companion.getInstance().getString("user_token"), "marketdata/token/picks?page=1&limit=20", null)
                .getJSONObject("data").getJSONArray("list");
        return list.stream().map(o -> ((JSONObject) o).getString("symbol")).collect(Collectors.toList());
    }

    @Test
    public void emptyWatchlistAddsAPickThroughSearchAndDetailsWhereItIsRemovedAndAddedAgain() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            MarketItemFragment list = openPicks(main);
            tapAdd(list);
            MarketDetailsActivity details = search(list.requireActivity(), "sol");
            ActivityMarketDetailsBinding b = details.getBinding();
            // Searching "sol" lands on SOL, and the star starts unselected because the watchlist
            // was empty.
            assertEquals("SOL", b.tvTokenSymbol.getText().toString());
            assertTrue(!b.ivCollect.isSelected());

            for (boolean on : new boolean[]{true, false, true}) { // added, removed, added again
                Thread.sleep(600); // the tap guard's interval
                b.ivCollect.performClick();
                // Each turn waits until the star is enabled again and matches the expected state.
                // It then checks the server list: [SOL] after an add, empty after a removal.
                assertTrue(Flow.await(() -> b.ivCollect.isEnabled() && b.ivCollect.isSelected() == on));
                assertEquals(on ? List.of("SOL") : List.of(), picked(s));
            }
            // After the details screen closes, the list's refresh listener is called directly so
            // that it reloads and picks up the pick stored on the server.
            Flow.close(details);
            SwipeRefreshLayout pull = ((BasePullListBinding) list.getBinding()).refreshLayout; // pulled down: the list reloads
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
            // A single SOL row shows that the list reflects the final add.
            assertTrue(Flow.await(() -> list.items().size() == 1 && "SOL".equals(list.items().get(0).getSymbol())));
            // Activities are closed in the reverse order of opening.
            Flow.close(list.requireActivity());
            Flow.close(main);
        }
    }

    @Test
    public void headerSortsThePicksByPriceDownThenUp() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            String me = SpUtils.Companion.getInstance().getString("user_token");
            // Ids 3, 1 and 6 are picked through the API with type 1 before the list opens, so its
            // first load holds all three.
            for (int id : new int[]{3, 1, 6}) s.call(me, "marketdata/token/pick", new JSONObject().fluentPut("id", id).fluentPut("type", 1));
            MarketItemFragment list = openPicks(main);
            assertTrue(Flow.await(() -> list.items().size() == 3));

            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the tap guard's interval
            // The first tap on the price header sorts descending: ETH, BNB, TRX.
            list.getHeaderBinding().tvPrice.performClick();
            // The wait's result is not asserted here; the assertEquals after it does the check
            // once the wait ends or times out.
            Flow.await(() -> symbols(list).equals(List.of("ETH", "BNB", "TRX")));
            assertEquals(List.of("ETH", "BNB", "TRX"), symbols(list));
            Thread.sleep(600); // the app drops a second tap on the same view within 500 ms
            // A second tap reverses the order to ascending: TRX, BNB, ETH.
            list.getHeaderBinding().tvPrice.performClick();
            Flow.await(() -> symbols(list).equals(List.of("TRX", "BNB", "ETH")));
            assertEquals(List.of("TRX", "BNB", "ETH"), symbols(list));
            Flow.close(list.requireActivity());
            Flow.close(main);
        }
    }

    private static List<String> symbols(MarketItemFragment list) {
        // The list's current symbols in display order, for comparison with the expected sort.
        return list.items().stream().map(TokenMarketList::getSymbol).collect(Collectors.toList());
    }

    @Test
    public void detailsOverviewShowsTheTokensDescriptionMetricsAndContract() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            MarketItemFragment list = openPicks(main);
            tapAdd(list);
            // The keyword here is the token's contract address rather than a symbol, and the
            // single result must be that token.
            MarketDetailsActivity details = search(list.requireActivity(), "TR7NHqjeKQxGTCi8q8ZY4pKgAgSe8Lqnq6");
            ((View) details.getBinding().tabLayout.getTitleView(1).getParent()).performClick();
            // The second tab of the details screen, selected through its title's parent, must show
            // the token's name, a metric label and the same address that was searched for.
            assertTrue(Flow.await(() -> Screens.texts(details).containsAll(
                    List.of("Tether (USDT)", "Volume 24h", "TR7NHqjeKQxGTCi8q8ZY4pKgAgSe8Lqnq6"))));
            Flow.close(details);
            Flow.close(list.requireActivity());
            Flow.close(main);
        }
    }

    /** A pick added on the server, then the watchlist opened and its only row tapped; returns the details screen, loaded. */
    private static MarketDetailsActivity openPickedRow(Servers s, MainActivity main, int id) throws Exception {
        // The pick is stored on the server before openPicks, so the list's first load already
        // holds exactly one row.
        s.call(SpUtils.Companion.getInstance().getString("user_token"), "marketdata/token/pick", new JSONObject().fluentPut("id", id).fluentPut("type", 1));
        MarketItemFragment list = openPicks(main);
        RecyclerView rows = ((BasePullListBinding) list.getBinding()).listRv;
        // Waits for row 0's holder so that there is a laid-out row to tap.
        assertTrue(Flow.await(() -> rows.findViewHolderForAdapterPosition(0) != null));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the tap guard's interval
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        MarketDetailsActivity details = (MarketDetailsActivity) Screens.start(Flow.followTo(list.requireActivity(), MarketDetailsActivity.class));
        assertTrue(Flow.await(() -> details.details != null));
        // The list's activity is closed once details has loaded, leaving only main and details for
        // the caller to close.
        Flow.close(list.requireActivity());
        return details;
    }

    @Test
    public void watchlistRowOpensThatTokensDetails() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            // Id 6 is the only pick; its row opens TRX, and the star is selected because the token
            // is already picked.
            MarketDetailsActivity details = openPickedRow(s, main, 6);
            assertEquals("TRX", details.getBinding().tvTokenSymbol.getText().toString());
            assertTrue(details.getBinding().ivCollect.isSelected());
            Flow.close(details);
            Flow.close(main);
        }
    }

    @Test
    public void detailsChartShowsTheTokensDailyKlineVolumes() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            // Id 4 is the only pick; the chart fragment in flChart of its details screen is the
            // one inspected.
            MarketDetailsActivity details = openPickedRow(s, main, 4);
            MarketChartFragment chart = (MarketChartFragment) details.getSupportFragmentManager().findFragmentById(R.id.flChart);
            assertTrue(Flow.await(() -> chart.getView() != null));
            // The chart's page answers its addHistogramSeries call, as its script does in a device's WebView.
            WebMessageController page = ReflectionHelpers.getField(chart.getView(), "webMessageController");
            // The buffer field's own collection object is read, not a snapshot, which is why the
            // later wait can see setSeries arrive in it.
            Collection<BridgeMessage> sent = ReflectionHelpers.getField(page, "messageBuffer");
            // The reply below carries this uuid so that the controller takes it as the result of
            // the addHistogramSeries call.
            String call = sent.stream().filter(m -> "addHistogramSeries".equals(m.getData().getFn())).findFirst().get().getData().getUuid();
            // A FUNCTION_RESULT message with the call's uuid and a series id is handed to
            // onMessage, the way the page's answer arrives.
            page.onMessage(new BridgeFunctionResult(new BridgeMessage(MessageType.FUNCTION_RESULT, new Data(call, null, null, new JsonPrimitive("series-1"), null, null))));
            // setSeries is awaited because the chart sends it only after the series exists.
            assertTrue(Flow.await(() -> sent.stream().anyMatch(m -> "setSeries".equals(m.getData().getFn()))));
            List<HistogramData> bars = (List<HistogramData>) sent.stream().filter(m -> "setSeries".equals(m.getData().getFn())).findFirst().get().getData().getParams().get("data");
            // The last bar's UTC timestamp is passed as to_time, so the server query below ends at
            // the same point as the chart's data.
            long last = ((Time.Utc) bars.get(bars.size() - 1).getTime()).getTimestamp();
            // The same daily query with a limit of 30 is made through the API to get the expected
            // volumes.
            JSONArray points = s.call(SpUtils.Companion.getInstance().getString("user_token"), "marketdata/kline", new JSONObject().fluentPut("chain_id", 501).fluentPut("token_address", "")
                    .fluentPut("interval", "1d").fluentPut("limit", 30).fluentPut("to_time", last)).getJSONObject("data").getJSONArray("points");
            assertEquals(30, bars.size());
            // Bar i must equal point i's volume within 0.001, so both the count and the order
            // match the server's.
            for (int i = 0; i < 30; i++) assertEquals(points.getJSONObject(i).getFloatValue("volume"), bars.get(i).getValue(), 0.001f);
            Flow.close(details);
            Flow.close(main);
        }
    }
}
