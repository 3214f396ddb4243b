// Stand-in for the DKPlayer video player (com.dueeeke.videoplayer), which no registry serves and
// whose IjkVideoView needs ijkplayer native code: the video view plays through the platform
// MediaPlayer onto a TextureView and reports its states to a BaseVideoController. Only the
// members the apps call.
package com.dueeeke.videoplayer.player;

/** Player settings shared by all video views; the defaults are all the apps ask for. */
public class VideoViewConfig {
    private VideoViewConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public VideoViewConfig build() {
            return new VideoViewConfig();
        }
    }
}
