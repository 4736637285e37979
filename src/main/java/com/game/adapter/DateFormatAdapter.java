/*
 * Renders one selectable date format per list row. onCreateViewHolder inflates the row into a
 * ButterKnife-bound ViewHolder, and onBindViewHolder shows a check mark for the selected format
 * plus a preview of the current time in that format. Row clicks go to a DateFormatClickListener
 * built from this adapter, the item and its holder.
 */
package com.game.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.bean.net.DateFormat;
import com.singsh.jnrjl.R;

import app.ads.util.AdUtils;
import app.advert.DateFormatClickListener;

import list.item.binder.ItemBinder;

public class DateFormatAdapter extends ItemBinder {

    public OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object result) {
        ViewHolder h = (ViewHolder) holder;
        DateFormat dateFormat = (DateFormat) result;

        // GONE rather than INVISIBLE, so unselected rows reserve no space for the check mark.
        h.iv_check.setVisibility(dateFormat.getSelect() ? View.VISIBLE:View.GONE);
        // The preview uses the current time at bind time, using the enum's name as the pattern.
        h.tv_time.setText(AdUtils.formatDateWithWeekday(System.currentTimeMillis(),dateFormat.getDateFormatEnum().getName()));
        // Re-attached on every bind so a recycled row points at its current item.
        h.itemView.setOnClickListener(new DateFormatClickListener(this, dateFormat,h));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_date_format, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_container)
        public View llContainer;

        @BindView(R.id.iv_check)
        public ImageView iv_check;

        @BindView(R.id.tv_time)
        public TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
