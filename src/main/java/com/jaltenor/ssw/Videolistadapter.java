/*
 * Binds a category's videos to rows and opens the player for a tapped row. Each row shows a
 * "category number" label and the same category thumbnail; a tap first checks connectivity,
 * offering a Retry dialog until a network is active. It then fills Category.related_videolist with
 * random other videos and, on a single-thread timer, sends a HEAD request for the tapped file: a
 * 200 response starts Videoplayer with the category data and finishes the hosting activity, any
 * other code shows a snackbar on root.
 */
package com.jaltenor.ssw;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Videolistadapter extends RecyclerView.Adapter<Videolistadapter.Myviewholder> {
    /**
     * Shared with the activity's list, not copied; only read here for its size and URLs.
     */
    public ArrayList<VideoStatus> status;
    String titlename,url;
    Context context;
    String videoexe=".mp4";
    int total;
    /**
     * Written on every bind for the label only; the tap handler computes its own number.
     */
    int pos;
    LinearLayout root;
    /**
     * Used to post results to the UI thread; context is the one cast to Activity and finished
     * after launching the player.
     */
    Activity ac;

    DecodeLinkForDataBase decodeLinkForDataBase;


    public Videolistadapter(Context context,Activity ac, ArrayList<VideoStatus> videolist,String titlename,int total,LinearLayout root,String url) {
        this.context = context;
        this.status = videolist;
        this.titlename=titlename;
        this.total=total;
        this.root=root;
        this.ac=ac;
        this.url=url;


    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_view_text, parent, false);
        Myviewholder viewHolder = new Myviewholder(itemView);
       return viewHolder;

    }

    @Override
    public void onBindViewHolder( Myviewholder holder, int position) {

        try{

            // Every row loads the same image, url/<titlename>1.png, cached on disk, with a
            // placeholder shown until it arrives.
            Glide.with(context)
                    .load(url+"/"+titlename+"1.png")
                    .asBitmap()
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.test1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.video_image);

            holder.video_image.setRadius(20);

            // Labels are 1-based positions: position 0 in a category named Funny shows "Funny 1".
            pos=position+1;

            holder.text.setText(titlename+" "+pos);
        }catch (Exception e){}






    }






    @Override
    public int getItemCount() {
        return status.size();
    }


    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener{



        public TextViewWithFont text;
        RoundedImageView video_image;



        public Myviewholder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            text=(TextViewWithFont)itemView.findViewById(R.id.text_category);
            video_image=(RoundedImageView) itemView.findViewById(R.id.video_image);



        }

        @Override
        public void onClick(View v) {


            checkinternetcoonection();



        }

        private void checkinternetcoonection() {
            boolean hasConnection;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A network counts only when one is active, connected and available; otherwise a
            // dialog that back or an outside touch cannot dismiss offers Retry, which runs this
            // same check again.
            if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
                hasConnection = true;
            } else {
                hasConnection = false;
            }
            if (hasConnection == true) {
                doclick();

            } else {
                new AlertDialog.Builder(context).setTitle(context.getString(R.string.app_name))
                        .setMessage(context.getString(R.string.internet_error))
                        .setCancelable(false).setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        checkinternetcoonection();
                    }
                }).show();
            }
        }


        private void doclick() {




            // A 1-based number, in the same numbering as the video file names. It and the URL are
            // this tap's own, so a second quick tap cannot change what the first one checks.
            final int posi=getAdapterPosition()+1;

            // The shared related list is emptied on every tap, so entries never carry over from an
            // earlier video.
            Category.related_videolist.clear();

            // Built from Category.path, not the activity's path, in the same
            // path/name/<number>.mp4 form as the list entries; for the third row this ends in
            // /<titlename>/3.mp4.
            final String url_compare = Category.path+"/"+titlename+"/"+posi+videoexe;

         // pick random related videos, skipping the clicked one; a category of one video has none
         for (int i = 0; i <=10 && status.size() > 1; i++) {
                Random generator = new Random();
                // Up to 11 entries are added (i runs 0..10); a pick matching the tapped file
                // undoes the increment and draws again, while repeats of other videos are allowed.
                int rand = generator.nextInt(status.size());
                if (url_compare.equals(status.get(rand).url)) {
                    i--;
                } else {
                    Category.related_videolist.add(new VideoStatus(status.get(rand).url));
                }


           }
            @SuppressWarnings("rawtypes")
            final ScheduledThreadPoolExecutor myTimer =
                    new ScheduledThreadPoolExecutor(1);
            // Starts at once and repeats every 10 seconds; both UI branches shut the timer down,
            // so a repeat happens only when the request throws before posting, such as on a
            // network error.
            myTimer.scheduleAtFixedRate(new Runnable() {
                String msg;
                Boolean exit = false;

                @Override
                public void run() {
                    try {
                        // This static call turns off redirect following for all later
                        // HttpURLConnection instances, so a redirect response is not followed and
                        // counts as missing.
                        HttpURLConnection.setFollowRedirects(false);
                        HttpURLConnection con =
                                (HttpURLConnection) new URL(url_compare).openConnection();
                        con.setRequestMethod("HEAD");
                        System.out.println(con.getResponseCode());
                        if (con.getResponseCode() == 200)
                        {
                            msg = "File exist!";
                            exit = true;
                        } else {
                            exit = false;
                            msg = "File does not exist!";
                        }
                        // Snackbars, starting activities and finishing must run on the UI thread,
                        // hence the post through ac.
                        ac.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if(!exit) {
                                    Snackbar snackbar = Snackbar.make(root,
                                        "Sorry that video removed From server Try another video",
                                        Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                    myTimer.shutdown();
                                }else{
                                    myTimer.shutdown();
                                    // Numbers travel as strings, the same way the list activity
                                    // reads its own extras; act is set to "list" and url carries
                                    // the thumbnail base on.
                                    Intent ii = new Intent(context, Videoplayer.class);
                                    ii.putExtra("path",Category.path);
                                    ii.putExtra("total",""+total);
                                    ii.putExtra("pos", ""+posi);
                                    ii.putExtra("catname",titlename);
                                    ii.putExtra("act","list");
                                    ii.putExtra("url", ""+url);
                                    context.startActivity(ii);
                                    ((Activity)context).finish();

                                }



                            }
                        });


                    } catch (Exception e) {
                        // The exception is only printed; the timer stays alive and tries again
                        // after 10 seconds.
                        e.printStackTrace();
                    }


                }
            }, 0, 10000, TimeUnit.MILLISECONDS);





        }
    }



}
