/*
 * Each public method names one analytics event and passes its fields to send as alternating name
 * and value strings. send collects them in order and writes one info line per event. The video
 * events share sendVideo's five fields, and several methods, such as onVideoClick and onEvent,
 * only forward to another method. Events are only logged; nothing is buffered.
 */
package com.quatatec.zuilaidian.utils;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's analytics events, with their values as named parameters, written to the log (tag
 * EventStatistics). Umeng's MobclickAgent is not used: its classes fail the JVM's bytecode
 * verification under Robolectric, the app's only host here.
 */
public final class EventStatistics {

    private EventStatistics() {
    }

    /** Sends event with the parameters given as name, value pairs. */
    private static void send(String event, String... pairs) {
        // LinkedHashMap keeps the pairs in the order given, so the log line lists the fields as
        // the caller wrote them.
        Map<String, String> params = new LinkedHashMap<>();
        // Stops at the last complete pair, so an odd trailing name with no value is dropped. A
        // repeated name keeps its first position but takes the last value.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // A null value is logged as an empty string, and its key is kept.
            params.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        // The map's toString forms the line; for example, onIndexTabSelected(2) logs "index_tab
        // {position=2}".
        Log.i("EventStatistics", event + " " + params);
    }

    /**
     * Fixes the order of the five fields shared by the video click, small video click, show,
     * voice, share, like and back events.
     */
    private static void sendVideo(String event, String videoType, String videoNumber, String title,
                                  String categoryNumber, String source) {
        send(event, "video_type", videoType, "video_number", videoNumber, "title", title,
                "category_number", categoryNumber, "source", source);
    }

    public static void onEvent(String event) {
        // With no pairs, the event is logged with an empty map, "{}".
        send(event);
    }

    public static void onAdEvent(String event, String adType, String userId, String extra) {
        send(event, "ad_type", adType, "user_id", userId, "extra", extra);
    }

    /**
     * The int position becomes its decimal string, since send takes only strings.
     */
    public static void onIndexTabSelected(int position) {
        send("index_tab", "position", String.valueOf(position));
    }

    public static void smallVideoShow() {
        send("small_video_show");
    }

    public static void videoClick(String videoType, String videoNumber, String title, String categoryNumber, String source) {
        sendVideo("video_click", videoType, videoNumber, title, categoryNumber, source);
    }

    /**
     * Logs the same video_click event as videoClick.
     */
    public static void onVideoClick(String videoType, String videoNumber, String title, String categoryNumber, String source) {
        videoClick(videoType, videoNumber, title, categoryNumber, source);
    }

    public static void smallVideoClick(String videoType, String videoNumber, String title, String categoryNumber, String source) {
        sendVideo("small_video_click", videoType, videoNumber, title, categoryNumber, source);
    }

    public static void videoShow(String videoType, String videoNumber, String title, String categoryNumber, String source) {
        sendVideo("video_show", videoType, videoNumber, title, categoryNumber, source);
    }

    public static void voiceClick(String videoType, String videoNumber, String title, String categoryNumber, String source) {
        sendVideo("voice_click", videoType, videoNumber, title, categoryNumber, source);
    }

    public static void shareClick(String videoType, String videoNumber, String title, String categoryNumber, String source) {
        sendVideo("share_click", videoType, videoNumber, title, categoryNumber, source);
    }

    public static void likeClick(String videoType, String videoNumber, String title, String categoryNumber, String source) {
        sendVideo("like_click", videoType, videoNumber, title, categoryNumber, source);
    }

    public static void backClick(String videoType, String videoNumber, String title, String categoryNumber, String source) {
        sendVideo("back_click", videoType, videoNumber, title, categoryNumber, source);
    }

    public static void onCategoryVideoClick(String categoryNumber, String categoryName) {
        send("category_video_click", "category_number", categoryNumber, "category_name", categoryName);
    }

    public static void onCategoryBack(String categoryNumber, String categoryName) {
        send("category_back", "category_number", categoryNumber, "category_name", categoryName);
    }

    /**
     * The slide, tag-slide and collect events carry only the video number and the title.
     */
    public static void slideNext(String videoNumber, String title) {
        send("slide_next", "video_number", videoNumber, "title", title);
    }

    public static void slidePrevious(String videoNumber, String title) {
        send("slide_previous", "video_number", videoNumber, "title", title);
    }

    public static void tagSlideNext(String videoNumber, String title) {
        send("tag_slide_next", "video_number", videoNumber, "title", title);
    }

    public static void tagSlidePrevious(String videoNumber, String title) {
        send("tag_slide_previous", "video_number", videoNumber, "title", title);
    }

    public static void collectShow(String videoNumber, String title) {
        send("collect_show", "video_number", videoNumber, "title", title);
    }

    public static void collectSlideNext(String videoNumber, String title) {
        send("collect_slide_next", "video_number", videoNumber, "title", title);
    }

    public static void collectSlidePrevious(String videoNumber, String title) {
        send("collect_slide_previous", "video_number", videoNumber, "title", title);
    }

    /**
     * The only event here that carries both category fields and ad fields; reward_name comes last.
     */
    public static void fullScreenAdShow(String categoryNumber, String categoryName, String adType, String userId, String rewardName) {
        send("full_screen_ad_show", "category_number", categoryNumber, "category_name", categoryName,
                "ad_type", adType, "user_id", userId, "reward_name", rewardName);
    }
}
