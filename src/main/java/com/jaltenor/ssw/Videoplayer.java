/*
 * Plays one video of a category, either from a remote path or from a copy saved earlier in a
 * "Video Status" folder on external storage, and lets the user like, download and share it.
 * onCreate builds the source from intent extras, lists the folder, switches to the local file when
 * its name is present, and wires the buttons. Share buttons use the local file when listed;
 * otherwise they start DownloadTask, whose callbacks update a notification and set downloaded. A
 * later press then restarts the activity to pick up the file. Favourites live as a JSON list in
 * default shared preferences.
 */
package com.jaltenor.ssw;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements the player's callback set; most callbacks are empty, onError shows a message and
 * onSubmit toggles the fullscreen layout.
 */
public class Videoplayer extends AppCompatActivity implements EasyVideoCallback {

    // The player
    private EasyVideoPlayer player;

    /**
     * Action row and related-video panel; both are hidden in fullscreen and shown again when
     * leaving it.
     */
    LinearLayout other_video,video_opration;

    /**
     * True while the player fills the screen; flipped by onSubmit and set from the new orientation
     * in onConfigurationChanged.
     */
    boolean fullscreen;
    /**
     * Folder name under the external storage root where downloads are saved and looked up.
     */
    public  String downloadDirectory = "Video Status";
    /**
     * Source used by both the player and the downloader: the remote path first, replaced by the
     * local file path when the file already exists.
     */
    String url;
    /**
     * Passed through unchanged to the related-list adapter and back to the list screen in
     * onBackPressed.
     */
    String urlForShift;
    File folder,alreadyfile;
    String catname,act;
    String fileName;
    String fileNameWithoutExtn;
    String dirpath;
    /**
     * Snapshot of the folder contents taken in onCreate and not refreshed after a download, which
     * is why a finished download is picked up only by restarting the activity.
     */
    String[] fileNames;
    ImageButton whats,facebook,insta,likeunlike,share,download;
    Context mContext;
    ArrayList<String> fav ;
    /**
     * Starts true so an existing folder counts as usable; only a failed mkdirs sets it false.
     */
    boolean success =true;
    LinearLayout root;
    /**
     * Video index within the category, used in the remote path, the local file name and as the
     * notification id.
     */
    int pos;
    RecyclerView related_video;
    String videoexe=".mp4";
    int duration;
    int id =1;
    /**
     * Set by the download completion callback; once true, download_video restarts the activity
     * instead of starting another task.
     */
    Boolean downloaded=false;
    int currentPosition;
    int total;

