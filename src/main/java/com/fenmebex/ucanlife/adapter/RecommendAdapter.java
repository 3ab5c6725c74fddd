/*
 * Shows recommended entries as tiles, each a rounded image with a title laid over it. getView
 * inflates a new tile on every call instead of reusing convertView, sizes it from the screen width
 * passed in, and fills it from the entry at that position. getCount reads the same list, so the
 * list given to the constructor (and handed out by the getter) must not be null. getItem returns
 * the position itself, not the entry.
 */
package com.fenmebex.ucanlife.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.RecommendItem;
import com.fenmebex.ucanlife.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseAdapter {

    private Context context;
    private DisplayMetrics metrics;
    private List<RecommendItem.Recommends> mRecommendItem = new ArrayList<>();

    public List<RecommendItem.Recommends> getmRecommendItem() {
        return mRecommendItem;
    }

    public RecommendAdapter(Context context, List<RecommendItem.Recommends> mRecommendItem, DisplayMetrics metrics) {
        this.context = context;
        this.mRecommendItem = mRecommendItem;
        this.metrics = metrics;
    }

    @Override
    public int getCount() {
        return mRecommendItem.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_item, parent, false);
        ImageView iv = (ImageView) view.findViewById(R.id.recommend_item_iv_show);
        TextView tv = (TextView) view.findViewById(R.id.recommend_item_tv_name);

        RelativeLayout rly = (RelativeLayout) view.findViewById(R.id.recommend_item_rly);
        int screenSize = metrics.widthPixels;
        int height;
        // Screens at most 540 px wide get 180 px tall tiles and wider screens get 240 px, for
        // example 1080 px wide gives 240.
        if (screenSize <= 540) {
            height = 180;
        } else {
            height = 240;
        }
        // Each tile takes half the screen width less 40 px, and the 20 px side margins add that 40
        // back, so two tiles fill a row: on a 1080 px screen, 500 + 20 + 20 = 540 per tile.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenSize / 2 - 40, height);
        layoutParams.setMargins(20, 0, 20, 0);
        rly.setLayoutParams(layoutParams);
        if (mRecommendItem != null && mRecommendItem.size() > 0) {
            RecommendItem.Recommends recomm = mRecommendItem.get(position);
            // The title is drawn at 80% opacity so the image shows through.
            tv.setAlpha(0.8f);
            tv.setText(recomm.getTitle());
            // Glide shows the font_black_6 colour while loading and on error, cross-fades to the
            // image, and applies GlideRoundTransform with 12.
            Glide.with(context).load(recomm.getImgurl()).placeholder(R.color.font_black_6).error(R.color.font_black_6).crossFade().transform(new GlideRoundTransform(context, 12)).into(iv);
        }
        return view;
    }
}
