// Stand-in for com.waynell.videolist.visibility.scroll.RecyclerViewItemPositionGetter (the
// VideoList library), which no registry here serves: the rows a RecyclerView shows now.
package com.waynell.videolist.visibility.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewItemPositionGetter implements ItemsPositionGetter {

    private final LinearLayoutManager layoutManager;
    private final RecyclerView recyclerView;

    public RecyclerViewItemPositionGetter(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getChildCount() {
        return layoutManager.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return layoutManager.getChildAt(index);
    }

    @Override
    public int getPosition(View child) {
        return recyclerView.getChildAdapterPosition(child);
    }
}
