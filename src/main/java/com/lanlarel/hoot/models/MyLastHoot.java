/*
 * Process-wide singleton that keeps no state of its own. getHoot and setHoot pass the given
 * Context to SessionManager.getInstance and read or save the last hoot's MyHootResponse.DataBean
 * there.
 */
package com.lanlarel.hoot.models;

import android.content.Context;

import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.utils.SessionManager;

public class MyLastHoot {

    private static MyLastHoot myLastHoot;

    private MyLastHoot() {

    }

    /**
     * Synchronized so that two threads cannot both see null and create separate instances.
     */
    public static synchronized MyLastHoot getInstance() {
        if (myLastHoot == null) {
            myLastHoot = new MyLastHoot();
        }
        return myLastHoot;
    }

    public MyHootResponse.DataBean getHoot(Context c) {
        return SessionManager.getInstance(c).getLastHoot();
    }

    public void setHoot(Context c, MyHootResponse.DataBean dataBean) {
        SessionManager.getInstance(c).saveLastHoot(dataBean);
    }
}
