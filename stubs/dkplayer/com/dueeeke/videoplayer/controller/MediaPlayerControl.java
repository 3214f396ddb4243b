// Stand-in for the DKPlayer video player (com.dueeeke.videoplayer), which no registry serves and
// whose IjkVideoView needs ijkplayer native code: the video view plays through the platform
// MediaPlayer onto a TextureView and reports its states to a BaseVideoController. Only the
// members the apps call.
package com.dueeeke.videoplayer.controller;

/** What a controller may ask of the video view it controls. */
public interface MediaPlayerControl {
    void start();

    void pause();

    boolean isPlaying();

    /** Plays the same URL again, from the start when resetPosition is true. */
    void replay(boolean resetPosition);

    /** Where playback is, in milliseconds (0 without a player). */
    long getCurrentPosition();

    void seekTo(long position);
}
