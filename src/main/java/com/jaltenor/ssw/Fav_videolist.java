/*
 * Shows the user's saved favourite videos in a vertical RecyclerView, and may show a full-screen
 * interstitial ad when the screen opens. onCreate reads the favourites from the default
 * SharedPreferences, where they are kept as a JSON array of strings under the key "list". If there
 * are none, it shows the empty-state view. Otherwise checkinternetcoonection sets a
 * FAVvideolistadapter once the network is up, or blocks with a Retry dialog. The interstitial
 * choice alternates between two ad unit ids through a flag kept in SSWExStatusShayariWorldStore.
 */
package com.jaltenor.ssw;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class Fav_videolist extends AppCompatActivity
{
    RecyclerView listview;
    Context mcContext;
    String url="";
    ArrayList<HashMap<String,String>> catlist= new ArrayList<HashMap<String,String>>();
    /**
     * Holds the favourites decoded from preferences; getArrayLIst can replace it with null, which
     * onCreate checks for before use.
     */
    ArrayList<String> favlist=new ArrayList<>();
    TextView favno;
    String path;
    SSWExStatusShayariWorldStore statusShayariWorldStore;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_videolist);
        favno=(TextView)findViewById(R.id.favno);
        // Shares the default preferences file with SSWExStatusShayariWorldStore.getInstance, so
        // the isInterFirst flag it reads here is the same one every other user of that store sees.
        statusShayariWorldStore= new SSWExStatusShayariWorldStore(getBaseContext());

        // The ad is only requested when a data connection is available; the list setup below runs
        // either way.
        if(SSWExExtraTaskActivity.isDataConnectionAvailable(getBaseContext())) {
            ShowStatusShayariWorldInterCompulsory();
        }

        mcContext=this;
        getSupportActionBar().setTitle("Favourite Video Status");
        listview = (RecyclerView)findViewById(R.id.category_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(layoutManager);
        listview.setHasFixedSize(true);
        listview.setItemAnimator(new DefaultItemAnimator());
        favlist=getArrayLIst(mcContext);
        // A missing "list" key gives null and an empty JSON array gives size 0; both show the
        // empty-state view and set no adapter.
        if(favlist==null){
            favno.setVisibility(View.VISIBLE);
        }else if(favlist.size()==0){
            favno.setVisibility(View.VISIBLE);
        }else {
            checkinternetcoonection();
        }


    }
    public void ShowStatusShayariWorldInterCompulsory() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();

            final InterstitialAd interstitialAds = new InterstitialAd(
                    Fav_videolist.this);
            // The flag picks the unit: true uses R.string.inter and false uses R.string.inter1,
            // with true as the default on first run.
            if (statusShayariWorldStore.getPRE_isInterFirst()) {
                interstitialAds.setAdUnitId(getResources().getString(
                        R.string.inter));
            } else if (!statusShayariWorldStore.getPRE_isInterFirst()) {
                interstitialAds.setAdUnitId(getResources().getString(
                        R.string.inter1));
            }

            interstitialAds.loadAd(adRequest);
            // The ad is shown only from onAdLoaded, so it appears whenever loading finishes, not
            // at a fixed point in onCreate.
            interstitialAds.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();

                        // The flag is flipped after each shown ad, so successive screens alternate
                        // units: true → inter shown → false → next time inter1.
                        if (statusShayariWorldStore.getPRE_isInterFirst()) {
                            statusShayariWorldStore.setPRE_isInterFirst(false);
                        } else if (!statusShayariWorldStore
                                .getPRE_isInterFirst()) {
                            statusShayariWorldStore.setPRE_isInterFirst(true);
                        }

                    }
                }

                // The flag is flipped on failure too, so a unit that fails to load is not retried
                // next time; the other one is used.
                public void onAdFailedToLoad(int errorCode) {
                    if (statusShayariWorldStore.getPRE_isInterFirst()) {
                        statusShayariWorldStore.setPRE_isInterFirst(false);
                    } else if (!statusShayariWorldStore.getPRE_isInterFirst()) {
                        statusShayariWorldStore.setPRE_isInterFirst(true);
                    }

                }
            });

        } catch (Exception e) {

        }
    }

    private void checkinternetcoonection() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo i = conMgr.getActiveNetworkInfo();
        Boolean flag1 = false;
        // Any one of no active network, not connected, or not available counts as offline.
        if (i == null || !i.isConnected() || !i.isAvailable()) {
            flag1 = false;
        } else {
            flag1 = true;
        }
        if(flag1){
            listview.setAdapter(new FAVvideolistadapter(this,favlist));
        }else{
            AlertDialog.Builder a_builder = new AlertDialog.Builder(Fav_videolist.this);
            // The dialog cannot be cancelled, so the user either gets a connection or keeps
            // pressing Retry. Each Retry calls this method again, which re-checks and either sets
            // the adapter or shows a new dialog.
            a_builder.setTitle(getString(R.string.app_name)).setMessage(getString(R.string.internet_error)).setCancelable(false).setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    checkinternetcoonection();
                }
            }).show();

        }
    }

    ArrayList<String> getArrayLIst(Context mContext) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Gson gson = new Gson();
        // With no stored value, the default is null rather than "[]", which the next step turns
        // into a null list.
        String json = sharedPrefs.getString("list", null);
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        // Gson gives null for null input, so callers must handle both a null list and an empty
        // one.
        ArrayList<String> arrayList = gson.fromJson(json, type);
        return arrayList;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up/Home closes this screen instead of navigating to a parent activity.
                finish();

                break;


        }
        // The super call still runs after finish(); the method returns its result, not true.
        return super.onOptionsItemSelected(item);
    }
}
