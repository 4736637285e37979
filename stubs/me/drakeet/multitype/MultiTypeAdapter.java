// Stands in for MultiType's MultiTypeAdapter (me.drakeet:multitype, not served): one binder per item class.
package me.drakeet.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import list.item.binder.ItemBinder;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<?> items;
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemBinder> binders = new ArrayList<>();

    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    public void register(Class<?> clazz, ItemBinder binder) {
        binder.adapter = this;
        classes.add(clazz);
        binders.add(binder);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // The first registered class that the item is an instance of wins, so a superclass
        // registered earlier shadows its subclasses, while MultiType first looks for the item's
        // exact class.
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No binder registered for " + item.getClass().getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        binders.get(holder.getItemViewType()).onBindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
