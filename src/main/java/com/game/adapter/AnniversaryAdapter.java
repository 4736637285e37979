/*
 * Renders one anniversary per list row. onCreateViewHolder inflates the row layout into a
 * ViewHolder whose fields ButterKnife fills, and onBindViewHolder writes the item's name,
 * formatted date and day count into them. The sign of the day count picks the row's colours, and
 * each row's click goes to an AnniversaryClickListener built from this adapter, the item and its
 * holder.
 */
package com.game.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.bean.net.Anniversary;
import com.singsh.jnrjl.R;

import app.ads.util.AdUtils;
import app.advert.AnniversaryClickListener;

import list.item.binder.ItemBinder;

public class AnniversaryAdapter extends ItemBinder {

    public OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object result) {
        ViewHolder h = (ViewHolder) holder;
        Anniversary anniversary = (Anniversary) result;

        h.tv_title.setText(anniversary.getName());
        h.tv_time.setText(AdUtils.formatDate(anniversary.getDate()));
        // Counted from now to the anniversary date; below zero selects the red border and grey
        // count text, zero or more the blue border and purple text.
        int day = AdUtils.daysBetween(System.currentTimeMillis(), anniversary.getDate());

        h.llContainer.setBackgroundResource(day<0? R.drawable.stroke_ff0000_bg_fffff0_8:R.drawable.stroke_63b8ff_bg_fffff0_8);
        h.tv_day_num.setText(AdUtils.formatDayCount(day, false));
        h.tv_day_num.setTextColor(Color.parseColor(day<0?"#ff999999":"#ff6a5acd"));


        // A new listener is attached on every bind, so a recycled row never keeps the previous
        // item as its click target.
        h.itemView.setOnClickListener(new AnniversaryClickListener(this, anniversary,h));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_anniversary, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onClick(Anniversary anniversary);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_container)
        public View llContainer;

        @BindView(R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.tv_time)
        public TextView tv_time;

        @BindView(R.id.tv_day_num)
        public TextView tv_day_num;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills all four @BindView fields at construction, so they are set before any bind
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

}
