package com.jaltenor.ssw;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The main screen: loads the category list from the content server (R.string.server) and shows
 * each category; the options menu opens the favourites and the downloads, and back offers the
 * ad service's promoted apps before closing.
 */
public class Category extends AppCompatActivity {
    /** The video base: a video is path/category/n.mp4. */
    public static String path;
    /** The related videos that the player lists under the video. */
    public static ArrayList<VideoStatus> related_videolist = new ArrayList<>();

    RecyclerView listview;
    TextView favno;
    String server;
    ArrayList<HashMap<String, String>> catlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);
        server = getString(R.string.server);
        path = server + "/video";
        favno = (TextView) findViewById(R.id.favno);
        listview = (RecyclerView) findViewById(R.id.category_list);
        listview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listview.setItemAnimator(new DefaultItemAnimator());
        new GetCategory().execute();
    }

    /**
     * GETs the category list, a JSON array of {"name", "total"}. An empty answer, "-1" or any
     * other body that is not that array shows the internet error.
     */
    private class GetCategory extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... arg0) {
            try {
                return HttpProcessJsonRequestParserLogger.postDataOnServer(server + "/category.json");
            } catch (IOException e) {
                return "";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                JSONArray categories = new JSONArray(response);
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", category.getString("name"));
                    map.put("total", category.getString("total"));
                    catlist.add(map);
                }
                listview.setAdapter(new Categoryadapter(Category.this, catlist, server + "/image"));
            } catch (JSONException e) {
                favno.setText(R.string.internet_error);
                favno.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favourites:
                startActivity(new Intent(this, Fav_videolist.class));
                return true;
            case R.id.downloads:
                startActivity(new Intent(this, Downloaded_Video.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (HttpProcessJsonRequestParserLogger.isNetworkAvailable(this)) {
            new GetExitApps().execute();
        } else {
            finish();
        }
    }

    /**
     * POSTs the exit-ads request to the ad service and lists the promoted apps in a dialog; a tap
     * opens the app's store page and Exit closes the screen. With no apps the screen just closes.
     */
    private class GetExitApps extends AsyncTask<Void, Void, ArrayList<AdsServicePackage>> {
        @Override
        protected ArrayList<AdsServicePackage> doInBackground(Void... arg0) {
            List<NameValuePair> request = new ArrayList<>();
            request.add(new BasicNameValuePair("json", HttpProcessJsonRequestParserLogger.exitAdsRequest(getPackageName())));
            return HttpProcessJsonRequestParserLogger.readExitAdsResponse(
                    HttpProcessJsonRequestParserLogger.postDataOnServerPOST(getString(R.string.ads_url), request));
        }

        @Override
        protected void onPostExecute(final ArrayList<AdsServicePackage> apps) {
            if (apps == null || apps.isEmpty()) {
                finish();
                return;
            }
            new AlertDialog.Builder(Category.this).setTitle(R.string.app_name)
                    .setAdapter(new ExitTopTrendingAdsListAdapter(Category.this, apps), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + apps.get(which).getPackageName())));
                        }
                    })
                    .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }
    }
}
