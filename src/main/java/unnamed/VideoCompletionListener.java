/*
 * Single-method callback, onVideoCompleted, for a finished video.
 */
package unnamed;

public interface VideoCompletionListener {
    void onVideoCompleted();
}
