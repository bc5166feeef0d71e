/*
 * Lists the video files saved in a folder named after the app on external storage, and may show a
 * full-screen ad when a data connection is present. onCreate builds one VideoStatus per file path,
 * shows the empty message when the folder is missing or has no files, and hands the list to
 * Downloadvideolistadapter. The ad helper switches between two ad unit ids through a flag kept in
 * SSWExStatusShayariWorldStore, and flips that flag after each shown or failed ad.
 */
package com.jaltenor.ssw;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Downloaded_Video extends AppCompatActivity {

    RecyclerView listview;
    String url = "";


    int pos;
    ArrayList<HashMap<String, String>> catlist = new ArrayList<>();
    int total;
    String path;
    String videoexe = ".mp4";
    ArrayList<VideoStatus> list=new ArrayList<>();
    String catname;

    private ProgressDialog pDialog;
    TextView favno;

    String[] fileNames;
    SSWExStatusShayariWorldStore statusShayariWorldStore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_videolist);
        // The store must exist before the ad call below, which reads and writes its interstitial
        // flag.
        statusShayariWorldStore = new SSWExStatusShayariWorldStore(getBaseContext());

        if(SSWExExtraTaskActivity.isDataConnectionAvailable(getBaseContext())){
            ShowStatusShayariWorldInterCompulsory();
        }
        getSupportActionBar().setTitle("Downloaded Video");
        favno= (TextView) findViewById(R.id.favno);
        favno.setText(R.string.download);



        // The folder is the app name under the external storage root, and each entry in it, file
        // or not, becomes a row.
        File path = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        if (path.exists()) {

            fileNames = path.list();
            // The empty message shows for an existing but empty folder as well as for a missing
            // one below; a non-empty list leaves it at its layout visibility.
            if (fileNames.length==0)
                favno.setVisibility(View.VISIBLE);

            for (int i = 0; i < fileNames.length; i++) {

                String urlfrompath=path.getPath() + "/" + fileNames[i];

                list.add(new VideoStatus(urlfrompath));
            }
        } else {
            favno.setVisibility(View.VISIBLE);
        }

        listview = (RecyclerView) findViewById(R.id.category_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(layoutManager);
        listview.setHasFixedSize(true);
        listview.setItemAnimator(new DefaultItemAnimator());
        // The activity itself is passed as both the context and the activity, so the adapter can
        // restart and finish it after a delete.
        listview.setAdapter(new Downloadvideolistadapter(this,this, list, list.size()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Shows an interstitial as soon as it loads. Any exception while building or loading it is
     * caught and ignored, so the screen still opens without an ad.
     */
    public void ShowStatusShayariWorldInterCompulsory() {

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            final InterstitialAd interstitialAds = new InterstitialAd(this);
            // A true flag selects the inter unit and a false flag selects inter1.
            if(statusShayariWorldStore.getPRE_isInterFirst()){
                interstitialAds.setAdUnitId(getResources().getString(R.string.inter));
            }else {
                if(!statusShayariWorldStore.getPRE_isInterFirst()){
                    interstitialAds.setAdUnitId(getResources().getString(R.string.inter1));
                }
            }

            interstitialAds.loadAd(adRequest);
            interstitialAds.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                        // After an ad is shown the flag flips, so the next call uses the other
                        // unit: true becomes false, and false becomes true.
                        if(statusShayariWorldStore.getPRE_isInterFirst()){
                            statusShayariWorldStore.setPRE_isInterFirst(false);
                        }else {
                            if(!statusShayariWorldStore.getPRE_isInterFirst()){
                                statusShayariWorldStore.setPRE_isInterFirst(true);
                            }
                        }
                    }
                }
                // A failed load flips the flag too, so the next attempt tries the other unit
                // rather than the same one.
                public void onAdFailedToLoad(int errorCode) {
                    // Ad failed to load.
                    if(statusShayariWorldStore.getPRE_isInterFirst()){
                        statusShayariWorldStore.setPRE_isInterFirst(false);
                    }else{
                        if(!statusShayariWorldStore.getPRE_isInterFirst()){
                            statusShayariWorldStore.setPRE_isInterFirst(true);
                        }
                    }
                }
            });
        } catch (Exception ev) {
        }
    }
}
