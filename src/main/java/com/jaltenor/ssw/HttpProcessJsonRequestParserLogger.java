/*
 * Holds three boolean ad-settings flags in the default SharedPreferences and offers static helpers
 * for HTTP calls, JSON building and JSON parsing. postDataOnServer performs a GET with retries on
 * an empty body, and postDataOnServerPOST sends form-encoded fields. Both report failure in-band,
 * as "" or "-1", instead of throwing. The request builders wrap their argument as {"req":{...}}.
 * The three read*Response parsers turn a server reply into a list of AdsServicePackage and leave
 * the reply's status and message in the shared static fields status and msg, which each parse
 * resets. The logging helpers only write when debug is true.
 */
package com.jaltenor.ssw;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpProcessJsonRequestParserLogger {

    /**
     * Singleton created lazily by getInstance; the first caller's Context decides which
     * preferences the instance uses.
     */
    public static HttpProcessJsonRequestParserLogger store;

    private SharedPreferences pref;
    private String PRE_isTopTrendingApp="isTopTrendingApp";
    private String PRE_isTopTrendingAppShow="isTopTrendingAppShow";
    private String PRE_isBackAds="isBackAds";

//  request,response keywords

    public static String msg="";
    public static String status="";

    public HttpProcessJsonRequestParserLogger(Context context)
    {pref = PreferenceManager.getDefaultSharedPreferences(context); }

    public static HttpProcessJsonRequestParserLogger getInstance(Context context) {
        if (store == null) {
            store = new HttpProcessJsonRequestParserLogger(context);

        }
        return store;
    }

    public boolean getPRE_isTopTrendingApp()
    {
        return pref.getBoolean(PRE_isTopTrendingApp, false);
    }

    public void setPRE_isTopTrendingApp(Boolean value)
    {
        // commit() writes synchronously, so the value is on disk before the setter returns.
        pref.edit().putBoolean(PRE_isTopTrendingApp, value).commit();
    }


    public boolean getPRE_isTopTrendingAppShow()
    {
        return pref.getBoolean(PRE_isTopTrendingAppShow, false);
    }

    public void setPRE_isTopTrendingAppShow(Boolean value)
    {
        pref.edit().putBoolean(PRE_isTopTrendingAppShow, value).commit();
    }

    public boolean getPRE_isBackAds()
    {
        return pref.getBoolean(PRE_isBackAds, false);
    }

    public void setPRE_isBackAds(Boolean value)
    {
        pref.edit().putBoolean(PRE_isBackAds, value).commit();
    }

    /**
     * Despite its name, this sends a GET to the full URL. The 2 allows up to two retries, so at
     * most three requests in total.
     */
    public static String postDataOnServer(String GETRequest) throws IOException {
        return doit(GETRequest, 2);
    }

    /**
     * Returns "" for a malformed URL or an IOException while connecting, and "-1" for any other
     * connect error or any read error. Otherwise it returns the body.
     */
    private static String doit(String GETRequest, int counter)
            throws IOException {

        String response = "";
        URL url = null;
        try {
            url = new URL(GETRequest);
        } catch (IOException e) {
            return response;
        }

        HttpURLConnection con = null;

        try {
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setDoInput(true);
            con.setDoOutput(false);
            con.connect();
        } catch (IOException io) {
            return response;
        } catch (Exception e) {
            return "-1";
        }

        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    con.getInputStream()));

            StringBuffer res = new StringBuffer();
            char[] chBuff = new char[1000];
            int len = 0;
            // Reads in 1000-character chunks until read returns -1 (end of stream).
            while ((len = in.read(chBuff)) > 0) {
                res.append(new String(chBuff, 0, len));
            }
            in.close();

            response = res.toString();
            // retry on an empty response while attempts remain
            if (counter > 0) {
                if (response == null || response.trim().equals("")) {
                    // Tracing counter=2: an empty body calls doit(...,1); another empty body calls
                    // doit(...,0), which returns what it reads without retrying. An empty last
                    // attempt therefore yields "".
                    response = doit(GETRequest, counter - 1);
                }
            }

        } catch (Exception ex) {
            return "-1";
        } finally {
            // Disconnects on every path after a successful connect, including the "-1" return from
            // the catch.
            con.disconnect();
        }
        return response;
    }

    public static String postDataOnServerPOST(String urlString,
                                              List<NameValuePair> nameValuePairs) {
        String responseStr = "";
        try {
            HttpParams httpParameters = new BasicHttpParams();

            // Only the connection timeout is set, 30000 ms; no read timeout is configured here.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters,
                    timeoutConnection);

            HttpClient httpClient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(urlString);
            // The pairs are sent as an application/x-www-form-urlencoded body.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse res = httpClient.execute(httpPost);

            BufferedReader in = new BufferedReader(new InputStreamReader(res
                    .getEntity().getContent()), 8000);

            String decodedString;
            while ((decodedString = in.readLine()) != null) {
                // Lines are joined without their line breaks, so a multi-line reply comes back as
                // one line.
                responseStr = responseStr.concat(decodedString);
            }

            in.close();

        } catch (Exception e) {
            // Any failure, including a bad URL, a network error or a read error, yields "-1"
            // instead of an exception.
            responseStr = "-1";
        }
        return responseStr;
    }

    //---Request Method

    public static String enterAdsRequest(String packagename) {
        // Builds {"req":{"packagename":<value>}}; the exit and top-trending builders follow the
        // same shape with their own key.
        JSONObject object = new JSONObject();
        try {
            JSONObject requestObj = new JSONObject();
            requestObj.put("packagename", packagename);

            object.put("req", requestObj);
        } catch (Exception e) {
            errorLog("Error in enterAdsRequest() :" + e.toString());
        }

        errorLog("enterAdsRequest() :  " + object.toString());
        return object.toString();
    }

    public static String exitAdsRequest(String packagename) {
        JSONObject object = new JSONObject();
        try {
            JSONObject requestObj = new JSONObject();
            requestObj.put("packagename", packagename);

            object.put("req", requestObj);
        } catch (Exception e) {
            errorLog("Error in exitAdsRequest() :" + e.toString());
        }

        errorLog("exitAdsRequest() :  " + object.toString());
        return object.toString();
    }

    public static String topTrendingAppsRequest(String topTrending) {
        JSONObject object = new JSONObject();
        try {
            JSONObject requestObj = new JSONObject();
            requestObj.put("topTrending", topTrending);
            object.put("req", requestObj);
        } catch (Exception e) {
            errorLog("Error in topTrendingAppsRequest() :" + e.toString());
        }

        errorLog("topTrendingAppsRequest() :  " + object.toString());
        return object.toString();
    }

    // Read Response
    public static ArrayList<AdsServicePackage> readEnterAdsResponse(String response) {
        // Stays null if the reply is not a JSON object or has no "data" array, so callers must
        // tell null apart from an empty list.
        ArrayList<AdsServicePackage> enterAdsPackage = null;
        try {
            status = "";
            msg = "";
            JSONObject object = new JSONObject(response);

            // "success" and "message" are optional; when absent, status and msg stay "".
            if (object.has("success"))
                status = object.getString("success");


            if (object.has("message"))
                msg = object.getString("message");

            JSONArray enterAdsArray = object.getJSONArray("data");

            enterAdsPackage = new ArrayList<>();

            for (int ii = 0; ii < enterAdsArray.length(); ii++) {
                try {
                    enterAdsPackage.add(new AdsServicePackage(enterAdsArray.getJSONObject(ii)));
                } catch (Exception e) {
                    // A null entry is added for an element that fails to parse, so the list keeps
                    // the same length and index order as the JSON array.
                    enterAdsPackage.add(null);
                    errorLog("Error in readEnterAdsResponse() inside for :" + e.toString());
                }
            }

        } catch (Exception e) {
            errorLog("Error in readEnterAdsResponse() :" + e.toString());
        }
        return enterAdsPackage;
    }

    // Read Response
    public static ArrayList<AdsServicePackage> readExitAdsResponse(String response) {
        ArrayList<AdsServicePackage> exitAdsPackage = null;
        try {
            status = "";
            msg = "";
            JSONObject object = new JSONObject(response);

            if (object.has("success"))
                status = object.getString("success");


            if (object.has("message"))
                msg = object.getString("message");

            JSONArray exitAdsArray = object.getJSONArray("data");

            exitAdsPackage = new ArrayList<>();

            for (int ii = 0; ii < exitAdsArray.length(); ii++) {
                try {
                    exitAdsPackage.add(new AdsServicePackage(exitAdsArray.getJSONObject(ii)));
                } catch (Exception e) {
                    exitAdsPackage.add(null);
                    errorLog("Error in readExitAdsResponse() inside for :" + e.toString());
                }
            }

        } catch (Exception e) {
            errorLog("Error in readExitAdsResponse() :" + e.toString());
        }
        return exitAdsPackage;
    }

    // Read Response
    public static ArrayList<AdsServicePackage> readTopTrendingAppResponse(String response) {
        ArrayList<AdsServicePackage> topTrendingAppPackage = null;
        try {
            status = "";
            msg = "";
            JSONObject object = new JSONObject(response);

            // Unlike the other two parsers, this one reads everything from a nested "res" object.
            // A reply without "res" returns null and leaves status and msg empty.
            if (object.has("res")) {
                JSONObject objRes = object.getJSONObject("res");
                if (objRes.has("status")) {
                    status = objRes.getString("status");
                    // "msg" is only read when "status" is present.
                    if (objRes.has("msg")) {
                        msg = objRes.getString("msg");
                    }
                }
                // The array key is "toptrending"; if it is missing, an exception is thrown before
                // any list is created, so the result is null.
                JSONArray topTrendingAppArray = objRes.getJSONArray("toptrending");
                topTrendingAppPackage = new ArrayList<>();

                for (int ii = 0; ii < topTrendingAppArray.length(); ii++) {
                    try {
                        topTrendingAppPackage.add(new AdsServicePackage(topTrendingAppArray.getJSONObject(ii)));
                    } catch (Exception e) {
                        topTrendingAppPackage.add(null);
                        errorLog("Error in readTopTrendingAppResponse() inside for :" + e.toString());
                    }
                }
            }

        } catch (Exception e) {
            errorLog("Error in readTopTrendingAppResponse() :" + e.toString());
        }
        return topTrendingAppPackage;
    }

    //---------------------------------
    // >> Debug
    //---------------------------------
    private static boolean debug = false;

    private static String appName = "AdService";

    public static void systemLog(String message) {
        if (debug) {
            System.out.println(message);
            debugIntoFILE(message);
        }
    }

    public static void errorLog(String message) {
        if (debug) {
            Log.e(appName, message);
            debugIntoFILE(message);

        }
    }

    public static void errorLog(String tag, String message) {
        if (debug) {
            Log.e(tag, message);
            debugIntoFILE(message);

        }
    }

    public static void iLog(String message) {
        if (debug) {
            Log.i(appName, message);
            debugIntoFILE(message);

        }
    }

    public static void iLog(String tag, String message) {
        if (debug) {
            Log.i(tag, message);
            debugIntoFILE(message);
        }
    }

    private static boolean debugInFile = true;
    public static final String FILE_URL = "/sdcard/debug_AdService.txt";

    /**
     * Appends the message and a dashed separator line to a fixed file path, creating the file if
     * needed. It is public and checks only debugInFile, so a direct call writes even when debug is
     * false.
     */
    public static void debugIntoFILE(String msg) {
        if (debugInFile) {
            File f = new File(FILE_URL);
            try {
                if (!f.exists())
                    f.createNewFile();
                FileOutputStream fos;
                fos = new FileOutputStream(f, true);
                fos.write((msg + "\n--------------------------------\n").getBytes());
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only the mobile and Wi-Fi network types are consulted, and either one being CONNECTED is
     * enough. A type the device lacks, such as mobile on a Wi-Fi-only tablet, counts as not
     * connected.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        final NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        final NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // && binds tighter than ||, so this reads as (mobile connected) || (wifi connected).
        return mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED
                || wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED;
    }

}