    /**
     * Shared between DownloadTask's setup and the download callbacks, which keep updating the same
     * notification.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder build;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);
        player=(EasyVideoPlayer)findViewById(R.id.player);
        video_opration=(LinearLayout) findViewById(R.id.video_opration);
        other_video=(LinearLayout) findViewById(R.id.other_video);
        likeunlike=(ImageButton) findViewById(R.id.likeunlike);
        whats=(ImageButton) findViewById(R.id.whats);
        insta=(ImageButton) findViewById(R.id.insta);
        facebook=(ImageButton) findViewById(R.id.facebook);
        download=(ImageButton) findViewById(R.id.download);
        share=(ImageButton) findViewById(R.id.share);
        related_video=(RecyclerView) findViewById(R.id.related_video);
        root=(LinearLayout)findViewById(R.id.root);

        // Both numbers arrive as string extras and are parsed here, so a missing or non-numeric
        // value throws NumberFormatException; onBackPressed sends them back as strings to match.
        total= Integer.parseInt(getIntent().getStringExtra("total"));
        urlForShift=getIntent().getStringExtra("url");
        catname=getIntent().getStringExtra("catname");
        act=getIntent().getStringExtra("act");
        pos=Integer.parseInt(getIntent().getStringExtra("pos"));

        LinearLayoutManager layoutManager =new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        related_video.setLayoutManager(layoutManager);
        related_video.setHasFixedSize(true);
        related_video.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives category, total, act and urlForShift so it can build the related
        // entries.
        related_video.setAdapter(new Relatedvideolistadapter(this,catname,total,act,urlForShift));

        // Example: catname "love" and pos 3 give Category.path + "/love/3.mp4".
        url= Category.path+"/"+catname+"/"+ (pos) +videoexe;
        fullscreen=false;
        mContext=this;

        //Get Directory or Create Folder
        folder = new File(Environment.getExternalStorageDirectory() +
                File.separator + downloadDirectory);
        // mkdirs runs only when the folder is missing; if it fails, dirpath stays null and only
        // the message is shown.
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (success) {
            dirpath=folder.getAbsolutePath();
        } else {
            Snackbar snackbar = Snackbar.make(root,"Unable to Create Directory",Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
        //get Files
        if (folder.exists()) {
            fileNames = folder.list();
        }
        // File.list returns null when the folder cannot be read, so an empty array keeps the later
        // contains checks from throwing.
        if (fileNames == null) {
            fileNames = new String[0];
        }
        // The local name joins category and position: "love" and 3 give "love3.mp4", and
        // fileNameWithoutExtn becomes "love3".
        fileName=catname+pos+videoexe;
        fileNameWithoutExtn = fileName.substring(0, fileName.lastIndexOf('.'));
        // A match means the video was saved earlier: downloading is disabled and playback switches
        // to the local file.
        if(Arrays.asList(fileNames).contains(fileName)){
            download.setEnabled(false);
            alreadyfile=new File(folder.getPath()+"/"+fileName);
            url=alreadyfile.getPath();
        }

        // Set the player's source
        assert player != null;
        player.setCallback(this);
        player.setSource(Uri.parse(url));
        // getArrayLIst returns null when nothing has been saved yet, so both null and empty mean
        // no favourites.
        fav = getArrayLIst(mContext);
        likeunlike.setBackgroundResource(R.drawable.unlike);
        // Show as liked when the url is in the saved favourites
        if(fav==null || fav.size()==0){

        }else {
            // Favourites are matched by exact string against url, which is the local path when the
            // file exists and the remote path otherwise.
            for(int i=0;i<fav.size();i++){
                Log.e("list"+i,""+fav.get(i));
                if(fav.get(i).equals(url)){
                    likeunlike.setBackgroundResource(R.drawable.like);
                }
            }
        }
        likeunlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the list on each click so it reflects the latest saved state rather than
                // the copy read in onCreate.
                ArrayList<String> fav = getArrayLIst(mContext);
                if(fav==null) {
                    fav = new ArrayList<>();
                    fav.add(url);
                    setArrayList(mContext, fav);
                    likeunlike.setBackgroundResource(R.drawable.like);
                }
                else {
                    if (fav.size() == 0) {
                        fav = new ArrayList<>();
                        fav.add(url);
                        likeunlike.setBackgroundResource(R.drawable.like);
                        setArrayList(mContext, fav);
                    }else {
                        // An entry equal to url is removed, which unlikes; if none matched, url is
                        // appended, which likes. Each branch writes the whole list back.
                        boolean exists=false;
                        for (int i=0;i<fav.size();i++){
                            if(fav.get(i).equals(url)){
                                exists = true;
                                fav.remove(i);
                                likeunlike.setBackgroundResource(R.drawable.unlike);
                                setArrayList(mContext,fav);
                            }
                        }
                        if(!exists){
                            fav.add(url);
                            likeunlike.setBackgroundResource(R.drawable.like);
                            setArrayList(mContext,fav);
                        }
                    }
                }
            }
        });
        // Each share button follows the same pattern: use the file if it was listed in onCreate,
        // otherwise require a connection and call download_video, sharing right away only if an
        // earlier download has completed.
        whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Arrays.asList(fileNames).contains(fileName)) {
                    whatsup();
                }else {
                    if(isConnectingToInternet()) {
                        download_video();
                        // alreadyfile is set after download_video returns; the completion callback
                        // reads it for the notification, so this assignment has to happen before
                        // the download ends.
                        alreadyfile = new File(folder.getPath() + "/" + fileName);
                        if(downloaded){
                            whatsup();
                        }
                    }else {
                        Snackbar snackbar = Snackbar.make(root,"Please Connect Internet",Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            }
        });
        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Arrays.asList(fileNames).contains(fileName)) {
                    instagram();
                }else {
                    if(isConnectingToInternet()) {
                        download_video();
                        alreadyfile = new File(folder.getPath() + "/" + fileName);
                        if(downloaded){
                            instagram();
                        }
                    }else {
                        Snackbar snackbar = Snackbar.make(root,"Please connect Internet",Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            }
        });
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Arrays.asList(fileNames).contains(fileName)) {
                    facebook();
                }else {
                    if(isConnectingToInternet()) {
                        download_video();
                        alreadyfile = new File(folder.getPath() + "/" + fileName);
                        if(downloaded){
                            facebook();
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(root,"Please connect Internet",Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Arrays.asList(fileNames).contains(fileName)) {
                    Share();
                }else {
                    if(isConnectingToInternet()) {
                        download_video();
                        alreadyfile = new File(folder.getPath() + "/" + fileName);
                        if(downloaded){
                            Share();
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(root,"Please connect Internet",Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            }
        });
        // This button does not check fileNames; it is disabled in onCreate when the file is
        // already present and again when a download completes.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(isConnectingToInternet()) {
                        download_video();
                        alreadyfile = new File(folder.getPath() + "/" + fileName);
                    } else {
                        Snackbar snackbar = Snackbar.make(root,"Please connect Internet",Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }

            }
        });
    }

    /**
     * Shows a progress notification with id pos, starts the library download into dirpath, and on
     * completion turns the notification into a tap target that opens Notificationview with the
     * file path.
     */
    private class DownloadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            build = new NotificationCompat.Builder(Videoplayer.this);
            build.setContentTitle(fileName)
                    .setContentText("Downloading in Progress")
                    .setSmallIcon(R.drawable.ic_launcher_background);
            build.setProgress(100, 0, false);
            mNotifyManager.notify(pos, build.build());
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            Log.e("doInBackground", "doInBackground");
            // The library call takes the request and returns; progress and completion arrive
            // through the listeners, so onPostExecute runs without waiting for the file.
            AndroidNetworking.download(url,dirpath,fileName)
                    .setTag("downloadTest")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .setDownloadProgressListener(new DownloadProgressListener() {
                        @Override
                        public void onProgress(long bytesDownloaded, long totalBytes) {
                            // Byte counts are cast to int to fit setProgress, with totalBytes as
                            // the maximum.
                            build.setProgress((int) totalBytes, (int) bytesDownloaded, false);
                            mNotifyManager.notify(pos, build.build());
                        }
                    })
                    .startDownload(new DownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            Snackbar snackbar = Snackbar.make(root,"Download done.!!",Snackbar.LENGTH_SHORT);
                            snackbar.show();
                            // Records where playback was when the file became available.
                            currentPosition = player.getCurrentPosition();
                            download.setEnabled(false);
                            downloaded=true;
                            build.setContentTitle("Download Finish");
                            Intent notifyvideo=new Intent(Videoplayer.this,Notificationview.class);
                            notifyvideo.putExtra("path",alreadyfile.getPath());
                            // Masking the current time gives a non-negative int request code for
                            // the PendingIntent; FLAG_UPDATE_CURRENT replaces the extras of a
                            // matching one.
                            int m = (int) (System.currentTimeMillis() & 0xfffffffL);
                            PendingIntent pi=PendingIntent.getActivity(Videoplayer.this,m, notifyvideo, PendingIntent.FLAG_UPDATE_CURRENT);
                            build.setContentText(alreadyfile.getPath());
                            build.setContentIntent(pi);
                            // Maximum 0 and progress 0 remove the progress bar while the
                            // notification stays posted under the same id with its new title and
                            // text.
                            build.setProgress(0,0,false);
                            mNotifyManager.notify(pos,build.build());
                        }
                        @Override
                        public void onError(ANError error) {
                            // On failure the button is re-enabled and downloaded stays false, so
                            // the next press starts a new task.
                            download.setEnabled(true);
                        }
                    });
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.e("onPostExecute","onPostExecute");

        }

    }
    /**
     * This starts a new download task unless an earlier one already completed. Then the activity
     * instead restarts itself with the same intent and no animation, so onCreate lists the folder
     * again and picks up the file.
     */
    private void download_video() {
        if(!downloaded) new DownloadTask().execute();
        if(downloaded) {
            Log.e("refresh baby", "refresh working janeman");
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network counts as no connection.
     */
    private boolean isConnectingToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override public void onStarted(EasyVideoPlayer player) {
    }


    @Override public void onPaused(EasyVideoPlayer player) {
    }


    @Override public void onPreparing(EasyVideoPlayer player) {
    }


    @Override public void onPrepared(EasyVideoPlayer player) {
    }

    @Override
    public void onBuffering(int percent) {
        Log.d("EVP-Sample", "onBuffering(): " + percent + "%");
    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {
        // Any playback failure, whether of the local file or the remote path, shows the same short
        // message.
        Snackbar snackbar = Snackbar.make(root,"Unable to Play this video",Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {
    }


    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {
    }


    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {
        // Entering fullscreen hides both panels and stretches the player; leaving restores them,
        // sets a fixed height of 500 pixels, and requests the orientation opposite to the current
        // one.
        if (!fullscreen) {
            Log.e(" full scrren"," full scrren");
            fullscreen=true;
            video_opration.setVisibility(View.GONE);
            other_video.setVisibility(View.GONE);
            player.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            Log.e("not full scrren","not full scrren");
            fullscreen=false;
            video_opration.setVisibility(View.VISIBLE);
            other_video.setVisibility(View.VISIBLE);
            player.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500));
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            else{
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onClickVideoFrame(EasyVideoPlayer player) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
        // Pausing the activity also pauses the player and keeps its position in duration.
        duration = player.getCurrentPosition();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape forces fullscreen and portrait restores the normal layout, keeping the flag in
        // step with onSubmit; each branch also pins the requested orientation to the one just
        // reached.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            fullscreen=true;
            video_opration.setVisibility(View.GONE);
            other_video.setVisibility(View.GONE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.e(" onConfigurationChanged"," full scrren onConfigurationChanged");
            player.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullscreen = false;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            video_opration.setVisibility(View.VISIBLE);
            other_video.setVisibility(View.VISIBLE);
            Log.e(" onConfigurationChanged", "not full scrren onConfigurationChanged");
            player.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500));
        }
    }


    /**
     * Returns a frame from the video at videoPath, using the header-map form of setDataSource with
     * an empty map from API 14 and the plain form below it. Any failure is rethrown as a Throwable
     * whose message appends the original one, and the retriever is released whether or not reading
     * succeeded.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath)
            throws Throwable
    {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            // With no time argument the retriever picks a representative frame; the result can be
            // null when none can be decoded.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"
                    + e.getMessage());

        }
        finally
        {
            if (mediaMetadataRetriever != null)
            {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * The three app-specific share methods differ only in the package they set, which limits the
     * chooser to that one app; each attaches alreadyfile as a file Uri, grants read access, and
     * adds a text line with a store link built from this app's package name.
     */
    public void facebook(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage("com.facebook.katana");
        shareIntent.putExtra(Intent.EXTRA_TEXT,"\n\nSent Using This App\n\nhttps://play.google.com/store/apps/details?id="+  getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(alreadyfile));
        shareIntent.setType("video/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Video File"));
    }

    public void instagram(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage("com.instagram.android");
        shareIntent.putExtra(Intent.EXTRA_TEXT,"\n\nSent Using This App\n\nhttps://play.google.com/store/apps/details?id="+  getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(alreadyfile));
        shareIntent.setType("video/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Video File"));
    }

    public void whatsup(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_TEXT,"\n\nSent Using This App\n\nhttps://play.google.com/store/apps/details?id="+  getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(alreadyfile));
        shareIntent.setType("video/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Video File"));
    }

    /**
     * Sets no package, so the chooser lists every app that accepts video, and adds no
     * read-permission flag; any exception is ignored.
     */
    private void Share() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT,"\n\nSent Using This App\n\nhttps://play.google.com/store/apps/details?id="+  getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(alreadyfile));
            startActivity(Intent.createChooser(shareIntent, "Share Video File"));
        }catch (Exception e){}
    }

    /**
     * Serialises the whole list to JSON under the key "list" in the default preferences and
     * commits synchronously, replacing the previous value.
     */
    void setArrayList(Context mContext, ArrayList<String> list){
        SharedPreferences sharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor=sharedPrefs.edit();
        Gson gson=new Gson();
        String json=gson.toJson(list);
        editor.putString("list", json);
        editor.commit();
    }



    /**
     * Returns null when the key has never been written; otherwise the list decoded from the JSON
     * that setArrayList stored.
     */
    ArrayList<String> getArrayLIst(Context mContext){
        SharedPreferences sharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
        Gson gson=new Gson();
        String json=sharedPrefs.getString("list",null);
        Type type=new TypeToken<ArrayList<String>>(){}.getType();
        ArrayList<String> list=gson.fromJson(json,type);
        return list;
    }
    @Override
    public void onBackPressed() {
        // act picks the screen to return to and is sent back unchanged; the list screen also gets
        // urlForShift. For any other value the press does nothing, because super.onBackPressed is
        // not called.
        if(act.equalsIgnoreCase("fav")) {
            Intent i = new Intent(this, Fav_videolist.class);
            i.putExtra("path", Category.path);
            i.putExtra("total", "" + total);
            i.putExtra("pos", "" + pos);
            i.putExtra("catname", catname);
            i.putExtra("act", "fav");
            startActivity(i);
            finish();
        }
        else if(act.equalsIgnoreCase("list")) {
            Intent i = new Intent(this, VIdeolist.class);
            i.putExtra("path", Category.path);
            i.putExtra("total", "" + total);
            i.putExtra("pos", "" + pos);
            i.putExtra("catname", catname);
            i.putExtra("act", "list");
            i.putExtra("url", urlForShift);
            startActivity(i);
            finish();
        }
    }
}
