/*
 * Shows one category of numbered .mp4 videos as a vertical list, starting at the video the caller
 * chose. onCreate reads the category name, base path, image URL, total and start number from
 * string intent extras, builds the VideoStatus list in rotated order and hands it, with the root
 * layout for snackbars, to Videolistadapter. When a data connection is available it also requests
 * an interstitial ad whose unit alternates between two ids through a flag kept in
 * SSWExStatusShayariWorldStore. The action bar's Up button closes the activity.
 */
package com.jaltenor.ssw;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class VIdeolist extends AppCompatActivity {
    RecyclerView listview;
    private ProgressDialog pDialog;
    /**
     * Built once in onCreate and passed by reference to the adapter, which reads its size and
     * URLs.
     */
    ArrayList<VideoStatus> videolist=new ArrayList<>();
    ArrayList<HashMap<String, String>> catlist = new ArrayList<>();
    /**
     * total is the highest video number in the category; pos is the 1-based number to list first.
     */
    int total,pos;
    String path,url,catname;
    String videoexe=".mp4";
    LinearLayout root;
    /**
     * Holds the persisted flag that chooses which interstitial ad unit the next request uses.
     */
    SSWExStatusShayariWorldStore statusShayariWorldStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_videolist);


        //iniialize

        statusShayariWorldStore = new SSWExStatusShayariWorldStore(getBaseContext());

        //for compulsory ads

        if (SSWExExtraTaskActivity.isDataConnectionAvailable(getBaseContext())) {
            // Only tried when a connection is available; any exception inside is caught and
            // ignored there.
            ShowStatusShayariWorldInterCompulsory();
        }


        //intent data

        total=Integer.parseInt(getIntent().getStringExtra("total"));
        path=getIntent().getStringExtra("path");
        url=getIntent().getStringExtra("url");
        catname=getIntent().getStringExtra("catname");
        // pos, like total, arrives as a decimal string; a missing or non-numeric extra makes
        // Integer.parseInt throw a NumberFormatException and onCreate stops.
        pos=Integer.parseInt(getIntent().getStringExtra("pos"));

        getSupportActionBar().setTitle(catname);

        // for load video path




        for (int i = pos; i <= total; i++) {


            // The list is rotated so pos comes first: numbers pos..total here, then 1..pos-1 from
            // the loop below. For total 5 and pos 3 the files are 3, 4, 5, 1, 2, each named
            // path/catname/<number>.mp4.
            videolist.add(new VideoStatus(path+"/"+catname+"/"+i+videoexe));


        }

        for (int i = 1; i < pos; i++) {
            videolist.add(new VideoStatus(path+"/"+catname+"/"+i+videoexe));
        }

        listview = (RecyclerView) findViewById(R.id.category_list);
        root=(LinearLayout)findViewById(R.id.root);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(layoutManager);
        listview.setHasFixedSize(true);
        listview.setItemAnimator(new DefaultItemAnimator());
        // root is passed so the adapter can anchor its snackbar; url is the base for the row
        // thumbnail.
        listview.setAdapter(new Videolistadapter(VIdeolist.this,VIdeolist.this, videolist,catname,total,root,url));





    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Up closes this activity; the call still falls through to super, whose result is
                // returned.
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    //=====================================================================
    //================================ADMOB==============================================

    public void ShowStatusShayariWorldInterCompulsory(){
        try{
            //intertial ads
            AdRequest adRequest;
            final InterstitialAd interstitialAds;
            adRequest = new AdRequest.Builder().build();
            interstitialAds = new InterstitialAd(this);

            // The flag picks between the two ad unit strings; the else-if covers exactly the false
            // case.
            if (statusShayariWorldStore.getPRE_isInterFirst()) {
                interstitialAds.setAdUnitId(getResources().getString(R.string.inter));
            } else if (!statusShayariWorldStore.getPRE_isInterFirst()) {
                interstitialAds.setAdUnitId(getResources().getString(R.string.inter1));
            }

            //intertial ads

            interstitialAds.loadAd(adRequest);
            // Whether the ad shows or fails to load, the flag is flipped, so the next request on
            // any screen using the store gets the other unit.
            interstitialAds.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();    //show intertial ads
                        if (statusShayariWorldStore.getPRE_isInterFirst()) {
                            statusShayariWorldStore.setPRE_isInterFirst(false);
                        } else if (!statusShayariWorldStore.getPRE_isInterFirst()) {
                            statusShayariWorldStore.setPRE_isInterFirst(true);
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    //if any error come in fetching then call from here
                    if (statusShayariWorldStore.getPRE_isInterFirst()) {
                        statusShayariWorldStore.setPRE_isInterFirst(false);
                    } else if (!statusShayariWorldStore.getPRE_isInterFirst()) {
                        statusShayariWorldStore.setPRE_isInterFirst(true);
                    }
                }
            });
        }catch (Exception e){}
    }
    //=====================================================================
}
