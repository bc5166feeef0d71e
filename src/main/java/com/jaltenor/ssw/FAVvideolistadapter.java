/*
 * Shows favourite videos, stored as URL strings, as rows with a thumbnail and a label made of the
 * folder name and a number, and opens the player on a tap. Each bind splits the URL into the
 * folder name and the numeric file name, builds a thumbnail URL from a decoded base and the folder
 * name, and keeps the number in the row's holder. A tap refills Category.related_videolist with
 * random videos from the same folder, then starts Videoplayer and finishes the current activity.
 */
package com.jaltenor.ssw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Random;

public class FAVvideolistadapter extends RecyclerView.Adapter<FAVvideolistadapter.Myviewholder> {
    Context context;

    public ArrayList<String> favlist;

    String videoexe = ".mp4";
    String fileName, fileName1;
    String url;
    int posi;
    String url111="iH/YxAEmkDpbso8kUEUo0jVV8QWTpN34lguzRjx/MJmU+A9gvCKAKzbnSNYsNNYqEVhwfYM8zKwQkM4EqyLlHe0un/8hOrzBV3gVleI77GTCAJI0/LVhCe92Meyw6X7y";
    DecodeLinkForDataBase decodeLinkForDataBase;



    public FAVvideolistadapter(Context context, ArrayList<String> favlist) {
        this.context = context;
        this.favlist = favlist;

    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_view_text, parent, false);
        Myviewholder viewHolder = new Myviewholder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(Myviewholder holder, final int position) {

try {
    // With a URL ending in "/Love/3.mp4", fileName becomes "Love" and fileName1 becomes "3.mp4",
    // so posi is 3 and the label reads "Love 3". A URL without slashes, or a file name that is not
    // a number, throws, and the catch leaves the row as it was.
    url = favlist.get(position);
    int lastIndexOf = url.lastIndexOf('/');
    String url1 = url.substring(0, lastIndexOf);
    int i = url1.lastIndexOf('/');
    fileName = url1.substring(i + 1, url1.length());

    fileName1 = url.substring(url.lastIndexOf('/') + 1, url.length());
    posi = Integer.parseInt(fileName1.substring(0, fileName1.lastIndexOf('.')));
    holder.posi = posi;

    // The base URL is decoded from the stored string on each bind. The thumbnail URL is that base,
    // a slash, the folder name and "1.png".
    decodeLinkForDataBase = DecodeLinkForDataBase.getDefault("Hexagonal", "Salt", new byte[16]);

    String keyedEncryption = decodeLinkForDataBase.RGBColor(url111);


    Glide.with(context)
            .load(keyedEncryption + "/" + fileName + "1.png")
            .thumbnail(0.5f)
            .crossFade()
            .placeholder(R.drawable.test1)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.video_image);
    holder.video_image.setRadius(20);
    holder.text.setText(fileName + " " + posi);


}catch (Exception e){}

    }


    @Override
    public int getItemCount() {
        return favlist.size();
    }


    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextViewWithFont text;
        public CardView card;
        RoundedImageView video_image;
        // This row's own video number, which onClick sends; the adapter's field holds the last bind.
        int posi;

        public Myviewholder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            text = (TextViewWithFont) itemView.findViewById(R.id.text_category);
            card = (CardView) itemView.findViewById(R.id.cardview);
            video_image = (RoundedImageView) itemView.findViewById(R.id.video_image);
        }

        @Override
        public void onClick(View view) {

            Category.related_videolist.clear();
            // url and fileName here are the adapter's fields, reused from binding, and the folder
            // name is parsed again from the tapped row's URL.
            url = favlist.get(getAdapterPosition());
            int lastIndexOf = url.lastIndexOf('/');
            String url1 = url.substring(0, lastIndexOf);
            int i = url1.lastIndexOf('/');
            fileName = url1.substring(i + 1, url1.length());


            for (int j = 0; j<=10; j++) {

                Random rand = new Random();
                // n ranges from 1 to 9, with 0 mapped to 1, so 1 is picked twice as often as each
                // other number. A pick equal to the tapped video undoes the step so it is drawn
                // again. An added entry moves j by two, so j takes the values 0, 2, 4, 6, 8 and
                // 10, and six videos are added, duplicates possible.
                int n = rand.nextInt(10);
                if (n == 0) {
                    n += 1;
                }
                if (url.equals(Category.path + "/" + fileName + "/" + n + videoexe)) {
                    j--;
                } else {

                    Category.related_videolist.add(new VideoStatus(Category.path + "/" + fileName + "/" + n + videoexe));
                    j++;

                }

            }

            Intent ii = new Intent(context, Videoplayer.class);
            ii.putExtra("path", Category.path);
            ii.putExtra("total", "" + favlist.size());
            // pos is the row's own number from its holder, and total is the favourites count, not
            // the folder's.
            ii.putExtra("pos", "" + posi);
            ii.putExtra("catname", fileName);
            ii.putExtra("act","fav");
            context.startActivity(ii);
            ((Activity)context).finish();


        }
    }

}
