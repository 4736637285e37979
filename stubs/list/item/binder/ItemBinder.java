// Stands in for MultiType's ItemViewBinder (me.drakeet:multitype, not served): makes and fills one kind of row.
package list.item.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract class ItemBinder {

    public MultiTypeAdapter adapter;

    @NonNull
    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /**
     * The item comes as Object, so implementations must cast it, unlike MultiType's generic
     * binder, which receives the typed item.
     */
    public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item);
}
