// Stand-in for life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener (the K4LVideoTrimmer
// library), which no registry here serves: told how a trim goes.
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {

    void onTrimStarted();

    void onDragStarted();

    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
