// Stand-in for the content-loading service of the Adobe Creative SDK image editor (discontinued
// and not served). The stand-in editor has no content packs, so it stops at once.
package com.adobe.creativesdk.aviary;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AdobeCdsInitService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
