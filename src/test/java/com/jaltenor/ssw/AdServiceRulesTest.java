/*
 * Calls the ad-service helpers of HttpProcessJsonRequestParserLogger directly. It checks that both
 * response shapes parse into AdsServicePackage lists and set the static status and msg fields, and
 * that a body which is not JSON gives null. It runs the GET retry against a local HttpServer, and
 * checks the request builders and the network check under shadowed connectivity. The parsers
 * report through shared static fields, so each assertion on status or msg must follow its own
 * read.
 */
package com.jaltenor.ssw;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdServiceRulesTest {

    /**
     * One app entry as the service sends it; it has no rating field, which is why getApp_rating
     * reads as "" below.
     */
    static final String APP = "{\"id\":\"7\",\"Package_Name\":\"p.one\",\"app_name\":\"One\",\"app_icon\":\"i.png\"}";

    @Test
    public void readsBothResponseShapesAndKeepsANonObjectEntryAsNull() {
        // The exit shape keeps status and message at the top level under "success" and "message",
        // with the list under "data"; the trailing 5 is not an object, and its slot is kept as
        // null rather than skipped, so the size is 2.
        ArrayList<AdsServicePackage> exit = HttpProcessJsonRequestParserLogger.readExitAdsResponse(
                "{\"success\":\"1\",\"message\":\"ok\",\"data\":[" + APP + ",5]}");
        assertEquals("1", HttpProcessJsonRequestParserLogger.status);
        assertEquals("ok", HttpProcessJsonRequestParserLogger.msg);
        assertEquals(2, exit.size());
        assertEquals("p.one", exit.get(0).getPackageName());
        assertEquals("One", exit.get(0).getAppName());
        assertEquals("7", exit.get(0).getId());
        assertEquals("", exit.get(0).getApp_rating());
        assertNull(exit.get(1));

        // The top-trending shape nests everything under "res" as "status", "msg" and
        // "toptrending", and this read overwrites the status and msg that the exit read left.
        ArrayList<AdsServicePackage> top = HttpProcessJsonRequestParserLogger.readTopTrendingAppResponse(
                "{\"res\":{\"status\":\"2\",\"msg\":\"top\",\"toptrending\":[" + APP + "]}}");
        assertEquals("2", HttpProcessJsonRequestParserLogger.status);
        assertEquals("top", HttpProcessJsonRequestParserLogger.msg);
        assertEquals("i.png", top.get(0).getAppIcon());
    }

    @Test
    public void aBodyThatIsNotJsonReadsAsNoList() {
        // Neither "-1" nor an HTML page parses as JSON, so each read returns null rather than an
        // empty list and leaves status as "".
        assertNull(HttpProcessJsonRequestParserLogger.readExitAdsResponse("-1"));
        assertNull(HttpProcessJsonRequestParserLogger.readEnterAdsResponse("<html>"));
        assertEquals("", HttpProcessJsonRequestParserLogger.status);
    }

    @Test
    public void getRetriesAnEmptyBodyTwice() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the third request gets a body; a length of -1 in sendResponseHeaders sends the
            // first two with no content.
            byte[] body = requests.incrementAndGet() == 3 ? "third".getBytes() : new byte[0];
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/list";
            // The first call meets two empty bodies and then "third", so 3 requests; the second
            // meets three empty ones (4, 5, 6) and returns "", so the limit is one try plus two
            // retries.
            assertEquals("third", HttpProcessJsonRequestParserLogger.postDataOnServer(url));
            assertEquals(3, requests.get());
            assertEquals("", HttpProcessJsonRequestParserLogger.postDataOnServer(url));
            assertEquals(6, requests.get());
        } finally {
            // stop(0) closes at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void theRequestsAndTheNetworkCheck() {
        // Each builder wraps its single value in {"req":{...}}, under "packagename" or
        // "topTrending".
        assertEquals("{\"req\":{\"packagename\":\"p.one\"}}", HttpProcessJsonRequestParserLogger.exitAdsRequest("p.one"));
        assertEquals("{\"req\":{\"topTrending\":\"1\"}}", HttpProcessJsonRequestParserLogger.topTrendingAppsRequest("1"));
        assertTrue(HttpProcessJsonRequestParserLogger.isNetworkAvailable(AppTest.app()));
        // A Wi-Fi-only device has no mobile network at all.
        ConnectivityManager connectivity = (ConnectivityManager) AppTest.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile entry at all and Wi-Fi connected, the check must still succeed on Wi-Fi
        // alone.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(HttpProcessJsonRequestParserLogger.isNetworkAvailable(AppTest.app()));
        // goOffline clears the active network and marks both mobile and Wi-Fi disconnected, so the
        // check turns false.
        AppTest.goOffline();
        assertFalse(HttpProcessJsonRequestParserLogger.isNetworkAvailable(AppTest.app()));
    }
}
