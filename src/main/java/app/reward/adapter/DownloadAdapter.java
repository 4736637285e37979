/*
 * List adapter that shows download records as DownloadApkItemView rows, keeps its own copy of the
 * records and also serves as the rows' install listener.
 */
package app.reward.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obnero.view.DownloadApkItemView;

import app.callback.DownloadRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已下载未安装应用列表
 */
public final class DownloadAdapter extends BaseAdapter implements DownloadApkItemView.InstallListener {

    public List<DownloadRecord> items;

    // position -> record, kept in step with items when an installed app is removed
    public HashMap<Integer, DownloadRecord> itemMap = new HashMap<>();

    public DownloadAdapter(List<DownloadRecord> records) {
        // A new list is made, so changes to the caller's list do not alter the rows; the records
        // themselves are shared.
        items = new ArrayList<>(records);
        // Keys start as positions 0 to n-1, matching the list order.
        for (int i = 0; i < items.size(); i++) {
            itemMap.put(i, items.get(i));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when records are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadApkItemView view;
        // A recycled row is given the record for the new position; only newly built rows get the
        // listener, which recycled rows keep from when they were built.
        if (convertView instanceof DownloadApkItemView) {
            view = (DownloadApkItemView) convertView;
            view.setData(items.get(position));
        } else {
            view = new DownloadApkItemView(parent.getContext(), items.get(position));
            view.setListener(this);
        }
        return view;
    }
}
