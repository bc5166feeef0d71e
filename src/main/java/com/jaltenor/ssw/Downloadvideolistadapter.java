/*
 * Binds downloaded video files to rows that show the file name and a frame taken from the video,
 * with buttons to delete, share or play it. Each bind builds a File from the row's VideoStatus
 * url, and the three click handlers capture that File. Deleting removes the file and restarts the
 * Downloaded_Video activity, because the list held here is not changed and that activity rebuilds
 * it from disk.
 */
package com.jaltenor.ssw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

public class Downloadvideolistadapter extends RecyclerView.Adapter<Downloadvideolistadapter.Myviewholder> {
    Context context;

    /**
     * Set on every bind to the bound position plus one, so it holds only the last bind's value.
     */
    int pos;
    public ArrayList<VideoStatus> status;
    int total;
    String url_compare;


    int posi;
    String videoexe = ".mp4";
    Activity ac;


    /**
     * The Activity is kept apart from the context so the delete and share handlers can start
     * activities from it and finish it.
     */
    public Downloadvideolistadapter(Context context, Activity downloaded_video, ArrayList<VideoStatus> videolist, int total) {
        this.context = context;
        status = videolist;
        this.total = total;
        ac=downloaded_video;
    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_view_text_download, parent, false);
        Myviewholder viewHolder = new Myviewholder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final Myviewholder holder, final int position) {


        final File file = new File(status.get(position).url);
        String name = file.getName();

        holder.text.setText(name);
        pos = position + 1;
        try {
            // Frame extraction runs in the bind for each row. On failure the error is logged and
            // the image is cleared, so a recycled row does not keep another file's frame.
            Bitmap mBitmap = retriveVideoFrameFromVideo(status.get(position).url);
            holder.video_image.setImageBitmap(mBitmap);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            holder.video_image.setImageBitmap(null);
        }



  holder.delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          // The row is not removed from the status list, so notifyDataSetChanged alone would still
          // show it. Restarting the activity and finishing this one rebuilds the list from the
          // folder.
          file.delete();
          notifyDataSetChanged();
          Intent intent = new Intent(context, Downloaded_Video.class);
          ac.startActivity(intent);
          ac.finish();

      }
  });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the file through a chooser, using a file Uri and a generic video MIME
                // type.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                ac.startActivity(Intent.createChooser(share, "Share Video File"));

            }
        });

        holder.video_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens Notificationview with the file's full path as the "path" extra.
                posi=position+1;

                Intent ii=new Intent(context,Notificationview.class);
                ii.putExtra("path",status.get(position).url);

                context.startActivity(ii);



            }
        });


    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return status.size();
    }


    /**
     * Returns one frame from the video at the path, chosen by getFrameAtTime with no time
     * argument, or null if the retriever gives none. Any Exception while opening or reading the
     * file is rethrown as a Throwable whose message carries the cause's message. The finally block
     * releases the retriever in every case.
     */
    public Bitmap retriveVideoFrameFromVideo(String p_videoPath) throws Throwable {

        MediaMetadataRetriever m_mediaMetadataRetriever = null;
        Bitmap m_bitmap = null;
        try {
            m_mediaMetadataRetriever = new MediaMetadataRetriever();
            m_mediaMetadataRetriever.setDataSource(p_videoPath);
            m_bitmap = m_mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception m_e) {
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String p_videoPath)"
                    + m_e.getMessage());
        } finally {
            if (m_mediaMetadataRetriever != null) {
                m_mediaMetadataRetriever.release();
            }
        }
        return m_bitmap;
    }


    /**
     * Holds the row's views, which are looked up once when the row is inflated. The click
     * listeners are set on each bind in onBindViewHolder, not here.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {
        public TextViewWithFont text;
        public CardView card;
        ImageView video_image;
        Button delete,share;

        public Myviewholder(View itemView) {
            super(itemView);

            text = (TextViewWithFont) itemView.findViewById(R.id.text_category);
            card = (CardView) itemView.findViewById(R.id.cardview);
            video_image = (ImageView) itemView.findViewById(R.id.video_image);
            delete=(Button)itemView.findViewById(R.id.delete);
            share=(Button)itemView.findViewById(R.id.share);
        }



    }
}
