/*
 * Removes the first adapter entry whose packageName matches from the not-installed dialog and
 * renumbers the remaining positions so they stay contiguous.
 */
package app.ad.view;

import app.callback.DownloadRecord;
import app.reward.adapter.DownloadAdapter;

import java.util.HashMap;

/**
 * 将未安装应用列表移除指定元素
 */
public final class RemoveApkRunnable implements Runnable {

    public NotInstalledDialogView dialogView;

    public String packageName;

    public RemoveApkRunnable(NotInstalledDialogView dialogView, String packageName){
        this.dialogView = dialogView;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // 从列表中移除已安装的应用
        if (dialogView.adapter != null && dialogView.adapter.itemMap != null) {
            // itemMap maps list positions to records, and the search stops at the first record
            // with a matching packageName.
            for (Integer key : dialogView.adapter.itemMap.keySet()) {
                if(packageName.equals(dialogView.adapter.itemMap.get(key).packageName)){
                    DownloadAdapter adapter = dialogView.adapter;
                    int position = key;
                    // The record is removed from items as an object, not by the position.
                    adapter.items.remove(adapter.itemMap.get(position));
                    adapter.itemMap.remove(position);
                    // 后面的下标依次前移
                    if (adapter.itemMap != null && adapter.itemMap.keySet() != null) {
                        // A new map is built rather than renaming keys in place. For example, with
                        // positions 0 to 3 and 1 removed, 0 stays, 2 becomes 1 and 3 becomes 2.
                        HashMap<Integer, DownloadRecord> map = new HashMap<>();
                        for (Integer index : adapter.itemMap.keySet()) {
                            int newIndex = index;
                            DownloadRecord record = adapter.itemMap.get(index);
                            if (newIndex > position) {
                                newIndex--;
                            }
                            map.put(newIndex, record);
                        }
                        adapter.itemMap = map;
                    }
                    // notifyDataSetChanged makes the ListView redraw without the removed row.
                    dialogView.adapter.notifyDataSetChanged();
                    // itemMap has been replaced, and an entry was removed during the loop over its
                    // key set, so the loop must end here.
                    break;
                }
            }
        }
    }
}
