/*
 * Callback reporting a click on a list row with its view and position.
 */
package com.lanlarel.gallery.helpers;

import android.view.View;

public interface IOnItemClickListener
{
    void onRecyclerItemClick(View view, int position);
}
