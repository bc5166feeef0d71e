/*
 * Shows categories in a RecyclerView, one row per map in the list, with the map's "name" used both
 * as the label and as the image file name, and opens the video list for a tapped category. Rows
 * are inflated from one layout and bound from the list by position. The click handler in each
 * holder reads the same list and base URL to fill the Intent extras.
 */
package com.jaltenor.ssw;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;

public class Categoryadapter extends RecyclerView.Adapter<Categoryadapter.Myviewholder> {
    Context context;
    /**
     * Static and set on every bind, so it holds the position bound last, which need not be a
     * tapped or visible row.
     */
    public static int catpositon;

    ArrayList<HashMap<String, String>> catlist;
    String url;
    int posi;
    DecodeLinkForDataBase decodeLinkForDataBase;
    public Categoryadapter(Context context, ArrayList<HashMap<String, String>> catlist, String strUrl) {
        this.context = context;

        this.catlist = catlist;
        this.url = strUrl;
    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_view_cat, parent, false);
        Myviewholder viewHolder = new Myviewholder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(Myviewholder holder, int position) {
        catpositon = position;


        holder.text.setText(catlist.get(position).get("name"));


        // The image URL is the base URL, a slash, the name and ".png": with base "u" and name
        // "Love" it becomes "u/Love.png". The placeholder shows until the image loads.
        Glide.with(context).load(url + "/" + catlist.get(position).get("name") + ".png").thumbnail(0.5f).crossFade().placeholder(R.drawable.extra).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img);
    }


    @Override
    public int getItemCount() {
        return catlist.size();
    }


    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        public TextViewWithFont text;

        ImageView img;
        public Myviewholder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            text = (TextViewWithFont) itemView.findViewById(R.id.text_category);
            img=(ImageView) itemView.findViewById(R.id.img);


        }

        @Override
        public void onClick(View view) {
           // Positions are sent 1-based, so the first row gives pos "1". The total and pos extras
           // are strings because each is joined to an empty string.
           posi=getAdapterPosition()+1;
            Intent ii=new Intent(context,VIdeolist.class);
            ii.putExtra("path",Category.path);
            ii.putExtra("total",""+catlist.get(getAdapterPosition()).get("total"));
            ii.putExtra("pos",""+posi);
            ii.putExtra("url",""+url);
            ii.putExtra("catname",catlist.get(getAdapterPosition()).get("name"));
            context.startActivity(ii);
        }
    }



}
