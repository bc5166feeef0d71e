/*
 * Supplies rows for a ListView of advertised apps, each with the app name, an icon and a rating
 * image, all taken from AdsServicePackage values. getView inflates a fresh row on each call and
 * loads the icon with Glide. Once the icon image is ready, it plays a bounce animation on it,
 * using the damped-cosine interpolator defined below.
 */
package com.jaltenor.ssw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class ExitTopTrendingAdsListAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<AdsServicePackage> exitTopTrendingAdsPackage;

    public ExitTopTrendingAdsListAdapter(Context context, ArrayList<AdsServicePackage> exitTopTrendingAdsPackage) {
        this.context = context;
        this.exitTopTrendingAdsPackage = exitTopTrendingAdsPackage;
    }

    @Override
    public int getCount() {
        return exitTopTrendingAdsPackage.size();
    }

    /**
     * getItem and getItemId return fixed values, so callers get no item from here and must read
     * the list by position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View v, ViewGroup parent) {

        final AdsServicePackage exitTopTrendingAdPackage = exitTopTrendingAdsPackage.get(i);

        // A new holder and a new row are made on every call, and the recycled view v is not used;
        // the holder is only stored as the row's tag.
        final  viewHolder holder = new viewHolder();

        View rowView = LayoutInflater.from(context).inflate(R.layout.exit_toptrending_ads_list_item, null);

        holder.tvAppName = (TextView) rowView.findViewById(R.id.tvAppName);
        // Selecting the name view lets its text scroll as a marquee, if the layout sets one.
        holder.tvAppName.setSelected(true);
        holder.ivIcon = (ImageView) rowView.findViewById(R.id.ivIcon);
        holder.ivAppRating = (ImageView) rowView.findViewById(R.id.ivAppRating);

        holder.tvAppName.setText(exitTopTrendingAdPackage.getAppName().toString().trim());

        Glide.with(context)
                .load(exitTopTrendingAdPackage.getAppIcon().toString().trim())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false in both callbacks lets Glide go on to set the error
                        // image or the loaded image itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        didTapButton(holder.ivIcon);
                        return false;
                    }
                })
                .placeholder(R.drawable.temp_ad_icon)
                .error(R.drawable.temp_ad_icon)
                .fitCenter()
                .into(holder.ivIcon);

        // The rating value is loaded as an image location, not as a number, and s1 stays in place
        // when the value is empty or the load fails.
        Glide.with(context)
                .load(exitTopTrendingAdPackage.getApp_rating().toString().trim())
                .placeholder(R.drawable.s1)
                .error(R.drawable.s1)
                .into(holder.ivAppRating);

        rowView.setTag(holder);
        return rowView;
    }

    /**
     * Plays the bounce animation resource on the given view, with the custom interpolator in place
     * of the resource's own.
     */
    public void didTapButton(View view) {
        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

        // Use bounce interpolator with amplitude 0.2 and frequency 20
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
    }

    class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float time) {
            // Computes 1 - e^(-t/amplitude) * cos(frequency * t), which starts at 0 for t = 0 and
            // settles toward 1. With amplitude 0.2 and frequency 20, at t = 1 the term e^-5 is
            // about 0.0067, so the result is about 0.997.
            return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) * Math.cos(mFrequency * time) + 1);
        }
    }

    static class viewHolder {
        TextView tvAppName;
        ImageView ivIcon, ivAppRating;
    }
}
