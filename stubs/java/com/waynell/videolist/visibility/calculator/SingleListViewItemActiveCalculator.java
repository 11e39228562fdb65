// Stand-in for com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator (the
// VideoList library), which no registry here serves. It keeps one row of a list active: when
// scrolling stops, the most visible row is made active and the one before is deactivated; while
// scrolling, the active row is deactivated once less than half of it shows.
package com.waynell.videolist.visibility.calculator;

import android.view.View;

import com.waynell.videolist.visibility.items.ListItem;
import com.waynell.videolist.visibility.scroll.ItemsPositionGetter;
import com.waynell.videolist.visibility.scroll.ItemsProvider;

public class SingleListViewItemActiveCalculator {

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int MIN_ACTIVE_PERCENT = 50;

    private final ItemsProvider itemsProvider;
    private final ItemsPositionGetter positionGetter;
    private ListItem activeItem;
    private View activeView;
    private int activePosition = -1;

    public SingleListViewItemActiveCalculator(ItemsProvider itemsProvider, ItemsPositionGetter positionGetter) {
        this.itemsProvider = itemsProvider;
        this.positionGetter = positionGetter;
    }

    public void onScrolled(int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // A layout pass or a scroll by code, with no gesture to wait for.
            onScrollStateIdle();
        } else if (activeItem != null && visiblePercent(activeView) < MIN_ACTIVE_PERCENT) {
            onStateLost();
        }
    }

    public void onScrollStateIdle() {
        View bestView = null;
        int bestPosition = -1;
        int bestPercent = 0;
        for (int i = 0; i < positionGetter.getChildCount(); i++) {
            View child = positionGetter.getChildAt(i);
            int position = positionGetter.getPosition(child);
            int percent = visiblePercent(child);
            if (position >= 0 && position < itemsProvider.listItemSize() && percent > bestPercent) {
                bestView = child;
                bestPosition = position;
                bestPercent = percent;
            }
        }
        if (bestPosition == activePosition && bestView == activeView) {
            return;
        }
        onStateLost();
        ListItem item = bestPosition < 0 ? null : itemsProvider.getListItem(bestPosition);
        if (item != null) {
            activeItem = item;
            activeView = bestView;
            activePosition = bestPosition;
            item.setActive(bestView, bestPosition);
        }
    }

    /** Deactivates the active row, if any; the next idle state picks one again. */
    public void onStateLost() {
        if (activeItem != null) {
            ListItem item = activeItem;
            activeItem = null;
            item.deactivate(activeView, activePosition);
        }
        activeView = null;
        activePosition = -1;
    }

    private static int visiblePercent(View view) {
        if (view == null || !(view.getParent() instanceof View) || view.getHeight() == 0) {
            return 0;
        }
        int parentHeight = ((View) view.getParent()).getHeight();
        int shown = Math.min(view.getBottom(), parentHeight) - Math.max(view.getTop(), 0);
        return Math.max(0, shown) * 100 / view.getHeight();
    }
}
