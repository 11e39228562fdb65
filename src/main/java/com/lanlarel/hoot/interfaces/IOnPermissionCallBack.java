/*
 * Hands a permission result back together with the hoot and the MyHootsAdapter view holder it
 * concerns.
 */
package com.lanlarel.hoot.interfaces;

import com.lanlarel.hoot.adapters.MyHootsAdapter;
import com.lanlarel.hoot.models.services.response.MyHootResponse;

/**
 * Callback for permission granted and denied
 *
 */
public interface IOnPermissionCallBack {
     void OnPermissionResult(MyHootResponse.DataBean hootVO, MyHootsAdapter.ViewHolder viewHolder);
}
