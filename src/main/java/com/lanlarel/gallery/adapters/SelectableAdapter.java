package com.lanlarel.gallery.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

/**
 * An adapter that keeps which positions are selected.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * count items were put in front of the list: the selected positions move down with their items.
     */
    public void dm(int count) {
        SparseBooleanArray moved = new SparseBooleanArray();
        for (int i = 0; i < selectedItems.size(); i++) {
            moved.put(selectedItems.keyAt(i) + count, true);
        }
        selectedItems = moved;
        notifyItemRangeInserted(0, count);
    }
}
