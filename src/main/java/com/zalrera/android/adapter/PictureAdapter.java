/*
 * Lists images for a detail page below a fixed header row. Position 0 inflates the header layout,
 * which is never filled with data. Each later position loads the picture URL at position minus one
 * through Glide, with a placeholder shown meanwhile. A null or empty list shows nothing, not even
 * the header.
 */
package com.zalrera.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalrera.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文详情页面的RecyclerView的适配器
 */
public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> pictures = new ArrayList<String>();

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public PictureAdapter(Context context, List<String> pictureList) {
        this.context = context;
        this.pictures = pictureList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_fragment_head, parent, false);
            vh = new PictureHeaderHolder(v);
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_pdetail, parent, false);
            vh = new PictureHolder(v);
        } else {
            // Any type other than the two that getItemViewType returns is rejected.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PictureHeaderHolder) {

        } else if (holder instanceof PictureHolder) {
            PictureHolder pictureHolder = (PictureHolder) holder;
            // Pictures start at position 1, so position 1 loads index 0; Glide shows default_pic
            // until the image arrives.
            Glide.with(context).load(pictures.get(position - 1))
                    .placeholder(R.mipmap.default_pic)
                    .into(pictureHolder.image);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    private boolean isHeader(int position) {
        // Only position 0 is the header.
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise one extra row for the header; for example,
        // 4 pictures give 5 rows.
        return ( pictures == null || pictures.size() == 0) ? 0 : pictures.size() + 1;
    }

    /**
     * RecyclerView头部的ViewHolder
     */
    class PictureHeaderHolder extends RecyclerView.ViewHolder {

        public PictureHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 图片ViewHolder
     */
    class PictureHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public PictureHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_pdetail_picfragment);
        }
    }
}
