// Stand-in for life.knowledge4.videotrimmer.interfaces.OnK4LVideoListener (the K4LVideoTrimmer
// library), which no registry here serves: told when the video to trim is ready.
package life.knowledge4.videotrimmer.interfaces;

public interface OnK4LVideoListener {

    void onVideoPrepared();
}
