/*
 * RecyclerView adapter that lists the videos in the shared static list Category.related_videolist,
 * not in its own status field. Each row shows a thumbnail and the label "<category> <number>". The
 * number is parsed from the video URL's file name. Tapping a row shuffles that shared list, then
 * opens Videoplayer with the category path, total, the row's number, the category name, the base
 * URL and the act string.
 */
package com.jaltenor.ssw;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;

public class Relatedvideolistadapter extends RecyclerView.Adapter<Relatedvideolistadapter.Myviewholder>
{
    int pos,posi;
    /**
     * Never assigned in the code shown; onBindViewHolder and getItemCount read from
     * Category.related_videolist instead.
     */
    public ArrayList<VideoStatus> status;
    int total;
    String url;
    String fileName,fileNameWithoutExtn;
    int fileposs;
    String videoexe = ".mp4";
    String act;
    Context context;
    String titlename;
    DecodeLinkForDataBase decodeLinkForDataBase;
    public Relatedvideolistadapter(Context context,String catname,int total,String act,String urlForShift)
    {
        this.context=context;
        this.titlename=catname;
        this.total=total;
        this.act=act;
        this.url=urlForShift;

    }

    @Override
    public Relatedvideolistadapter.Myviewholder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_text, parent, false);
        Relatedvideolistadapter.Myviewholder viewHolder = new Relatedvideolistadapter.Myviewholder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Relatedvideolistadapter.Myviewholder holder, final int position)
    {
        pos=position+1;
        final VideoStatus videoStatus=Category.related_videolist.get(position);
        String urlhere=videoStatus.url;
        // Takes the part after the last '/', e.g. ".../videos/12.mp4" becomes "12.mp4", then drops
        // the extension to give "12" and the int 12. The file name must contain a '.' and be
        // numeric before it, or substring or parseInt throws.
        String fileName1=urlhere.substring(urlhere.lastIndexOf('/') + 1, urlhere.length());
        fileNameWithoutExtn = fileName1.substring(0,fileName1.lastIndexOf('.'));
        fileposs=Integer.parseInt(fileNameWithoutExtn);
        holder.fileposs=fileposs;
        fileName=titlename+fileposs+videoexe;
        // titlename+1 is string concatenation, so every row loads the same image, e.g. url +
        // "/Love1.png" for category "Love".
        Glide.with(context).load(url+"/"+titlename+1+".png").asBitmap().thumbnail(0.5f).placeholder(R.drawable.test1).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.video_image);

        holder.text.setText(titlename+" "+fileNameWithoutExtn);
        holder.video_image.setRadius(20);

    }

    @Override
    public int getItemCount()
    {
        return Category.related_videolist.size();
    }


    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextViewWithFont text;

        RoundedImageView video_image;
        // This row's own video number, which onClick sends; the adapter's field holds the last bind.
        int fileposs;
        public Myviewholder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
            text=(TextViewWithFont)itemView.findViewById(R.id.text_category);
            video_image = (RoundedImageView) itemView.findViewById(R.id.video_image);
        }

        @Override
        public void onClick(View view)
        {

            // Reorders the shared list that getItemCount and onBindViewHolder read from, before
            // the player starts.
            Collections.shuffle(Category.related_videolist);
            posi=getAdapterPosition()+1;
            Intent ii=new Intent(context,Videoplayer.class);
            ii.putExtra("path", Category.path);
            ii.putExtra("total", ""+total);
            // The number is sent as a String, like "total", so the receiver gets string extras for
            // both.
            ii.putExtra("pos",""+fileposs);
            ii.putExtra("catname",titlename);
            ii.putExtra("url",url);
            ii.putExtra("act",act);
            context.startActivity(ii);

        }
    }

}
