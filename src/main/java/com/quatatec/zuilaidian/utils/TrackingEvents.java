/*
 * Turns app UI actions into analytics events. Each method with a body builds at most one event per
 * call through EventBuilder.create, which takes four strings: a page key, a second key that is
 * empty or names a list or parent page, an event key, and a readable description. Methods then
 * chain put calls for content or ad fields and end with one send call: sendClick, sendShow,
 * sendViewPage, sendPageStart, sendPageEnd or send("custom"). The branch is chosen by a text
 * label, an int page code or a boolean, and an unmatched value mostly sends nothing. The only
 * shared state is a static Random that supplies ad ids for some ad events, and no call order is
 * enforced between methods.
 */
package com.quatatec.zuilaidian.utils;

import android.text.TextUtils;

import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * All members are static, so the class is used without instances. Which field a parameter fills is
 * decided by its position in each put chain, not by its name, so read the chain before reusing a
 * method for new data.
 */
public class TrackingEvents {
    /**
     * One generator shared by every randomAdId call; java.util.Random may be called from several
     * threads, so ad events built on different threads can all draw from it.
     */
    private static Random random = new Random();

    private static final String secondaryAdId = "YOUR_AD_ID_2";
    private static final String defaultAdId = "YOUR_AD_ID_1";

    // Random numeric string reported as the ad id where no fixed id is used
    private static String randomAdId() {
        // nextInt(1000000000) yields 0..999,999,999 and nextInt(9) yields 0..8, so the sum spans
        // 0..1,000,000,007 and stays well below Integer.MAX_VALUE with no overflow. For example,
        // draws of 123456789 and 4 give the string "123456793". Two calls can return the same
        // value, so the result is not a unique id.
        return String.valueOf(random.nextInt(1000000000) + random.nextInt(9));
    }

    /**
     * Dispatches on the tab label with equals on the CharSequence itself: a String argument
     * holding exactly one of the five labels sends one click, and any other text sends nothing. A
     * null argument throws NullPointerException before any branch runs.
     */
    public static void trackBottomNavClick(CharSequence str) {
        if (str.equals("首页")) {
            // The first tab reports against the call-video list page key with event key
            // home_click, while the other four tabs use their own page keys; the second key is
            // empty in every branch.
            EventBuilder.create("call_video_list_page", "", "home_click", "底部导航栏-“首页”入口点击").sendClick();
        } else if (str.equals("探索")) {
            EventBuilder.create("explore_video_detail_page", "", "explore_video_detail__click", "底部导航栏-“探索”入口点击").sendClick();
        } else if (str.equals("皮一下")) {
            EventBuilder.create("recommend_page", "", "recommend_click", "底部导航栏-“推荐”入口点击").sendClick();
        } else if (str.equals("小视频")) {
            EventBuilder.create("small_video_page", "", "small_video_click", "底部导航栏-“小视频”入口点击").sendClick();
        } else if (str.equals("我的")) {
            EventBuilder.create("mine_page", "", "mine_click", "底部导航栏-“我的”入口点击").sendClick();
        }
    }

    /**
     * The page key comes from the caller. pageOption fills ad_position_id and adIndex fills
     * ad_title, while ad_id is a fixed string rather than a randomAdId value and the agency is a
     * fixed label.
     */
    public static void trackAdClick(String pageName, String pageOption, String adIndex) {
        EventBuilder.create(pageName, "", "ad_click", "广告点击").put("ad_position_id", pageOption).put("ad_id", "YOUR_AD_ID_3").put("ad_title", adIndex).put("ad_agency", "穿山甲").sendClick();
    }

    /**
     * The literal-first equals means a null or unknown eventType sends nothing instead of
     * throwing. Both branches draw a fresh randomAdId, so two reports for the same ad carry
     * different ad_id values. adId fills ad_position_id and adProvider fills ad_title.
     */
    public static void trackStartAdEvent(String eventType, String adId, String adProvider) {
        if ("ad_click".equals(eventType)) {
            EventBuilder.create("start_ad_page", "", "ad_click", "广告点击").put("ad_position_id", adId).put("ad_id", randomAdId()).put("ad_title", adProvider).put("ad_agency", "穿山甲").sendClick();
        } else if ("ad_show".equals(eventType)) {
            // Same fields as the click branch; only the event key, the description and the
            // sendShow call differ.
            EventBuilder.create("start_ad_page", "", "ad_show", "广告展示曝光").put("ad_position_id", adId).put("ad_id", randomAdId()).put("ad_title", adProvider).put("ad_agency", "穿山甲").sendShow();
        }
    }

    /**
     * Sends one fixed click on the more-category page with no extra fields, so the event is the
     * same for every call.
     */
    public static void trackVideoCateMoreEnter(int tabIndex) {
        String[] tabKeys = {"hot", "newest", "else_cate", "else_cate"};
        EventBuilder.create("call_or_wallpaper_video_more_cate_page", "", "video_cate_enter_click", "“其他分类”导航下的各标签下的视频入口点击").sendClick();
    }

    /**
     * Return-button click on the same more-category page key, sent with no fields.
     */
    public static void trackCallVideoMoreReturn() {
        EventBuilder.create("call_or_wallpaper_video_more_cate_page", "", "return_click", "\"返回\"按钮点击").sendClick();
    }

    /**
     * contentType picks only the second key; the page key is always home_page. Codes 1, 2, 4 and 5
     * map to home_page, 3 maps to small_video_page, and 6 maps to mine_page. Any other code,
     * including 0 or a negative, leaves the second key empty but still sends the event. For
     * example, contentType 3 produces create("home_page", "small_video_page", ...).
     */
    public static void trackVideoEnter(String contentId, String contentTitle, int contentType) {
        String contentPositionId = "";
        if (contentType == 1) {
            contentPositionId = "home_page";
        } else if (contentType == 2) {
            contentPositionId = "home_page";
        } else if (contentType == 3) {
            contentPositionId = "small_video_page";
        } else if (contentType == 4) {
            contentPositionId = "home_page";
        } else if (contentType == 5) {
            contentPositionId = "home_page";
        } else if (contentType == 6) {
            contentPositionId = "mine_page";
        }
        // contentId and contentTitle go out unchanged as content_id and content_title, so the
        // event is sent even when both are empty.
        EventBuilder.create("home_page", contentPositionId, "video_enter_click", "“视频入口”点击")
                .put("content_id", contentId)
                .put("content_title", contentTitle).sendClick();
    }


    /**
     * Four labels map to login-page events; any other label sends nothing, and a null status
     * throws NullPointerException from status.equals.
     */
    public static void trackLoginClick(String status) {
        if (status.equals("返回")) {
            EventBuilder.create("login_page", "", "login_return_click", "“返回”按钮点击").sendClick();
        } else if (status.equals("微信登陆")) {
            EventBuilder.create("login_page", "", "login_wechat_click", "“微信登录图标”点击").sendClick();
        } else if (status.equals("QQ登陆")) {
            EventBuilder.create("login_page", "", "login_QQ_click", "“QQ登录图标”点击").sendClick();
        } else if (status.equals("登陆界面")) {
            // The last label records a page view through sendViewPage rather than a click.
            EventBuilder.create("login_page", "", "login_page_view_page", "登录页面浏览").sendViewPage();
        }
    }

    /**
     * Labels come in on/off pairs for three switches, plus a view label; each pair shares the page
     * key and differs only in its event key and description.
     */
    public static void trackCallShowSettingClick(String status) {
        if (status.equals("返回")) {
            EventBuilder.create("open_call_show_page", "", "open_call_show_return_click", "“返回”按钮点击").sendClick();
        } else if (status.equals("开启来电秀")) {
            EventBuilder.create("open_call_show_page", "", "turn_on_callshow_click", "开启“开启来电秀”开关点击").sendClick();
        } else if (status.equals("关闭来电秀")) {
            EventBuilder.create("open_call_show_page", "", "off_callshow_click", "关闭“开启来电秀”开关点击").sendClick();
        } else if (status.equals("开启闪光灯")) {
            // The flash-switch event keys are sent exactly as written here; changing their text
            // changes the key that is reported.
            EventBuilder.create("open_call_show_page", "", "turn_on_ call_flash_click", "开启“来电闪光灯”开关点击").sendClick();
        } else if (status.equals("关闭闪光灯")) {
            EventBuilder.create("open_call_show_page", "", "off_ call_flash_click", "关闭“来电闪光灯”开关点击").sendClick();
        } else if (status.equals("开启替换来电秀")) {
            EventBuilder.create("open_call_show_page", "", "turn_on_replace_callshow_click", "开启“替换来电秀”开关点击").sendClick();
        } else if (status.equals("关闭替换来电秀")) {
            EventBuilder.create("open_call_show_page", "", "off_replace_callshow_click", "关闭“替换来电秀”开关点击").sendClick();
        } else if (status.equals("来电秀界面")) {
            // Only the view label uses sendViewPage; the other seven labels send clicks.
            EventBuilder.create("open_call_show_page", "", "open_call_show_page_view_page", "来电秀开启设置页面浏览").sendViewPage();
        }
    }

    /**
     * Four labels map to events on the call-show viewing page; unmatched labels send nothing and a
     * null status throws.
     */
    public static void trackViewCallShowClick(String status) {
        if (status.equals("返回")) {
            EventBuilder.create("view_call_show_page", "", "view_call_show_return_click", "“返回”按钮点击").sendClick();
        } else if (status.equals("更换默认视频")) {
            EventBuilder.create("view_call_show_page", "", "change_Default_video_click", "默认视频更换点击").sendClick();
        } else if (status.equals("查看联系人")) {
            EventBuilder.create("view_call_show_page", "", "View_contacts_click", "联系人查看点击").sendClick();
        } else if (status.equals("来电秀浏览")) {
            // The browse label sends a page view; the other three send clicks with no extra
            // fields.
            EventBuilder.create("view_call_show_page", "", "view_call_show_view_page", "当前来电秀页面浏览").sendViewPage();
        }
    }

    /**
     * Four labels for the contact-details page; the two middle labels distinguish whether a
     * dedicated call show is already set for the contact.
     */
    public static void trackContactDetailsClick(String status) {
        if (status.equals("返回")) {
            EventBuilder.create("contact_details_page", "", "contact_details_return_click", "“返回”按钮点击").sendClick();
        } else if (status.equals("未专属")) {
            EventBuilder.create("contact_details_page", "", "set_up_click", "点击去设置 (联系人未设置专属来电秀)").sendClick();
        } else if (status.equals("已专属")) {
            EventBuilder.create("contact_details_page", "", "change_click", "点击换一个 (联系人已设置专属来电秀)").sendClick();
        } else if (status.equals("联系详情")) {
            // The details label records a page view rather than a click.
            EventBuilder.create("contact_details_page", "", "contact_details_view_page", "联系人详情页面浏览").sendViewPage();
        }
    }

    /**
     * Fields are filled by position: previewId goes to content_type, previewTitle to content_id,
     * contentId to content_title, then cateId and cateTitle to the category fields. The page key
     * is fixed to contact_details_page.
     */
    public static void trackPreviewClick(String previewId, String previewTitle, String contentId, String cateId, String cateTitle) {
        EventBuilder.create("contact_details_page", "", "preview_click", "“预览”点击")
                .put("content_type", previewId)
                .put("content_id", previewTitle)
                .put("content_title", contentId)
                .put("content_cate_id", cateId)
                .put("content_cate_name", cateTitle)
                .sendClick();
    }

    /**
     * Both labels send the same three fields and differ only in event key and description.
     * answerId fills content_type, answerTitle fills content_id and refuseId fills content_title.
     * Any other label sends nothing, and a null status throws.
     */
    public static void trackCallingAnswerRefuse(String status, String answerId, String answerTitle, String refuseId) {
        if (status.equals("接听")) {
            EventBuilder.create("calling_page", "", "answer_click", "接听按钮点击时")
                    .put("content_type", answerId)
                    .put("content_id", answerTitle)
                    .put("content_title", refuseId)
                    .sendClick();
        } else if (status.equals("拒接")) {
            EventBuilder.create("calling_page", "", "refuse_click", "拒接按钮点击时")
                    .put("content_type", answerId)
                    .put("content_id", answerTitle)
                    .put("content_title", refuseId)
                    .sendClick();
        }
    }

    /**
     * The caller's positionId becomes the page key and the second key stays empty; the five
     * remaining parameters map one-to-one to the content and category fields in order.
     */
    public static void trackVideoEnterClick(String positionId, String contentType, String contentId, String contentTitle, String contentCateId, String contentCateName) {
        EventBuilder.create(positionId, "", "video_enter_click", "“视频入口”点击")
                .put("content_type", contentType)
                .put("content_id", contentId)
                .put("content_title", contentTitle)
                .put("content_cate_id", contentCateId)
                .put("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * updateTime is an int written under new_video_logo, so put accepts int values here. contentId
     * fills content_type and positionId fills content_id, which is a different layout from
     * trackVideoEnterClick.
     */
    public static void trackVideoEnterWithLogo(String pageId, String contentId, String positionId, String contentTitle, String contentCateId, String contentCateName, int updateTime) {
        EventBuilder.create(pageId, "", "video_enter_click", "“视频入口”点击")
                .put("content_type", contentId)
                .put("content_id", positionId)
                .put("new_video_logo", updateTime)
                .put("content_title", contentTitle)
                .put("content_cate_id", contentCateId)
                .put("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * The home-page ad click carries the category id and name ahead of the ad fields, and draws a
     * fresh randomAdId on each call.
     */
    public static void trackHomeAdClick(String contentId, String contentTitle, String adIndex, String dataTitle) {
        EventBuilder.create("home_page", "", "home_ad_click", "广告点击").put("content_cate_id", contentId).put("content_cate_name", contentTitle).put("ad_position_id", adIndex).put("ad_id", randomAdId()).put("ad_title", dataTitle).put("ad_agency", "穿山甲").sendClick();
    }

    /**
     * pageId is the page key, dataPosition fills ad_position_id and dataTitle fills ad_title;
     * ad_id is fixed rather than random.
     */
    public static void trackAdClickByPosition(String pageId, String dataPosition, String dataTitle) {
        EventBuilder.create(pageId, "", "ad_click", "广告点击").put("ad_position_id", dataPosition).put("ad_id", "YOUR_AD_ID_3").put("ad_title", dataTitle).put("ad_agency", "穿山甲").sendClick();
    }

    /**
     * An exposure event (sendShow) that adds sub-category id and name on top of the category
     * fields; the page key comes from the caller.
     */
    public static void trackVideoShowOnEnter(String pageId, String contentId, String contentTitle, String contentCateId, String contentCateName, String contentBottomId, String contentBottomTitle) {
        EventBuilder.create(pageId, "", "video_show_on_enter", "进入页面-视频展示曝光").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).put("content_sub_cate_id", contentBottomId).put("content_sub_cate_name", contentBottomTitle).sendShow();
    }

    /**
     * The calling page event for an unanswered call; type, contentId and contentTitle fill the
     * three content fields in that order.
     */
    public static void trackNoAnswerClick(String type, String contentId, String contentTitle) {
        EventBuilder.create("calling_page", "", "no_answer_click", "未接听时").put("content_type", type).put("content_id", contentId).put("content_title", contentTitle).sendClick();
    }

    /**
     * Same fields as the no-answer event but sent through sendShow as an exposure.
     */
    public static void trackCallShow(String type, String contentId, String contentTitle) {
        EventBuilder.create("calling_page", "", "call_show", "来电秀展示").put("content_type", type).put("content_id", contentId).put("content_title", contentTitle).sendShow();
    }

    /**
     * Outgoing-call click on the calling page, with the same three-field layout as its neighbours.
     */
    public static void trackCallClick(String type, String contentId, String contentTitle) {
        EventBuilder.create("calling_page", "", "call_click", "外呼电话时").put("content_type", type).put("content_id", contentId).put("content_title", contentTitle).sendClick();
    }

    /**
     * Home-page exposure on view; it carries the same six fields as trackHomeVideoShowSlideUp, and
     * only the event key differs.
     */
    public static void trackHomeVideoShowOnView(String contentId, String contentTitle, String contentCateId, String contentCateName, String contentBottomId, String contentBottomTitle) {
        EventBuilder.create("home_page", "", "video_show_on_view", "进入页面-视频展示曝光").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).put("content_sub_cate_id", contentBottomId).put("content_sub_cate_name", contentBottomTitle).sendShow();
    }

    /**
     * Home-page exposure for an upward swipe; the page key is fixed, unlike
     * trackVideoShowSlideUpDetail, which takes it from the caller.
     */
    public static void trackHomeVideoShowSlideUp(String contentId, String contentTitle, String contentCateId, String contentCateName, String contentBottomId, String contentBottomTitle) {
        EventBuilder.create("home_page", "", "video_show_on_slide_up", "屏幕上滑-视频展示曝光").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).put("content_sub_cate_id", contentBottomId).put("content_sub_cate_name", contentBottomTitle).sendShow();
    }

    /**
     * Reports a range of rows as one exposure event. contentType is the first row index, and
     * contentId bounds the loop, which stops two rows below it. autoReport becomes the page key.
     */
    public static void trackVideoShowSlideUpBatch(List<VideoListBean.DataBean.RowsBean> rows, int contentType, int contentId, String autoReport) {
        List<String> contentIds = new ArrayList<>();
        List<String> contentTitles = new ArrayList<>();
        // The loop covers indices contentType through contentId - 2. For example, contentType 2
        // and contentId 5 visit rows 2 and 3. When contentType >= contentId - 1 the loop is
        // skipped and both lists stay empty, and any visited index outside rows makes rows.get
        // throw IndexOutOfBoundsException.
        for (int i = contentType; i < contentId - 1; i++) {
            VideoListBean.DataBean.RowsBean bean = rows.get(i);
            // String.valueOf turns the video number and title into text, so non-string values are
            // accepted as they are.
            contentIds.add(String.valueOf(bean.getVideoNumber()));
            contentTitles.add(String.valueOf(bean.getTitle()));
            // A separate "," element follows every entry, so the list holds two elements per
            // visited row.
            contentIds.add(",");
            contentTitles.add(",");
        }
        // List.toString wraps the elements in brackets joined by ", ". Rows numbered 7 and 9
        // therefore give "[7, ,, 9, ,]", and an empty range gives "[]". content_cate_info is
        // always sent as an empty string.
        EventBuilder.create(autoReport, "", "video_show_on_slide_up", "屏幕上滑-视频展示曝光").put("content_id", contentIds.toString()).put("content_title", contentTitles.toString()).put("content_cate_info", "").sendShow();
    }

    /**
     * Upward-swipe exposure with a caller-supplied page key and the full six-field content layout.
     */
    public static void trackVideoShowSlideUpDetail(String pageId, String contentId, String contentTitle, String contentCateId, String contentCateName, String contentBottomId, String contentBottomTitle) {
        EventBuilder.create(pageId, "", "video_show_on_slide_up", "屏幕上滑-视频展示曝光").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).put("content_sub_cate_id", contentBottomId).put("content_sub_cate_name", contentBottomTitle).sendShow();
    }

    /**
     * Downward-swipe exposure fixed to home_page; it is the same as trackHomeVideoShowSlideUp
     * apart from its event key and description.
     */
    public static void trackVideoShowSlideDown(String contentId, String contentTitle, String contentCateId, String contentCateName, String contentBottomId, String contentBottomTitle) {
        EventBuilder.create("home_page", "", "video_show_on_slide_down", "屏幕下滑-视频展示曝光").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).put("content_sub_cate_id", contentBottomId).put("content_sub_cate_name", contentBottomTitle).sendShow();
    }

    /**
     * Downward-swipe exposure whose page key comes from pageId; otherwise the same as
     * trackVideoShowSlideDown.
     */
    public static void trackVideoShowSlideDownDetail(String pageId, String contentId, String contentTitle, String contentCateId, String contentCateName, String contentBottomId, String contentBottomTitle) {
        EventBuilder.create(pageId, "", "video_show_on_slide_down", "屏幕下滑-视频展示曝光").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).put("content_sub_cate_id", contentBottomId).put("content_sub_cate_name", contentBottomTitle).sendShow();
    }

    /**
     * The downward batch builds the same bracketed id and title strings as the upward one, but its
     * loop bound is inclusive of contentId.
     */
    public static void trackVideoShowSlideDownBatch(List<VideoListBean.DataBean.RowsBean> rows, int contentType, int contentId, String autoReport) {
        List<String> contentIds = new ArrayList<>();
        List<String> contentTitles = new ArrayList<>();
        // The loop covers indices contentType through contentId, so contentType 2 and contentId 3
        // visit rows 2 and 3. contentId must be less than rows.size() whenever the loop runs, or
        // rows.get throws.
        for (int i = contentType; i < contentId + 1; i++) {
            VideoListBean.DataBean.RowsBean bean = rows.get(i);
            contentIds.add(String.valueOf(bean.getVideoNumber()));
            contentTitles.add(String.valueOf(bean.getTitle()));
            contentIds.add(",");
            contentTitles.add(",");
        }
        // Sent as video_show_on_slide_down with autoReport as the page key and an empty
        // content_cate_info.
        EventBuilder.create(autoReport, "", "video_show_on_slide_down", "屏幕下滑-视频展示曝光").put("content_id", contentIds.toString()).put("content_title", contentTitles.toString()).put("content_cate_info", "").sendShow();
    }

    /**
     * contentType is used as the page key. positionId fills ad_position_id and positionTitle fills
     * ad_title, with a fixed ad_id and agency label.
     */
    public static void trackHomeAdShow(String contentType, String contentId, String contentTitle, String positionId, String positionTitle) {
        EventBuilder.create(contentType, "", "ad_show", "广告展示曝光").put("ad_position_id", positionId).put("ad_id", "YOUR_AD_ID_3").put("ad_title", positionTitle).put("ad_agency", "穿山甲").sendShow();
    }

    /**
     * The same ad exposure layout with pageId as the page key.
     */
    public static void trackAdShowByPosition(String pageId, String positionId, String positionTitle) {
        EventBuilder.create(pageId, "", "ad_show", "广告展示曝光").put("ad_position_id", positionId).put("ad_id", "YOUR_AD_ID_3").put("ad_title", positionTitle).put("ad_agency", "穿山甲").sendShow();
    }

    /**
     * Both page keys are empty strings. contentType fills ad_position_id and contentId fills
     * ad_title.
     */
    public static void trackAdShowWithoutPage(String contentType, String contentId) {
        EventBuilder.create("", "", "ad_show", "广告展示曝光").put("ad_position_id", contentType).put("ad_id", "YOUR_AD_ID_3").put("ad_title", contentId).put("ad_agency", "穿山甲").sendShow();
    }

    /**
     * contentId is the page key. contentTitle fills ad_position_id and contentCateId fills
     * ad_title, with another fixed ad id.
     */
    public static void trackAdShowAlt(String contentId, String contentTitle, String contentCateId) {
        EventBuilder.create(contentId, "", "ad_show", "广告展示曝光").put("ad_position_id", contentTitle).put("ad_id", "YOUR_AD_ID_4").put("ad_title", contentCateId).put("ad_agency", "穿山甲").sendShow();
    }

    /**
     * The click counterpart of trackAdShowAlt, with the same field layout and the same fixed ad
     * id.
     */
    public static void trackAdClickAlt(String contentId, String contentTitle, String contentCateId) {
        EventBuilder.create(contentId, "", "ad_click", "广告点击").put("ad_position_id", contentTitle).put("ad_id", "YOUR_AD_ID_4").put("ad_title", contentCateId).put("ad_agency", "穿山甲").sendClick();
    }

    /**
     * Sub-category entry click on home_page. contentType fills content_position_id and the other
     * two fill the sub-category id and name.
     */
    public static void trackSubCateEnterClick(String contentType, String contentId, String contentTitle) {
        EventBuilder.create("home_page", "", "sub_cate_enter_click", "“分类”下的子分类入口点击").put("content_position_id", contentType).put("content_sub_cate_id", contentId).put("content_sub_cate_name", contentTitle).sendClick();
    }

    /**
     * Video entry inside an expanded sub-category; it carries content type, id and title plus the
     * sub-category id and name.
     */
    public static void trackSubVideoEnterClick(String contentType, String contentId, String contentTitle, String contentSubId, String contentSubTitle) {
        EventBuilder.create("home_page", "", "sub_video_enter_click", "“分类”下的子分类展开区域的视频入口点击").put("content_type", contentType).put("content_id", contentId).put("content_title", contentTitle).put("content_sub_cate_id", contentSubId).put("content_sub_cate_name", contentSubTitle).sendClick();
    }

    /**
     * Only type 5 sends, using the more-category detail and list page keys; any other value sends
     * nothing. The page keys are fixed, whatever pageId holds.
     */
    public static void trackMoreCateVideoShowEnter(String pageId, String contentId, String contentTitle, String contentCateId, String contentCateName, int type) {
        if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "video_show_on_enter", "进入页面-视频展示曝光").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).sendShow();
        }
    }

    /**
     * Sends the ring-use click only when currentTabId is 5; all other tabs are ignored.
     */
    public static void trackUsePhoneRingClick(String contentId, String contentTitle, String contentCateId, String contentCateName, int currentTabId) {
        if (currentTabId == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "use_phone_ring_click", "“使用手机铃声”按钮点击").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).sendClick();
        }
    }

    /**
     * Same gate and fields as trackUsePhoneRingClick; only the event key and description differ.
     */
    public static void trackKeepVideoRingClick(String contentId, String contentTitle, String contentCateId, String contentCateName, int currentTabId) {
        if (currentTabId == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "keep_video_ring_click", "“保持视频原声”按钮点击").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).sendClick();
        }
    }

    /**
     * Return click on the more-category detail page, again sent only for type 5.
     */
    public static void trackMoreCateReturnClick(String pageId, String contentId, String contentTitle, String contentCateId, String contentCateName, int type) {
        if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "return_click", "“返回”按钮点击").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).sendClick();
        }
    }

    /**
     * Return click on the home sub-category list, carrying only the category id and name.
     */
    public static void trackHomeSubCateReturnClick(String cateId, String cateName) {
        EventBuilder.create("home_sub_cate_video_list_page", "", "home_sub_cate_video_list_return_click", "返回按钮点击").put("content_cate_id", cateId).put("content_cate_name", cateName).sendClick();
    }

    /**
     * Fields are filled by position: cateId goes to content_type, title to content_id, cateName to
     * content_title, cateTitle to content_cate_id and typeCate to content_cate_name.
     */
    public static void trackHomeSubCateVideoEnter(String cateId, String title, String cateName, String cateTitle, String typeCate) {
        EventBuilder.create("home_sub_cate_video_list_page", "", "video_enter_click", "“视频入口”点击").put("content_type", cateId).put("content_id", title).put("content_title", cateName).put("content_cate_id", cateTitle).put("content_cate_name", typeCate).sendClick();
    }

    /**
     * This is the one method here that ends with send("custom") instead of a named send method.
     * cateId fills content_id and cateTitle fills content_title, then contentId and cateName fill
     * the category fields.
     */
    public static void trackHomeSubCateVideoShowView(String cateId, String cateTitle, String contentId, String cateName) {
        EventBuilder.create("home_sub_cate_video_list_page", "", "video_show_on_view", "进入页面-视频展示曝光").put("content_id", cateId).put("content_title", cateTitle).put("content_cate_id", contentId).put("content_cate_name", cateName).send("custom");
    }

    /**
     * Type 5 reports on the more-category detail page with the list page as second key; any other
     * type reports on the home sub-category list with an empty second key.
     */
    public static void trackVideoShowSlideUpMore(String contentId, String contentTitle, String cateId, String cateName, int type) {
        if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "video_show_on_slide_up", "屏幕上滑-视频展示曝光").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", cateId).put("content_cate_name", cateName).sendShow();
        } else {
            EventBuilder.create("home_sub_cate_video_list_page", "", "video_show_on_slide_up", "屏幕上滑-视频展示曝光").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", cateId).put("content_cate_name", cateName).sendShow();
        }
    }

    /**
     * The downward-swipe counterpart of trackVideoShowSlideUpMore, with the same page selection
     * and fields.
     */
    public static void trackVideoShowSlideDownMore(String contentId, String contentTitle, String cateId, String cateName, int type) {
        if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "video_show_on_slide_down", "屏幕下滑-视频展示曝光").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", cateId).put("content_cate_name", cateName).sendShow();
        } else {
            EventBuilder.create("home_sub_cate_video_list_page", "", "video_show_on_slide_down", "屏幕下滑-视频展示曝光").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", cateId).put("content_cate_name", cateName).sendShow();
        }
    }

    /**
     * Type 4 reports on the tag list page and type 5 on the category list page, both with a fixed
     * ad id and no category fields. Every other type reports on the home sub-category list with
     * its own event key, the category id and name, and a fresh randomAdId.
     */
    public static void trackTagAdClick(String cateId, String cateName, String adId, String ad, int type) {
        if (type == 4) {
            EventBuilder.create("more_tag_video_list_page", "", "ad_click", "广告点击").put("ad_position_id", adId).put("ad_id", "YOUR_AD_ID_3").put("ad_title", ad).put("ad_agency", "穿山甲").sendClick();
        } else if (type == 5) {
            EventBuilder.create("more_cate_video_list_page", "", "ad_click", "广告点击").put("ad_position_id", adId).put("ad_id", "YOUR_AD_ID_3").put("ad_title", ad).put("ad_agency", "穿山甲").sendClick();
        } else {
            // 首页分类下子分类广告点击
            EventBuilder.create("home_sub_cate_video_list_page", "", "home_sub_cate_video_list_ad_click", "广告点击").put("content_cate_id", cateId).put("content_cate_name", cateName).put("ad_position_id", adId).put("ad_id", randomAdId()).put("ad_title", ad).put("ad_agency", "穿山甲").sendClick();
        }
    }

    /**
     * The exposure counterpart of trackTagAdClick, with the same three-way page choice. Branches 4
     * and 5 use a fixed ad id, and the fallback draws randomAdId.
     */
    public static void trackTagAdShow(String cateId, String cateName, String adId, String adName, int type) {
        if (type == 4) {
            EventBuilder.create("more_tag_video_list_page", "", "ad_show", "广告展示曝光").put("ad_position_id", adId).put("ad_id", "YOUR_AD_ID_4").put("ad_title", adName).put("ad_agency", "穿山甲").sendShow();
        } else if (type == 5) {
            EventBuilder.create("more_cate_video_list_page", "", "ad_show", "广告展示曝光").put("ad_position_id", adId).put("ad_id", "YOUR_AD_ID_4").put("ad_title", adName).put("ad_agency", "穿山甲").sendShow();
        } else {
            // The fallback event key is specific to the home sub-category list instead of the
            // shared ad_show key.
            EventBuilder.create("home_sub_cate_video_list_page", "", "home_sub_cate_video_list_ad_show", "广告展示曝光").put("content_cate_id", cateId).put("content_cate_name", cateName).put("ad_position_id", adId).put("ad_id", randomAdId()).put("ad_title", adName).put("ad_agency", "穿山甲").sendShow();
        }
    }


    /**
     * The same three-way split as trackTagAdClick but with shifted parameters: contentTitle fills
     * ad_position_id and contentCateId fills ad_title. Only the fallback puts contentType and
     * contentId, as the category id and name.
     */
    public static void trackTagAdClickAlt(String contentType, String contentId, String contentTitle, String contentCateId, int currentTabId) {
        if (currentTabId == 4) {
            EventBuilder.create("more_tag_video_list_page", "", "ad_click", "广告点击").put("ad_position_id", contentTitle).put("ad_id", "YOUR_AD_ID_4").put("ad_title", contentCateId).put("ad_agency", "穿山甲").sendClick();
        } else if (currentTabId == 5) {
            EventBuilder.create("more_cate_video_list_page", "", "ad_click", "广告点击").put("ad_position_id", contentTitle).put("ad_id", "YOUR_AD_ID_4").put("ad_title", contentCateId).put("ad_agency", "穿山甲").sendClick();
        } else {
            EventBuilder.create("home_sub_cate_video_list_page", "", "home_sub_cate_video_list_ad_click", "广告点击").put("content_cate_id", contentType).put("content_cate_name", contentId).put("ad_position_id", contentTitle).put("ad_id", randomAdId()).put("ad_title", contentCateId).put("ad_agency", "穿山甲").sendClick();
        }
    }

    /**
     * The exposure version of trackTagAdClickAlt. Branches 4 and 5 put a different fixed ad id
     * from the click version, and the fallback uses randomAdId.
     */
    public static void trackTagAdShowAlt(String contentType, String contentId, String contentTitle, String contentCateId, int currentTabId) {
        if (currentTabId == 4) {
            EventBuilder.create("more_tag_video_list_page", "", "ad_show", "广告展示曝光").put("ad_position_id", contentTitle).put("ad_id", "YOUR_AD_ID_3").put("ad_title", contentCateId).put("ad_agency", "穿山甲").sendShow();
        } else if (currentTabId == 5) {
            EventBuilder.create("more_cate_video_list_page", "", "ad_show", "广告展示曝光").put("ad_position_id", contentTitle).put("ad_id", "YOUR_AD_ID_3").put("ad_title", contentCateId).put("ad_agency", "穿山甲").sendShow();
        } else {
            EventBuilder.create("home_sub_cate_video_list_page", "", "home_sub_cate_video_list_ad_show", "广告展示曝光").put("content_cate_id", contentType).put("content_cate_name", contentId).put("ad_position_id", contentTitle).put("ad_id", randomAdId()).put("ad_title", contentCateId).put("ad_agency", "穿山甲").sendShow();
        }
    }

    /**
     * Records a page view of the home sub-category video list with no fields.
     */
    public static void trackCategoryListView() {
        EventBuilder.create("home_sub_cate_video_list_page", "", "Category_Video_List_Page", "分类视频列表页面浏览").sendViewPage();
    }

    /**
     * 1 sends sendPageStart and 2 sends sendPageEnd with identical keys, so a start and its end
     * match; any other value sends nothing.
     */
    public static void trackRingListView(int type) {
        if (type == 1) {
            EventBuilder.create("ring_list_page", "", "ring_list_page_view_page", "首页-铃声列表页浏览").sendPageStart();
        } else if (type == 2) {
            EventBuilder.create("ring_list_page", "", "ring_list_page_view_page", "首页-铃声列表页浏览").sendPageEnd();
        }
    }

    /**
     * Same 1/2 start/end scheme for the call-video list page.
     */
    public static void trackCallVideoListView(int type) {
        if (type == 1) {
            EventBuilder.create("call_video_list_page", "", "call_video_list_page_view_page", "首页-来电视频列表页浏览").sendPageStart();
        } else if (type == 2) {
            EventBuilder.create("call_video_list_page", "", "call_video_list_page_view_page", "首页-来电视频列表页浏览").sendPageEnd();
        }
    }

    /**
     * Same 1/2 start/end scheme for the wallpaper-video list page.
     */
    public static void trackWallpaperVideoListView(int type) {
        if (type == 1) {
            EventBuilder.create("wallpaper_video_list_page", "", "wallpaper_video_list_page_view_page", "首页-壁纸视频列表页浏览").sendPageStart();
        } else if (type == 2) {
            EventBuilder.create("wallpaper_video_list_page", "", "wallpaper_video_list_page_view_page", "首页-壁纸视频列表页浏览").sendPageEnd();
        }
    }

    /**
     * A return click on the video detail page, filled by position: pageId goes to content_type,
     * type to content_id, contentId to content_title, contentTitle to content_cate_id and cateId
     * to content_cate_name.
     */
    public static void trackVideoDetailReturn(String pageId, String type, String contentId, String contentTitle, String cateId) {
        EventBuilder.create("video_detail_page", "", "video_detail_return_click", "“返回”按钮点击").put("content_type", pageId).put("content_id", type).put("content_title", contentId).put("content_cate_id", contentTitle).put("content_cate_name", cateId).sendClick();
    }

    /**
     * title becomes the page key, so one event key for pull-to-refresh is reported per page.
     */
    public static void trackSlideDownRefresh(String title) {
        EventBuilder.create(title, "", "slide_down_refresh_click", "页面下拉刷新").sendClick();
    }

    /**
     * Type 5 reports the speaker-icon click on the more-category detail page with the list page as
     * second key; any other type reports on video_detail_page. The five content fields are the
     * same in both branches.
     */
    public static void trackHornClick(String gridViewId, String cateId, String cateTitle, String cateHomeId, String homeTitle, int type) {
        if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "horn_click", "“声音喇叭”图标点击").put("content_type", gridViewId).put("content_id", cateId).put("content_title", cateTitle).put("content_cate_id", cateHomeId).put("content_cate_name", homeTitle).sendClick();
        } else {
            EventBuilder.create("video_detail_page", "", "horn_click", "“声音喇叭”图标点击").put("content_type", gridViewId).put("content_id", cateId).put("content_title", cateTitle).put("content_cate_id", cateHomeId).put("content_cate_name", homeTitle).sendClick();
        }
    }

    /**
     * Like click, split the same way as trackHornClick: 5 for the more-category detail page,
     * anything else for video_detail_page.
     */
    public static void trackLikeClick(String positionId, String categoryId, String title, String cateId, String cateTitle, int type) {
        if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "like_click", "“喜欢”图标点击").put("content_type", positionId).put("content_id", categoryId).put("content_title", title).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendClick();
        } else {
            EventBuilder.create("video_detail_page", "", "like_click", "“喜欢”图标点击").put("content_type", positionId).put("content_id", categoryId).put("content_title", title).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendClick();
        }
    }

    /**
     * Share-icon click with the same type-5 split and field layout as trackLikeClick.
     */
    public static void trackShareClick(String positionId, String categoryId, String title, String cateId, String cateTitle, int type) {
        if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "share_click", "“分享”图标点击").put("content_type", positionId).put("content_id", categoryId).put("content_title", title).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendClick();
        } else {
            EventBuilder.create("video_detail_page", "", "share_click", "“分享”图标点击").put("content_type", positionId).put("content_id", categoryId).put("content_title", title).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendClick();
        }
    }

    /**
     * Picks one of five page contexts by type and reports the set-call-show click there.
     */
    public static void trackSetCallShowClick(String videoType, String videoId, String videoTitle, String cateId, String cateTitle, int type) {
        // TextUtils.isEmpty is true for null and "", so '#' characters are stripped only from real
        // text; for example "#funny#" becomes "funny", and null passes through unchanged.
        if (!TextUtils.isEmpty(cateTitle)) {
            cateTitle = cateTitle.replace("#", "");
        }
        if (type == 3) {
            // Type 3 ignores cateId and cateTitle and sends fixed small-video category values
            // instead.
            EventBuilder.create("small_video_detail_page", "small_video_page", "set_up_call_show_click", "“设置来电秀”图标点击").put("content_type", videoType).put("content_id", videoId).put("content_title", videoTitle).put("content_cate_id", "small_video").put("content_cate_name", "小视频").sendClick();
        } else if (type == 0) {
            EventBuilder.create("explore_video_detail_page", "explore_page", "set_up_call_show_click", "“设置来电秀”图标点击").put("content_type", videoType).put("content_id", videoId).put("content_title", videoTitle).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendClick();
        } else if (type == 4) {
            // Type 4 sends the tag id and name under content_tag_* keys and puts no content_type.
            EventBuilder.create("more_cate_tag_video_detail_page", "more_cate_video_list_page", "set_up_call_show_click", "“设置来电秀”图标点击").put("content_id", videoId).put("content_title", videoTitle).put("content_tag_id", cateId).put("content_tag_name", cateTitle).sendClick();
        } else if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "set_up_call_show_click", "“设置来电秀”图标点击").put("content_type", videoType).put("content_id", videoId).put("content_title", videoTitle).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendClick();
        } else {
            // Every type other than 0, 3, 4 and 5 falls back to video_detail_page with the full
            // five-field layout.
            EventBuilder.create("video_detail_page", "", "set_up_call_show_click", "“设置来电秀”图标点击").put("content_type", videoType).put("content_id", videoId).put("content_title", videoTitle).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendClick();
        }
    }

    /**
     * contentType is the page key. The int bannerId goes under new_video_logo, and the remaining
     * strings fill the content fields by position.
     */
    public static void trackSetCallShowWithLogo(String contentType, String typeId, String cateName, String videoId, String videoLogo, String videoSource, int bannerId) {
        // The same '#' stripping as trackSetCallShowClick, written as a conditional expression; a
        // null or empty videoSource is sent unchanged.
        String cateTitle = !TextUtils.isEmpty(videoSource) ? videoSource.replace("#", "") : videoSource;
        EventBuilder.create(contentType, "", "set_up_call_show_click", "“设置来电秀”图标点击").put("content_type", typeId).put("content_id", cateName).put("new_video_logo", bannerId).put("content_title", videoId).put("content_cate_id", videoLogo).put("content_cate_name", cateTitle).sendClick();
    }

    /**
     * Preview click using the type-5 split; the event key uses a capital P, unlike the
     * preview_click sent from the contact page.
     */
    public static void trackPreviewClickDetail(String positionId, String categoryId, String title, String cateId, String cateTitle, int type) {
        if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "Preview_click", "预览点击").put("content_type", positionId).put("content_id", categoryId).put("content_title", title).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendClick();
        } else {
            EventBuilder.create("video_detail_page", "", "Preview_click", "预览点击").put("content_type", positionId).put("content_id", categoryId).put("content_title", title).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendClick();
        }
    }

    /**
     * The same six-argument layout as trackVideoEnterClick, with homePageId as the page key.
     */
    public static void trackVideoEnterClickBasic(String homePageId, String contentType, String contentId, String contentTitle, String contentCateId, String contentCateName) {
        EventBuilder.create(homePageId, "", "video_enter_click", "“视频入口”点击").put("content_type", contentType).put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).sendClick();
    }

    /**
     * Share-to-chat icon click using the type-5 split. Parameters fill the content fields in
     * order: positionType as content_type, contentType as content_id, and so on.
     */
    public static void trackShareWechatClick(String positionType, String contentType, String contentId, String contentTitle, String contentCateId, int type) {
        if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "share_wechat_click", "“微信分享图标”点击").put("content_type", positionType).put("content_id", contentType).put("content_title", contentId).put("content_cate_id", contentTitle).put("content_cate_name", contentCateId).sendClick();
        } else {
            EventBuilder.create("video_detail_page", "", "share_wechat_click", "“微信分享图标”点击").put("content_type", positionType).put("content_id", contentType).put("content_title", contentId).put("content_cate_id", contentTitle).put("content_cate_name", contentCateId).sendClick();
        }
    }

    /**
     * Share-to-moments icon click with the same split; the five string parameters fill
     * content_type through content_cate_name in declaration order.
     */
    public static void trackShareWechatCircleClick(String contentDetailTitle, String contentId, String contentType, String cateId, String contentDetailId, int type) {
        if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "share_wechat_circle_of_friends_click", "“朋友圈分享图标”点击").put("content_type", contentDetailTitle).put("content_id", contentId).put("content_title", contentType).put("content_cate_id", cateId).put("content_cate_name", contentDetailId).sendClick();
        } else {
            EventBuilder.create("video_detail_page", "", "share_wechat_circle_of_friends_click", "“朋友圈分享图标”点击").put("content_type", contentDetailTitle).put("content_id", contentId).put("content_title", contentType).put("content_cate_id", cateId).put("content_cate_name", contentDetailId).sendClick();
        }
    }

    /**
     * Share icon click for another messaging target, with the same split and positional layout.
     */
    public static void trackShareQQClick(String positionId, String categoryId, String id, String dataCategoryId, String categoryName, int type) {
        if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "share_QQ_click", "“QQ分享图标”点击").put("content_type", positionId).put("content_id", categoryId).put("content_title", id).put("content_cate_id", dataCategoryId).put("content_cate_name", categoryName).sendClick();
        } else {
            EventBuilder.create("video_detail_page", "", "share_QQ_click", "“QQ分享图标”点击").put("content_type", positionId).put("content_id", categoryId).put("content_title", id).put("content_cate_id", dataCategoryId).put("content_cate_name", categoryName).sendClick();
        }
    }

    /**
     * Share icon click for that target's space page, again filled in declaration order.
     */
    public static void trackShareQQZoneClick(String mediaTitle, String mediaId, String id, String dataTitle, String title, int type) {
        if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "share_QQ_zone_click", "“QQ空间分享图标”点击").put("content_type", mediaTitle).put("content_id", mediaId).put("content_title", id).put("content_cate_id", dataTitle).put("content_cate_name", title).sendClick();
        } else {
            EventBuilder.create("video_detail_page", "", "share_QQ_zone_click", "“QQ空间分享图标”点击").put("content_type", mediaTitle).put("content_id", mediaId).put("content_title", id).put("content_cate_id", dataTitle).put("content_cate_name", title).sendClick();
        }
    }

    /**
     * contentDetailListPageId 5 reports the set-for-TA button on the more-category detail page;
     * any other value reports on video_detail_page.
     */
    public static void trackSetForTAClick(String sourceType, String sourceId, String sourceTitle, String sourceCateId, String sourceCateName, int contentDetailListPageId) {
        if (contentDetailListPageId == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "set_for_TA_click", "“设置TA”按钮点击").put("content_type", sourceType).put("content_id", sourceId).put("content_title", sourceTitle).put("content_cate_id", sourceCateId).put("content_cate_name", sourceCateName).sendClick();
        } else {
            EventBuilder.create("video_detail_page", "", "set_for_TA_click", "“设置TA”按钮点击").put("content_type", sourceType).put("content_id", sourceId).put("content_title", sourceTitle).put("content_cate_id", sourceCateId).put("content_cate_name", sourceCateName).sendClick();
        }
    }

    /**
     * Set-as-default button click, split on the same page id as trackSetForTAClick.
     */
    public static void trackSetForDefaultClick(String id, String dataId, String detailVideoListTitle, String cateId, String cateTitle, int contentDetailListPageId) {
        if (contentDetailListPageId == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "set_for_default_click", "“设为默认”按钮点击").put("content_type", id).put("content_id", dataId).put("content_title", detailVideoListTitle).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendClick();
        } else {
            EventBuilder.create("video_detail_page", "", "set_for_default_click", "“设为默认”按钮点击").put("content_type", id).put("content_id", dataId).put("content_title", detailVideoListTitle).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendClick();
        }
    }

    /**
     * Page view of video_detail_page that carries the five content fields through sendViewPage.
     */
    public static void trackVideoDetailView(String id, String dataId, String detailVideoListTitle, String cateId, String cateTitle) {
        EventBuilder.create("video_detail_page", "", "video_detail_page_view_page", "视频详情页浏览").put("content_type", id).put("content_id", dataId).put("content_title", detailVideoListTitle).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendViewPage();
    }

    /**
     * Play events always carry play_type "video_play" ahead of the five content fields, and go out
     * through sendClick.
     */
    public static void trackVideoPlay(String videoType, String videoId, String videoTitle, String videoCateId, String videoCateName) {
        EventBuilder.create("video_detail_page", "", "play", "来电秀视频播放").put("play_type", "video_play").put("content_type", videoType).put("content_id", videoId).put("content_title", videoTitle).put("content_cate_id", videoCateId).put("content_cate_name", videoCateName).sendClick();
    }

    /**
     * The type-5 branch matches trackHornClick, but any other value reports on preview_page
     * instead of video_detail_page.
     */
    public static void trackPreviewHornClick(String mediaIdTitle, String mediaId, String idTitle, String dataTitle, String id, int contentDetailListPageId) {
        if (contentDetailListPageId == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "horn_click", "“声音喇叭”图标点击").put("content_type", mediaIdTitle).put("content_id", mediaId).put("content_title", idTitle).put("content_cate_id", dataTitle).put("content_cate_name", id).sendClick();
        } else {
            EventBuilder.create("preview_page", "", "horn_click", "“声音喇叭”图标点击").put("content_type", mediaIdTitle).put("content_id", mediaId).put("content_title", idTitle).put("content_cate_id", dataTitle).put("content_cate_name", id).sendClick();
        }
    }

    /**
     * Set-for-TA click on preview_page; the five parameters fill the content fields in order.
     */
    public static void trackPreviewSetForTA(String previewContent, String videoId, String videoTitle, String videoCateId, String videoCateName) {
        EventBuilder.create("preview_page", "", "set_for_TA_click", "“设置TA”按钮点击").put("content_type", previewContent).put("content_id", videoId).put("content_title", videoTitle).put("content_cate_id", videoCateId).put("content_cate_name", videoCateName).sendClick();
    }

    /**
     * Set-as-default click on preview_page, with the same layout as trackPreviewSetForTA.
     */
    public static void trackPreviewSetForDefault(String videoType, String videoId, String videoTitle, String videoCateId, String videoCateName) {
        EventBuilder.create("preview_page", "", "set_for_default_click", "“设为默认”按钮点击").put("content_type", videoType).put("content_id", videoId).put("content_title", videoTitle).put("content_cate_id", videoCateId).put("content_cate_name", videoCateName).sendClick();
    }

    /**
     * Page view of preview_page carrying the five content fields.
     */
    public static void trackPreviewPageView(String videoType, String anotherId, String cateTitle, String videoCateName, String videoCateNameTitle) {
        EventBuilder.create("preview_page", "", "preview_page_view_page", "预览页面浏览").put("content_type", videoType).put("content_id", anotherId).put("content_title", cateTitle).put("content_cate_id", videoCateName).put("content_cate_name", videoCateNameTitle).sendViewPage();
    }

    /**
     * Exposure on entering a page named by areaAll, with the five content fields.
     */
    public static void trackVideoShowEnterDetail(String areaAll, String contentType, String contentId, String contentTitle, String cateId, String cateTitle) {
        EventBuilder.create(areaAll, "", "video_show_on_enter", "进入页面-视频展示曝光").put("content_type", contentType).put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendShow();
    }

    /**
     * content_type is fixed to "3" on this small-video entry click; the other fields come from the
     * last four parameters.
     */
    public static void trackSmallVideoEnterClick(String categoryIdTitle, String categoryId, String title, String cateId, String cateTitle) {
        EventBuilder.create("small_video_page", "", "video_enter_click", "“视频入口”点击").put("content_type", "3").put("content_id", categoryId).put("content_title", title).put("content_cate_id", cateId).put("content_cate_name", cateTitle).sendClick();
    }

    /**
     * Small-video page exposure carrying only the id and title.
     */
    public static void trackSmallVideoShowView(String videoId, String videoTitle) {
        EventBuilder.create("small_video_page", "", "video_show_on_view", "进入页面-视频展示曝光").put("content_id", videoId).put("content_title", videoTitle).sendShow();
    }

    /**
     * These small-video swipe events go out through sendClick, while the home-page swipe events
     * above use sendShow.
     */
    public static void trackSmallVideoSlideUp(String id, String nc) {
        EventBuilder.create("small_video_page", "", "video_show_on_slide_up", "屏幕上滑-视频展示曝光").put("content_id", id).put("content_title", nc).sendClick();
    }

    /**
     * Downward-swipe counterpart of trackSmallVideoSlideUp, also sent through sendClick.
     */
    public static void trackSmallVideoSlideDown(String id, String dataTitle) {
        EventBuilder.create("small_video_page", "", "video_show_on_slide_down", "屏幕下滑-视频展示曝光").put("content_id", id).put("content_title", dataTitle).sendClick();
    }

    /**
     * Small-video page view with no fields; the event key equals the page key.
     */
    public static void trackSmallVideoPageView() {
        EventBuilder.create("small_video_page", "", "small_video_page", "小视频页面浏览").sendViewPage();
    }

    /**
     * Maps type to a detail page and its list page: 3 small video, 2 wallpaper, 0 explore, 4 tag,
     * 5 category, and 1 call video with no list page. Any other type sends nothing. pageId fills
     * ad_position_id, despite being used as a page key elsewhere, and dataPosition fills ad_title.
     */
    public static void trackAdClickByType(String pageId, String dataPosition, int type) {
        if (type == 3) {
            EventBuilder.create("small_video_detail_page", "small_video_page", "ad_click", "广告点击").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_1").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendClick();
        } else if (type == 2) {
            EventBuilder.create("wall_paper_video_detail_page", "wallpaper_video_list_page", "ad_click", "广告点击").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_1").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendClick();
        } else if (type == 0) {
            EventBuilder.create("explore_video_detail_page", "explore_page", "ad_click", "广告点击").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_1").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendClick();
        } else if (type == 4) {
            EventBuilder.create("more_cate_tag_video_detail_page", "more_cate_tag_video_list_page", "ad_click", "广告点击").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_1").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendClick();
        } else if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "ad_click", "广告点击").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_1").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendClick();
        } else if (type == 1) {
            EventBuilder.create("call_video_detail_page", "", "ad_click", "广告点击").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_1").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendClick();
        }
    }

    /**
     * The int dataIndex goes under ad_position_id, contentType becomes ad_id and id becomes
     * ad_title, with a second agency label.
     */
    public static void trackRecommendAdClick(int dataIndex, String id, String contentType) {
        EventBuilder.create("recommend_page", "", "ad_click", "广告点击").put("ad_position_id", dataIndex).put("ad_id", contentType).put("ad_title", id).put("ad_agency", "优量汇").sendClick();
    }

    /**
     * ad_position_id is sent as an empty string. dataTitle fills ad_id and dataPosition fills
     * ad_title.
     */
    public static void trackAdClickNoPosition(String pageId, String dataPosition, String dataTitle) {
        EventBuilder.create(pageId, "", "ad_click", "广告点击").put("ad_position_id", "").put("ad_id", dataTitle).put("ad_title", dataPosition).put("ad_agency", "优量汇").sendClick();
    }

    /**
     * The exposure counterpart of trackRecommendAdClick, with the same positional mapping.
     */
    public static void trackRecommendAdShow(int dataIndex, String id, String contentType) {
        EventBuilder.create("recommend_page", "", "ad_show", "广告展示曝光").put("ad_position_id", dataIndex).put("ad_id", contentType).put("ad_title", id).put("ad_agency", "优量汇").sendShow();
    }

    /**
     * contentId is the page key, ad_position_id is empty, contentType fills ad_id and dataTitle
     * fills ad_title.
     */
    public static void trackAdShowNoPosition(String contentId, String dataTitle, String contentType) {
        EventBuilder.create(contentId, "", "ad_show", "广告展示曝光").put("ad_position_id", "").put("ad_id", contentType).put("ad_title", dataTitle).put("ad_agency", "优量汇").sendShow();
    }

    /**
     * The same six-way type mapping as trackAdClickByType, sent through sendShow; an unlisted type
     * sends nothing.
     */
    public static void trackAdShowByType(String pageId, String dataPosition, int type) {
        if (type == 3) {
            EventBuilder.create("small_video_detail_page", "small_video_page", "ad_show", "广告展示曝光").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_1").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendShow();
        } else if (type == 2) {
            EventBuilder.create("wall_paper_video_detail_page", "wallpaper_video_list_page", "ad_show", "广告展示曝光").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_1").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendShow();
        } else if (type == 0) {
            EventBuilder.create("explore_video_detail_page", "explore_page", "ad_show", "广告展示曝光").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_1").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendShow();
        } else if (type == 4) {
            EventBuilder.create("more_cate_tag_video_detail_page", "more_cate_tag_video_list_page", "ad_show", "广告展示曝光").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_1").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendShow();
        } else if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "ad_show", "广告展示曝光").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_1").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendShow();
        } else if (type == 1) {
            EventBuilder.create("call_video_detail_page", "", "ad_show", "广告展示曝光").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_1").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendShow();
        }
    }

    /**
     * Type 3 reports on small_video_list_page and every other type on small_video_page; both
     * branches use a fixed ad id.
     */
    public static void trackSmallVideoAdShow(String pageId, String dataPosition, int type) {
        if (type == 3) {
            EventBuilder.create("small_video_list_page", "", "ad_show", "广告展示曝光").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_3").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendShow();
        } else {
            EventBuilder.create("small_video_page", "", "ad_show", "广告展示曝光").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_3").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendShow();
        }
    }

    /**
     * Same page choice as trackSmallVideoAdShow, but the non-3 branch draws a fresh randomAdId
     * instead of the fixed id.
     */
    public static void trackSmallVideoAdClick(String pageId, String dataPosition, int type) {
        if (type == 3) {
            EventBuilder.create("small_video_list_page", "", "ad_click", "广告点击").put("ad_position_id", pageId).put("ad_id", "YOUR_AD_ID_3").put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendClick();
        } else {
            EventBuilder.create("small_video_page", "", "ad_click", "广告点击").put("ad_position_id", pageId).put("ad_id", randomAdId()).put("ad_title", dataPosition).put("ad_agency", "穿山甲").sendClick();
        }
    }

    /**
     * Set-call-show button click on mine_page with no fields.
     */
    public static void trackSetCallShowClickMine() {
        EventBuilder.create("mine_page", "", "set_up_click", "设置来电秀按钮点击").sendClick();
    }

    /**
     * content_type is fixed to "3", and the first parameter, playType, is what fills content_id.
     */
    public static void trackSmallVideoPlay(String playType, String videoId, String videoTitle, String videoCateId, String videoCateName) {
        EventBuilder.create("small_video_detail_page", "", "play", "来电秀视频播放").put("play_type", "video_play").put("content_type", "3").put("content_id", playType).put("content_title", videoTitle).put("content_cate_id", videoCateId).put("content_cate_name", videoCateName).sendClick();
    }

    /**
     * Small-video detail page view. contentTitle fills content_id, id fills content_title, and
     * content_type is fixed to "3".
     */
    public static void trackSmallVideoDetailView(String contentId, String contentTitle, String id, String cateId, String dataCateId) {
        EventBuilder.create("small_video_detail_page", "", "small_video_detail_page_view_page", "小视频视频详情页浏览").put("content_type", "3").put("content_id", contentTitle).put("content_title", id).put("content_cate_id", cateId).put("content_cate_name", dataCateId).sendViewPage();
    }

    /**
     * isSelected chooses the event key: true reports silent_click and false reports voiced_click,
     * both on the more-category detail page.
     */
    public static void trackWallpaperVoiceMode(String mediaId, String category, String categoryName, String categoryTitle, boolean isSelected, int bannerId) {
        String contentDescription;
        String contentName;
        if (isSelected) {
            contentName = "silent_click";
            contentDescription = "壁纸“无声模式”按钮点击";
        } else {
            contentName = "voiced_click";
            contentDescription = "壁纸“有声模式”按钮点击";
        }
        // bannerId is an int sent as new_video_logo between the title and category fields.
        EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", contentName, contentDescription).put("content_id", mediaId).put("content_title", category).put("new_video_logo", bannerId).put("content_cate_id", categoryName).put("content_cate_name", categoryTitle).sendClick();
    }

    /**
     * The same true/false key choice as trackWallpaperVoiceMode, reported on
     * small_video_detail_page with content_type "3"; category fills content_id.
     */
    public static void trackSmallVideoVoiceMode(String mediaId, String category, String categoryTitle, String categoryIdTitle, String categoryId, boolean isSelected, int bannerId) {
        String contentName;
        String contentDescription;
        if (isSelected) {
            contentName = "silent_click";
            contentDescription = "“无声模式”按钮点击";
        } else {
            contentName = "voiced_click";
            contentDescription = "“有声模式”按钮点击";
        }
        EventBuilder.create("small_video_detail_page", "", contentName, contentDescription).put("content_type", "3").put("content_id", category).put("content_title", categoryTitle).put("new_video_logo", bannerId).put("content_cate_id", categoryIdTitle).put("content_cate_name", categoryId).sendClick();
    }

    /**
     * setType 5 reports on the more-category detail page with new_video_logo. Any other value
     * reports on small_video_detail_page with content_type "3", no new_video_logo, and the
     * capitalised event key as written.
     */
    public static void trackSetWallpaperShowClick(String contentId, String contentTitle, String cateId, String cateName, int setType, int newVideoLogo) {
        if (setType == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "set_up_wall_paper_show_click", "“设置壁纸”图标点击").put("content_id", contentId).put("content_title", contentTitle).put("new_video_logo", newVideoLogo).put("content_cate_id", cateId).put("content_cate_name", cateName).sendClick();
        } else {
            EventBuilder.create("small_video_detail_page", "", "Set_up_wall_paper_show_click", "“设置壁纸”图标点击").put("content_type", "3").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", cateId).put("content_cate_name", cateName).sendClick();
        }
    }

    /**
     * The keys default to the for-TA pair, and isRingForTA true switches them to the set-default
     * pair.
     */
    public static void trackSetRingForTaClick(String contentId, String contentTitle, String cateId, String cateName, boolean isRingForTA, int setRingType) {
        String contentName = "“铃声”设铃声给TA点击";
        String ringType = "set_for_ta_click";
        if (isRingForTA) {
            ringType = "set_default_ring_click";
            contentName = "“铃声”设为默认铃声点击";
        }
        // Only setRingType 5 or 3 sends an event; any other value sends nothing, even though the
        // keys were already chosen.
        if (setRingType == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", ringType, contentName).put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", cateId).put("content_cate_name", cateName).sendClick();
        } else if (setRingType == 3) {
            EventBuilder.create("small_video_detail_page", "", ringType, contentName).put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", cateId).put("content_cate_name", cateName).sendClick();
        }
    }

    /**
     * 1 sends sendPageStart and any other value, not only 2, sends sendPageEnd.
     */
    public static void trackMoreCateDetailView(int currentTabIndex) {
        if (currentTabIndex == 1) {
            EventBuilder.create("more_cate_cate_video_detail_page", "", "more_cate_cate_video_detail_page_view_page", "首页-分类导航页-分类视频详情页浏览").sendPageStart();
        } else {
            EventBuilder.create("more_cate_cate_video_detail_page", "", "more_cate_cate_video_detail_page_view_page", "首页-分类导航页-分类视频详情页浏览").sendPageEnd();
        }
    }

    /**
     * updateTime works as the page selector: 5 reports on the more-category detail page, and
     * anything else on small_video_detail_page with content_type "3".
     */
    public static void trackSetRingShowClick(String contentType, String contentId, String contentName, String contentCateId, String category, int updateTime) {
        if (updateTime == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "set_up_ring_show_click", "“设置铃声”图标点击").put("content_id", contentId).put("content_title", contentName).put("content_cate_id", contentCateId).put("content_cate_name", category).sendClick();
        } else {
            EventBuilder.create("small_video_detail_page", "", "set_up_ring_show_click", "“设置铃声”图标点击").put("content_type", "3").put("content_id", contentId).put("content_title", contentName).put("content_cate_id", contentCateId).put("content_cate_name", category).sendClick();
        }
    }

    /**
     * content_type is fixed to "1-2" for this wallpaper detail view; contentId, id, cateId and
     * cateName fill the other fields.
     */
    public static void trackWallpaperDetailView(String contentType, String contentId, String id, String cateId, String cateName) {
        EventBuilder.create("wall_paper_video_detail_page", "", "wall_paper_video_detail_page_view_page", "首页壁纸页视频详情页浏览").put("content_type", "1-2").put("content_id", contentId).put("content_title", id).put("content_cate_id", cateId).put("content_cate_name", cateName).sendViewPage();
    }

    /**
     * A wallpaper play event with play_type "video_play" and content_type "1-2"; typeId fills
     * content_id.
     */
    public static void trackWallpaperPlay(String typeTitle, String typeId, String type, String cateIdTitle, String cateId) {
        EventBuilder.create("wall_paper_video_detail_page", "", "play", "来电秀视频播放").put("play_type", "video_play").put("content_type", "1-2").put("content_id", typeId).put("content_title", type).put("content_cate_id", cateIdTitle).put("content_cate_name", cateId).sendClick();
    }

    /**
     * true selects silent_click and false voiced_click. content_title is put twice with the same
     * value, and bannerId is sent as new_video_logo.
     */
    public static void trackWallpaperDetailVoiceMode(String mediaIdTitle, String videoId, String videoTitle, String videoCateId, String videoCateName, boolean isSelected, int bannerId) {
        String contentName;
        String contentDescription;
        if (isSelected) {
            contentName = "silent_click";
            contentDescription = "“无声模式”按钮点击";
        } else {
            contentName = "voiced_click";
            contentDescription = "“有声模式”按钮点击";
        }
        EventBuilder.create("wall_paper_video_detail_page", "", contentName, contentDescription).put("content_type", "1-2").put("content_id", videoId).put("content_title", videoTitle).put("content_title", videoTitle).put("new_video_logo", bannerId).put("content_cate_id", videoCateId).put("content_cate_name", videoCateName).sendClick();
    }

    /**
     * Despite its name, this sends the set-wallpaper icon click on the wallpaper detail page, with
     * content_type "1-2" and bannerId as new_video_logo.
     */
    public static void trackWallpaperVoiceModeAlt(String contentType, String anotherTypeTitle, String cateId, String typeId, String wallpaperCateTitle, int bannerId) {
        EventBuilder.create("wall_paper_video_detail_page", "", "set_up_wall_paper_show_click", "“设置壁纸”图标点击").put("content_type", "1-2").put("content_id", anotherTypeTitle).put("content_title", cateId).put("new_video_logo", bannerId).put("content_cate_id", typeId).put("content_cate_name", wallpaperCateTitle).sendClick();
    }

    /**
     * Set-ring icon click on the wallpaper detail page. cateId fills content_id and typeId fills
     * content_title.
     */
    public static void trackSetRingShowWallpaper(String anotherTypeTitle, String cateId, String typeId, String wallpaperCateId, String wallpaperCateTitle) {
        EventBuilder.create("wall_paper_video_detail_page", "", "Set_up_ring_show_click", "“设置铃声”图标点击").put("content_type", "1-2").put("content_id", cateId).put("content_title", typeId).put("content_cate_id", wallpaperCateId).put("content_cate_name", wallpaperCateTitle).sendClick();
    }

    /**
     * true sends the set-default key, and false sends the for-TA key exactly as spelled here; no
     * content_type is put.
     */
    public static void trackWallpaperSetRing(String categoryId, String wallpaperTitle, String wallpaperType, String categoryName, boolean isSelected) {
        String contentName;
        String contentDescription;
        if (isSelected) {
            contentName = "set_default_ring_click";
            contentDescription = "“铃声”设为默认铃声点击";
        } else {
            contentName = "sht_for_ta_click";
            contentDescription = "“铃声”设铃声给TA点击";
        }
        EventBuilder.create("wall_paper_video_detail_page", "", contentName, contentDescription).put("content_id", categoryId).put("content_title", wallpaperTitle).put("content_cate_id", wallpaperType).put("content_cate_name", categoryName).sendClick();
    }

    /**
     * Explore detail view with content_type fixed to "2". wallId fills content_id and wallTitle
     * fills content_title.
     */
    public static void trackExploreDetailView(String wallpaperType, String wallId, String wallTitle, String exploreType, String categoryId) {
        EventBuilder.create("explore_video_detail_page", "", "explore_video_detail_page_view_page", "探索页视频详情页浏览").put("content_type", "2").put("content_id", wallId).put("content_title", wallTitle).put("content_cate_id", exploreType).put("content_cate_name", categoryId).sendViewPage();
    }

    /**
     * Explore play event with play_type "video_play" and content_type "2"; wallId fills
     * content_id.
     */
    public static void trackExplorePlay(String exploreType, String wallId, String exploreTitle, String wallTitle, String homeAnotherId) {
        EventBuilder.create("explore_video_detail_page", "", "play", "来电秀视频播放").put("play_type", "video_play").put("content_type", "2").put("content_id", wallId).put("content_title", exploreTitle).put("content_cate_id", wallTitle).put("content_cate_name", homeAnotherId).sendClick();
    }

    /**
     * The silent/voiced choice follows isSelected. homeTitle fills content_id, and homeId is not
     * among the sent fields.
     */
    public static void trackExploreVoiceMode(String homeId, String homeTitle, String homeCateId, String homeCateName, String homeCateTitle, boolean isSelected) {
        String contentName;
        String contentDescription;
        if (isSelected) {
            contentName = "silent_click";
            contentDescription = "“无声模式”按钮点击";
        } else {
            contentName = "voiced_click";
            contentDescription = "“有声模式”按钮点击";
        }
        EventBuilder.create("explore_video_detail_page", "", contentName, contentDescription).put("content_type", "2").put("content_id", homeTitle).put("content_title", homeCateId).put("content_cate_id", homeCateName).put("content_cate_name", homeCateTitle).sendClick();
    }

    /**
     * Set-wallpaper click on the explore detail page with content_type "2" and the last four
     * parameters in order.
     */
    public static void trackExploreSetWallpaper(String contentType, String contentId, String contentTitle, String cateId, String cateName) {
        EventBuilder.create("explore_video_detail_page", "", "set_up_wall_paper_show_click", "“设置壁纸”图标点击").put("content_type", "2").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", cateId).put("content_cate_name", cateName).sendClick();
    }

    /**
     * The fields are shifted by one: videoTitle fills content_id and wallpaperCateId fills
     * content_cate_name.
     */
    public static void trackExploreSetRing(String videoId, String videoTitle, String videoCateId, String videoCateName, String wallpaperCateId) {
        EventBuilder.create("explore_video_detail_page", "", "Set_up_ring_show_click", "“设置铃声”图标点击").put("content_type", "2").put("content_id", videoTitle).put("content_title", videoCateId).put("content_cate_id", videoCateName).put("content_cate_name", wallpaperCateId).sendClick();
    }

    /**
     * Same true/false key choice as trackWallpaperSetRing, reported on the explore detail page
     * without content_type.
     */
    public static void trackExploreSetRingForTa(String mediaId, String turnTitle, String wallpaperMediaId, String wallpaperCateId, boolean isSelected) {
        String contentName;
        String contentDescription;
        if (isSelected) {
            contentName = "set_default_ring_click";
            contentDescription = "“铃声”设为默认铃声点击";
        } else {
            contentName = "sht_for_ta_click";
            contentDescription = "“铃声”设铃声给TA点击";
        }
        EventBuilder.create("explore_video_detail_page", "", contentName, contentDescription).put("content_id", mediaId).put("content_title", turnTitle).put("content_cate_id", wallpaperMediaId).put("content_cate_name", wallpaperCateId).sendClick();
    }

    /**
     * Call-video detail view with content_type "1-1". callDetailViewId fills content_id and viewId
     * fills content_title.
     */
    public static void trackCallDetailView(String callDetailViewType, String callDetailViewId, String viewId, String wallpaperDetailMediaId, String wallpaperCateName) {
        EventBuilder.create("call_video_detail_page", "", "call_video_detail_page_view_page", "首页来电页视频详情页浏览").put("content_type", "1-1").put("content_id", callDetailViewId).put("content_title", viewId).put("content_cate_id", wallpaperDetailMediaId).put("content_cate_name", wallpaperCateName).sendViewPage();
    }

    /**
     * Page id 5 reports on the more-category detail page without content_type; any other value
     * reports on call_video_detail_page with content_type "1-1". The play_type and the four
     * content fields match in both branches.
     */
    public static void trackCallPlay(String mediaId, String callId, String callTitle, String videoId, String videoTitle, int contentDetailListPageId) {
        if (contentDetailListPageId == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "play", "来电秀视频播放").put("play_type", "video_play").put("content_id", callId).put("content_title", callTitle).put("content_cate_id", videoId).put("content_cate_name", videoTitle).sendClick();
        } else {
            EventBuilder.create("call_video_detail_page", "", "play", "来电秀视频播放").put("play_type", "video_play").put("content_type", "1-1").put("content_id", callId).put("content_title", callTitle).put("content_cate_id", videoId).put("content_cate_name", videoTitle).sendClick();
        }
    }

    /**
     * The silent/voiced choice on the call-video detail page, with content_type "1-1" and bannerId
     * as new_video_logo.
     */
    public static void trackCallVoiceMode(String typeId, String videoId, String videoTitle, String callVoiceTitle, String videoIdTitle, boolean isSelected, int bannerId) {
        String contentName;
        String contentDescription;
        if (isSelected) {
            contentName = "silent_click";
            contentDescription = "“无声模式”按钮点击";
        } else {
            contentName = "voiced_click";
            contentDescription = "“有声模式”按钮点击";
        }
        EventBuilder.create("call_video_detail_page", "", contentName, contentDescription).put("content_type", "1-1").put("content_id", videoId).put("content_title", videoTitle).put("new_video_logo", bannerId).put("content_cate_id", callVoiceTitle).put("content_cate_name", videoIdTitle).sendClick();
    }

    /**
     * Set-wallpaper click on the call-video detail page. mediaId fills content_id, type fills
     * content_title, and bannerId is sent as new_video_logo.
     */
    public static void trackCallSetWallpaper(String callWallpaperTitle, String mediaId, String type, String callType, String videoId, int bannerId) {
        EventBuilder.create("call_video_detail_page", "", "set_up_wall_paper_show_click", "“设置壁纸”图标点击").put("content_type", "1-1").put("content_id", mediaId).put("new_video_logo", bannerId).put("content_title", type).put("content_cate_id", callType).put("content_cate_name", videoId).sendClick();
    }

    /**
     * Set-ring icon click with content_type "1-1". oneId fills content_id, and the first parameter
     * is not among the sent fields.
     */
    public static void trackCallSetRing(String callRing, String oneId, String callRingTwo, String callRingOne, String callRingThree) {
        EventBuilder.create("call_video_detail_page", "", "Set_up_ring_show_click", "“设置铃声”图标点击").put("content_type", "1-1").put("content_id", oneId).put("content_title", callRingTwo).put("content_cate_id", callRingOne).put("content_cate_name", callRingThree).sendClick();
    }

    /**
     * true sends the set-default key and false the for-TA key, both on call_video_detail_page with
     * four content fields.
     */
    public static void trackCallSetRingForTa(String callRingTa, String turnId, String wallpaperTagId, String wallpaperTagTitle, boolean isSelected) {
        String contentName;
        String contentDescription;
        if (isSelected) {
            contentName = "set_default_ring_click";
            contentDescription = "“铃声”设为默认铃声点击";
        } else {
            contentName = "sht_for_ta_click";
            contentDescription = "“铃声”设铃声给TA点击";
        }
        EventBuilder.create("call_video_detail_page", "", contentName, contentDescription).put("content_id", callRingTa).put("content_title", turnId).put("content_cate_id", wallpaperTagId).put("content_cate_name", wallpaperTagTitle).sendClick();
    }

    /**
     * wallpaperCateId 4 sends the tag-video entry key, and any other value sends the category
     * entry key. Both branches put the same three fields.
     */
    public static void trackTagVideoEnter(String videoId, String tagTitle, String wallpaperCateTitle, int wallpaperCateId) {
        if (wallpaperCateId == 4) {
            EventBuilder.create("call_or_wallpaper_video_more_cate_page", "", "tag_video_enter_click", "“其他分类”导航下的各标签下的视频入口点击").put("content_position_id", videoId).put("content_sub_cate_id", tagTitle).put("content_sub_cate_name", wallpaperCateTitle).sendClick();
        } else {
            EventBuilder.create("call_or_wallpaper_video_more_cate_page", "", "video_cate_enter_click", "“其他分类”导航下的各分类入口点击").put("content_position_id", videoId).put("content_sub_cate_id", tagTitle).put("content_sub_cate_name", wallpaperCateTitle).sendClick();
        }
    }

    /**
     * Tag-video entry click with content_type fixed to "1-3" plus the sub-category id and name.
     */
    public static void trackCallTagVideoEnter(String id, String title, String wallpaperTagId, String wallpaperTagTitle) {
        EventBuilder.create("call_or_wallpaper_video_more_cate_page", "", "tag_video_enter_click", "“其他分类”导航下的各标签下的视频入口点击").put("content_type", "1-3").put("content_id", id).put("content_title", title).put("content_sub_cate_id", wallpaperTagId).put("content_sub_cate_name", wallpaperTagTitle).sendClick();
    }

    /**
     * true sends sendPageEnd and false sends sendPageStart; both carry the same keys.
     */
    public static void trackCallWallpaperCateView(boolean isFullScreen) {
        if (isFullScreen) {
            EventBuilder.create("call_or_wallpaper_video_more_cate_page", "", "call_or_wallpaper_video_more_cate_page_view_page", "分类页浏览").sendPageEnd();
        } else {
            EventBuilder.create("call_or_wallpaper_video_more_cate_page", "", "call_or_wallpaper_video_more_cate_page_view_page", "分类页浏览").sendPageStart();
        }
    }

    /**
     * Three labels map to clicks on the post-call ad page; any other label sends nothing, and a
     * null type throws from type.equals.
     */
    public static void trackCloseAdClick(String type) {
        if (type.equals("关闭")) {
            EventBuilder.create("Telephone_End_Advertising_Page", "", "close_click", "关闭按钮点击").sendClick();
        } else if (type.equals("回拨")) {
            EventBuilder.create("Telephone_End_Advertising_Page", "", "callback_click", "回拨按钮点击").sendClick();
        } else if (type.equals("短信")) {
            EventBuilder.create("Telephone_End_Advertising_Page", "", "message_click", "短信按钮点击").sendClick();
        }
    }

    /**
     * Two labels choose between an ad click and an ad exposure; each draws its own randomAdId, so
     * ids do not repeat between the two reports of one ad.
     */
    public static void trackEndAdClick(String type, String dataPosition, String dataTitle) {
        if (type.equals("广告点击")) {
            EventBuilder.create("Telephone_End_Advertising_Page", "", "ad_click", "广告点击").put("ad_position_id", dataPosition).put("ad_id", randomAdId()).put("ad_title", dataTitle).put("ad_agency", "穿山甲").sendClick();
        } else if (type.equals("广告展示")) {
            EventBuilder.create("Telephone_End_Advertising_Page", "", "ad_show", "广告展示曝光").put("ad_position_id", dataPosition).put("ad_id", randomAdId()).put("ad_title", dataTitle).put("ad_agency", "穿山甲").sendShow();
        }
    }

    /**
     * The event key contains a space and is sent exactly as written; there are no extra fields.
     */
    public static void trackAuthorityRepairClick() {
        EventBuilder.create("authority_repair_page", "", "once repair_click", "权限一键修复按钮点击").sendClick();
    }

    /**
     * false sends sendPageStart and true sends sendPageEnd, the same polarity as the other boolean
     * view methods here.
     */
    public static void trackAuthorityRepairView(boolean isFullScreen) {
        if (!isFullScreen) {
            EventBuilder.create("authority_repair_page", "", "authority_repair_page_view_page", "权限一键修复页面浏览").sendPageStart();
        } else {
            EventBuilder.create("authority_repair_page", "", "authority_repair_page_view_page", "权限一键修复页面浏览").sendPageEnd();
        }
    }

    /**
     * Both page keys are empty and the event goes out through sendShow with no fields.
     */
    public static void trackServiceProcess() {
        EventBuilder.create("", "", "service_process", "服务进程上报").sendShow();
    }

    /**
     * Maps the tab label to a page key with the same labels as trackBottomNavClick; here the first
     * tab maps to home_page.
     */
    public static void trackTwiceBack(CharSequence str) {
        String value = "";
        if (str.equals("首页")) {
            value = "home_page";
        } else if (str.equals("探索")) {
            value = "explore_video_detail_page";
        } else if (str.equals("皮一下")) {
            value = "recommend_page";
        } else if (str.equals("小视频")) {
            value = "small_video_page";
        } else if (str.equals("我的")) {
            value = "mine_page";
        }
        // The event is sent even when no label matched, with an empty string as the page key.
        EventBuilder.create(value, "", "twice_back_click", "快速点击两次返回键").sendClick();
    }

    /**
     * true ends and false starts the recommend page view.
     */
    public static void trackRecommendView(boolean isFullScreen) {
        if (isFullScreen) {
            EventBuilder.create("recommend_page", "", "recommend_video_page", "推荐页面浏览").sendPageEnd();
        } else {
            EventBuilder.create("recommend_page", "", "recommend_video_page", "推荐页面浏览").sendPageStart();
        }
    }

    /**
     * Six labels map to clicks on mine_page; unmatched labels send nothing and a null status
     * throws.
     */
    public static void trackMineClick(String status) {
        if (status.equals("登录")) {
            EventBuilder.create("mine_page", "", "Login_click", "登录点击").sendClick();
        } else if (status.equals("退出登录")) {
            EventBuilder.create("mine_page", "", "Exit_login_click", "退出登录点击").sendClick();
        } else if (status.equals("来电秀")) {
            EventBuilder.create("mine_page", "", "Set_up_call_show_click", "设置来电秀按钮点击").sendClick();
        } else if (status.equals("我喜欢的")) {
            EventBuilder.create("mine_page", "", "like_video_click", "我喜欢的按钮点击").sendClick();
        } else if (status.equals("修复工具")) {
            EventBuilder.create("mine_page", "", "Repair_tool_click", "修复工具的点击").sendClick();
        } else if (status.equals("来电秀查看")) {
            EventBuilder.create("mine_page", "", "check_call_show_click", "来电秀查看按钮点击").sendClick();
        }
    }

    /**
     * The same true-end, false-start polarity, used for mine_page.
     */
    public static void trackMineView(boolean isFullScreen) {
        if (isFullScreen) {
            EventBuilder.create("mine_page", "", "mine_page_view_page", "我的页面浏览").sendPageEnd();
        } else {
            EventBuilder.create("mine_page", "", "mine_page_view_page", "我的页面浏览").sendPageStart();
        }
    }

    //铃声列表页
    public static void trackRingTopicCateClick(String type, String toneCategoryId, String toneCategoryTitle) {
        // type fills content_position_id, and the tone category id and name fill the category
        // fields.
        EventBuilder.create("ring_list_page", "", "ring_topic_cate_enter_click", "“铃声”下的主题分类入口点击").put("content_position_id", type).put("content_cate_id", toneCategoryId).put("content_cate_name", toneCategoryTitle).sendClick();
    }

    /**
     * The more-entry click for ring topic categories, with no fields.
     */
    public static void trackRingTopicMoreClick() {
        EventBuilder.create("ring_list_page", "", "ring_topic_more_cate_more_click", "“铃声”下的主题分类“更多”入口点击").sendClick();
    }

    /**
     * categoryId and categoryName fill the content_tag_* keys and tagId fills content_position_id.
     */
    public static void trackRingRankingClick(String categoryId, String categoryName, String tagId) {
        EventBuilder.create("ring_list_page", "", "ring_ranking_list_click", "“铃声”下的排行榜入口点击").put("content_tag_id", categoryId).put("content_tag_name", categoryName).put("content_position_id", tagId).sendClick();
    }

    /**
     * true sends the play key and false the stop key; both branches put the same five fields in
     * the same order.
     */
    public static void trackPopularRingPlay(String contentTitle, String contentType, String id, String contentCateName, String categoryType, boolean isSelected) {
        if (isSelected) {
            String contentName = "popular_recommend_ring_play_click";
            String contentDescription = "人气推荐\"铃声\"播放点击";
            EventBuilder.create("ring_list_page", "", contentName, contentDescription).put("content_position_id", contentTitle).put("content_id", contentType).put("content_title", id).put("content_cate_id", contentCateName).put("content_cate_name", categoryType).sendClick();
        } else {
            String contentName = "popular_recommend_ring_stop_play_click";
            String contentDescription = "人气推荐\"铃声\"停止播放点击";
            EventBuilder.create("ring_list_page", "", contentName, contentDescription).put("content_position_id", contentTitle).put("content_id", contentType).put("content_title", id).put("content_cate_id", contentCateName).put("content_cate_name", categoryType).sendClick();
        }
    }

    /**
     * Ring click reported on home_page; content_position_id is put twice with the same value
     * around the id and title.
     */
    public static void trackRingClick(String contentPositionId, String ringfile, String ringTitle, String contentCateId, String ringCateName) {
        EventBuilder.create("home_page", "", "ring_click", "\"铃声\"点击").put("content_position_id", contentPositionId).put("content_id", ringfile).put("content_title", ringTitle).put("content_position_id", contentPositionId).put("content_cate_id", contentCateId).put("content_cate_name", ringCateName).sendClick();
    }

    /**
     * contentName fills content_cate_id and contentCateId fills content_cate_name.
     */
    public static void trackRingSetDefault(String contentId, String contentTitle, String contentName, String contentCateId) {
        EventBuilder.create("ring_list_page", "", "set_default_ring_click", "\"铃声\"设为默认铃声点击").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentName).put("content_cate_name", contentCateId).sendClick();
    }

    /**
     * Set-ring-for-TA click on ring_list_page with the four parameters in order.
     */
    public static void trackRingSetForTa(String contentId, String contentTitle, String cateInfoRing, String cateTitle) {
        EventBuilder.create("ring_list_page", "", "set_for_ta_click", "\"铃声\"设铃声给TA点击").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", cateInfoRing).put("content_cate_name", cateTitle).sendClick();
    }

    /**
     * Same event key as trackRingTopicCateClick, but it fills the sub-category fields instead of
     * the category fields.
     */
    public static void trackRingTopicListClick(String contentType, String contentId, String contentTitle) {
        EventBuilder.create("ring_list_page", "", "ring_topic_cate_enter_click", "“铃声”下的主题分类入口点击").put("content_position_id", contentType).put("content_sub_cate_id", contentId).put("content_sub_cate_name", contentTitle).sendClick();
    }

    /**
     * Back click on the ring category page with no fields.
     */
    public static void trackRingCateBack() {
        EventBuilder.create("ring_cate_more_page", "", "ring_cate_back_click", "铃声分类返回点击").sendClick();
    }

    /**
     * 1 starts and 2 ends the ring category page view; any other code sends nothing.
     */
    public static void trackRingCateView(int eventCode) {
        if (eventCode == 1) {
            EventBuilder.create("ring_cate_more_page", "", "ring_cate_more_page_view_page", "铃声分类页浏览").sendPageStart();
        } else if (eventCode == 2) {
            EventBuilder.create("ring_cate_more_page", "", "ring_cate_more_page_view_page", "铃声分类页浏览").sendPageEnd();
        }
    }

    /**
     * 1 sends sendPageStart and any other value sends sendPageEnd; the event key contains a space
     * and is sent as written.
     */
    public static void trackCallingView(int eventCode) {
        if (eventCode == 1) {
            EventBuilder.create("calling_page", "", "calling_page _view_page", "来电页面浏览").sendPageStart();
        } else {
            EventBuilder.create("calling_page", "", "calling_page _view_page", "来电页面浏览").sendPageEnd();
        }
    }

    /**
     * 1 starts and 2 ends the category video list view; other values send nothing.
     */
    public static void trackTagVideoListView(int value) {
        if (value == 1) {
            EventBuilder.create("more_cate_video_list_page", "", "tag_video_list_page_view_page", "分类视频列表页面浏览").sendPageStart();
        } else if (value == 2) {
            EventBuilder.create("more_cate_video_list_page", "", "tag_video_list_page_view_page", "分类视频列表页面浏览").sendPageEnd();
        }
    }

    /**
     * The same event and fields as trackPopularRingPlayAlt2, including content_position_id put
     * twice.
     */
    public static void trackPopularRingPlayAlt(String contentPositionId, String contentId, String contentTitle, String contentCateId, String contentCateName) {
        EventBuilder.create("ring_list_page", "", "popular_recommend_ring_play_click", "人气推荐\"铃声\"播放点击").put("content_position_id", contentPositionId).put("content_id", contentId).put("content_title", contentTitle).put("content_position_id", contentPositionId).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).sendClick();
    }

    /**
     * The same as trackPopularRingPlayAlt, so either one sends the identical event.
     */
    public static void trackPopularRingPlayAlt2(String contentPositionId, String contentId, String contentTitle, String contentCateId, String contentCateName) {
        EventBuilder.create("ring_list_page", "", "popular_recommend_ring_play_click", "人气推荐\"铃声\"播放点击").put("content_position_id", contentPositionId).put("content_id", contentId).put("content_title", contentTitle).put("content_position_id", contentPositionId).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).sendClick();
    }

    /**
     * The four parameters fill id, title, category id and category name in order.
     */
    public static void trackRingSetDefaultAlt(String contentId, String contentTitle, String contentCateId, String contentCateName) {
        EventBuilder.create("ring_list_page", "", "set_default_ring_click", "\"铃声\"设为默认铃声点击").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).sendClick();
    }

    /**
     * Sends the for-TA key as spelled here, which differs from the key sent by trackRingSetForTa.
     */
    public static void trackRingSetForTaAlt(String contentId, String contentTitle, String contentCateId, String contentCateName) {
        EventBuilder.create("ring_list_page", "", "sht_for_ta_click", "\"铃声\"设铃声给TA点击").put("content_id", contentId).put("content_title", contentTitle).put("content_cate_id", contentCateId).put("content_cate_name", contentCateName).sendClick();
    }

    /**
     * Back click on ring_list_page carrying the category id and name.
     */
    public static void trackRingListBack(String id, String contentTitle) {
        EventBuilder.create("ring_list_page", "", "ring_list_page_back_click", "铃声分类返回点击").put("content_cate_id", id).put("content_cate_name", contentTitle).sendClick();
    }

    /**
     * 1 starts and 2 ends the ring topic list view; both carry the category id and name, and other
     * values send nothing.
     */
    public static void trackRingTopicListView(int value, String contentIdTitle, String contentTitle) {
        if (value == 1) {
            EventBuilder.create("ring_topic_list_page", "", "ring_topic_list_page_view_page", "铃声列表页浏览").put("content_cate_id", contentIdTitle).put("content_cate_name", contentTitle).sendPageStart();
        } else if (value == 2) {
            EventBuilder.create("ring_topic_list_page", "", "ring_topic_list_page_view_page", "铃声列表页浏览").put("content_cate_id", contentIdTitle).put("content_cate_name", contentTitle).sendPageEnd();
        }
    }

    /**
     * Back click on the repair-tool page with no fields.
     */
    public static void trackRepairToolBack() {
        EventBuilder.create("mine_repair_tool_page", "", "repair_tool_back_click", "“修复工具”返回按钮点击").sendClick();
    }

    /**
     * Each repair-tool option method sends one click on mine_repair_tool_page, with the caller's
     * type under option_type.
     */
    public static void trackReplaceCallerClick(String type) {
        EventBuilder.create("mine_repair_tool_page", "", "replace_caller_page_click", "“替换来电页面”按钮点击").put("option_type", type).sendClick();
    }

    /**
     * Option click for showing the call video; type goes under option_type.
     */
    public static void trackShowCallVideoClick(String type) {
        EventBuilder.create("mine_repair_tool_page", "", "show_pearl_speechless_click", "展示来电视频").put("option_type", type).sendClick();
    }

    /**
     * The event key is sent exactly as spelled here, with type under option_type.
     */
    public static void trackModifyRingClick(String type) {
        EventBuilder.create("mine_repair_tool_page", "", "modify_ring_cilck", "修改手机来电铃声").put("option_type", type).sendClick();
    }

    /**
     * Option click for keeping the call show starting normally.
     */
    public static void trackKeepCallShowClick(String type) {
        EventBuilder.create("mine_repair_tool_page", "", "keep_call_show_startup_click", "保持来电秀正常启动").put("option_type", type).sendClick();
    }

    /**
     * Option click for reading notifications during a call.
     */
    public static void trackReadCallerNotifClick(String type) {
        EventBuilder.create("mine_repair_tool_page", "", "read_caller_notification_click", "读取来电时的通知").put("option_type", type).sendClick();
    }

    /**
     * Option click for opening screens from the background.
     */
    public static void trackBgStartActivityClick(String type) {
        EventBuilder.create("mine_repair_tool_page", "", "bg_start_activity", "后台开启界面").put("option_type", type).sendClick();
    }

    /**
     * 1 starts and 2 ends the repair-tool page view; other values send nothing.
     */
    public static void trackRepairToolView(int value) {
        if (value == 1) {
            EventBuilder.create("mine_repair_tool_page", "", "mine_repair_tool_page_view_page", "工具修复页面浏览").sendPageStart();
        } else if (value == 2) {
            EventBuilder.create("mine_repair_tool_page", "", "mine_repair_tool_page_view_page", "工具修复页面浏览").sendPageEnd();
        }
    }

    /**
     * The caller supplies the page key, event key and description, and the second key is empty.
     * categoryId fills content_type, categoryName content_id, id content_title, authorityId
     * content_cate_id and mineTitle content_cate_name.
     */
    public static void trackGenericEvent(String typeId, String chooser, String authorityTitle, String categoryId, String categoryName, String id, String authorityId, String mineTitle) {
        EventBuilder.create(typeId, "", chooser, authorityTitle).put("content_type", categoryId).put("content_id", categoryName).put("content_title", id).put("content_cate_id", authorityId).put("content_cate_name", mineTitle).sendClick();
    }

    /**
     * Maps type to a detail page and reports a set-up result. set_up_result is the same fixed
     * string in every branch. Types 0 to 5 and 7 are handled; 6 and any other value send nothing.
     */
    public static void trackSetCallShowResult(int type) {
        if (type == 3) {
            EventBuilder.create("small_video_detail_page", "small_video_page", "set_up_call_show_result", "来电秀设置成功或失败事件上报").put("set_up_result", "成功").sendShow();
        } else if (type == 0) {
            EventBuilder.create("explore_video_detail_page", "explore_page", "set_up_call_show_result", "来电秀设置成功或失败事件上报").put("set_up_result", "成功").sendShow();
        } else if (type == 2) {
            EventBuilder.create("wall_paper_video_detail_page", "wallpaper_video_list_page", "set_up_call_show_result", "来电秀设置成功或失败事件上报").put("set_up_result", "成功").sendShow();
        } else if (type == 4) {
            EventBuilder.create("more_cate_tag_video_detail_page", "more_cate_video_list_page", "set_up_call_show_result", "来电秀设置成功或失败事件上报").put("set_up_result", "成功").sendShow();
        } else if (type == 5) {
            EventBuilder.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "set_up_call_show_result", "来电秀设置成功或失败事件上报").put("set_up_result", "成功").sendShow();
        } else if (type == 1) {
            EventBuilder.create("call_video_detail_page", "", "set_up_call_show_result", "来电秀设置成功或失败事件上报").put("set_up_result", "成功").sendShow();
        } else if (type == 7) {
            EventBuilder.create("custom_caller_show_detail_page", "", "set_up_call_show_result", "来电秀设置成功或失败事件上报").put("set_up_result", "成功").sendShow();
        }
    }

    /**
     * 1 starts and any other value ends the ring setup completed page view.
     */
    public static void trackRingSetupCompletedView(int eventType) {
        if (eventType == 1) {
            EventBuilder.create("ring_setup_completed_page", "", "ring_setup_completed_page_view_page", "铃声设置成功页面浏览").sendPageStart();
        } else {
            EventBuilder.create("ring_setup_completed_page", "", "ring_setup_completed_page_view_page", "铃声设置成功页面浏览").sendPageEnd();
        }
    }

    /**
     * 1 starts and 2 ends the call setup completed page view; other values send nothing.
     */
    public static void trackCallSetupCompletedView(int eventType) {
        if (eventType == 1) {
            EventBuilder.create("call_Setup_completed_page", "", "call_Setup_completed_page_view_page", "来电设置成功页面浏览").sendPageStart();
        } else if (eventType == 2) {
            EventBuilder.create("call_Setup_completed_page", "", "call_Setup_completed_page_view_page", "来电设置成功页面浏览").sendPageEnd();
        }
    }

    /**
     * 1 starts and 2 ends the start page view.
     */
    public static void trackStartPageView(int type) {
        if (type == 1) {
            EventBuilder.create("start_page", "", "start_page_view_page", "启动页浏览").sendPageStart();
        } else if (type == 2) {
            EventBuilder.create("start_page", "", "start_page_view_page", "启动页浏览").sendPageEnd();
        }
    }

    /**
     * 1 starts and 2 ends the home page view; other values send nothing.
     */
    public static void trackHomePageView(int i) {
        if (i == 1) {
            EventBuilder.create("home_page", "", "home_page_view_page", "首页浏览").sendPageStart();
        } else if (i == 2) {
            EventBuilder.create("home_page", "", "home_page_view_page", "首页浏览").sendPageEnd();
        }
    }

    /**
     * The caller chooses the event key and description on start_page; idTitle goes under
     * option_type.
     */
    public static void trackStartPageOption(String titleType, String title, String idTitle) {
        EventBuilder.create("start_page", "", titleType, title).put("option_type", idTitle).sendClick();
    }

    /**
     * The same pattern on call_video_detail_page: startTitle is the event key and startId the
     * description.
     */
    public static void trackCallDetailOption(String startTitle, String startId, String callDetail) {
        EventBuilder.create("call_video_detail_page", "", startTitle, startId).put("option_type", callDetail).sendClick();
    }

    /**
     * Ad click with only ad_id and agency; no position or title is put.
     */
    public static void trackMoreCateAdClick() {
        EventBuilder.create("more_cate_cate_video_detail_page", "", "ad_click", "广告点击").put("ad_id", "YOUR_AD_ID_1").put("ad_agency", "穿山甲").sendClick();
    }

    /**
     * Recommend-page ad click with a fixed ad id and agency only.
     */
    public static void trackRecommendAdClickPlain() {
        EventBuilder.create("recommend_page", "", "ad_click", "广告点击").put("ad_id", "YOUR_AD_ID_5").put("ad_agency", "穿山甲").sendClick();
    }

    /**
     * Picks the page from the tab code and sends only ad_id and agency. Any code other than 1 to 5
     * reports on the home sub-category list with a fresh randomAdId.
     */
    public static void trackAdClickByTab(int typesTmp) {
        if (typesTmp == 4) {
            EventBuilder.create("more_cate_cate_video_detail_page", "", "ad_click", "广告点击").put("ad_id", "YOUR_AD_ID_1").put("ad_agency", "穿山甲").sendClick();
        } else if (typesTmp == 5) {
            EventBuilder.create("more_cate_video_list_page", "", "ad_click", "广告点击").put("ad_id", "YOUR_AD_ID_1").put("ad_agency", "穿山甲").sendClick();
        } else if (typesTmp == 3) {
            EventBuilder.create("small_video_detail_page", "", "ad_click", "广告点击").put("ad_id", "YOUR_AD_ID_1").put("ad_agency", "穿山甲").sendClick();
        } else if (typesTmp == 1) {
            EventBuilder.create("call_video_detail_page", "", "ad_click", "广告点击").put("ad_id", "YOUR_AD_ID_1").put("ad_agency", "穿山甲").sendClick();
        } else if (typesTmp == 2) {
            EventBuilder.create("wall_paper_video_detail_page", "", "ad_click", "广告点击").put("ad_id", "YOUR_AD_ID_1").put("ad_agency", "穿山甲").sendClick();
        } else {
            EventBuilder.create("home_sub_cate_video_list_page", "", "ad_click", "广告点击").put("ad_id", randomAdId()).put("ad_agency", "穿山甲").sendClick();
        }
    }

    /**
     * The exposure counterpart of trackAdClickByTab; its fallback uses a list-specific event key
     * instead of ad_show.
     */
    public static void trackAdShowByTab(int typesTmp) {
        if (typesTmp == 4) {
            EventBuilder.create("more_cate_cate_video_detail_page", "", "ad_show", "广告展示曝光").put("ad_id", "YOUR_AD_ID_1").put("ad_agency", "穿山甲").sendShow();
        } else if (typesTmp == 5) {
            EventBuilder.create("more_cate_video_list_page", "", "ad_show", "广告展示曝光").put("ad_id", "YOUR_AD_ID_1").put("ad_agency", "穿山甲").sendShow();
        } else if (typesTmp == 3) {
            EventBuilder.create("small_video_detail_page", "", "ad_show", "广告展示曝光").put("ad_id", "YOUR_AD_ID_1").put("ad_agency", "穿山甲").sendShow();
        } else if (typesTmp == 2) {
            EventBuilder.create("wall_paper_video_detail_page", "", "ad_show", "广告展示曝光").put("ad_id", "YOUR_AD_ID_1").put("ad_agency", "穿山甲").sendShow();
        } else if (typesTmp == 1) {
            EventBuilder.create("call_video_detail_page", "", "ad_show", "广告展示曝光").put("ad_id", "YOUR_AD_ID_1").put("ad_agency", "穿山甲").sendShow();
        } else {
            EventBuilder.create("home_sub_cate_video_list_page", "", "home_sub_cate_video_list_ad_show", "广告展示曝光").put("ad_id", randomAdId()).put("ad_agency", "穿山甲").sendShow();
        }
    }

    /**
     * contentId is the page key. dataId fills ad_id, ad_position_id is empty and dataTitle fills
     * ad_title.
     */
    public static void trackAdShowWithId(String contentId, String dataId, String dataTitle) {
        EventBuilder.create(contentId, "", "ad_show", "广告展示曝光").put("ad_id", dataId).put("ad_title", dataTitle).put("ad_position_id", "").put("ad_agency", "穿山甲").sendShow();
    }

    /**
     * The click counterpart of trackAdShowWithId, with pageId as the page key.
     */
    public static void trackAdClickWithId(String pageId, String dataId, String dataTitle) {
        EventBuilder.create(pageId, "", "ad_click", "广告点击").put("ad_id", dataId).put("ad_title", dataTitle).put("ad_position_id", "").put("ad_agency", "穿山甲").sendClick();
    }

    /**
     * Exposure on the more-category detail page with a fixed ad id and agency.
     */
    public static void trackMoreCateAdShow() {
        EventBuilder.create("more_cate_cate_video_detail_page", "", "ad_show", "广告展示曝光").put("ad_id", "YOUR_AD_ID_1").put("ad_agency", "穿山甲").sendShow();
    }

    /**
     * Recommend-page ad exposure with no ad fields at all.
     */
    public static void trackRecommendAdShowPlain() {
        EventBuilder.create("recommend_page", "", "ad_show", "广告展示曝光").sendShow();
    }

    /**
     * Recommend-page ad click with no ad fields.
     */
    public static void trackRecommendAdClickPlain2() {
        EventBuilder.create("recommend_page", "", "ad_click", "广告点击").sendClick();
    }

    /**
     * Exposure with a fixed ad id and an agency label written differently from the one in
     * trackRecommendAdShow.
     */
    public static void trackRecommendAdShowId() {
        EventBuilder.create("recommend_page", "", "ad_show", "广告展示曝光").put("ad_id", "YOUR_AD_ID_6").put("ad_agency", "优量惠").sendShow();
    }


    /**
     * Passes the four strings straight to create in the same order and sends a click with no
     * fields.
     */
    public static void trackRawEvent(String signal, String intent, String type, String id) {
        EventBuilder.create(signal, intent, type, id).sendClick();
    }

    /**
     * Same as trackRawEvent but copies every map entry as a field first.
     */
    public static void trackEventWithParams(String intent, String type, String action, String id, Map<String, String> signal) {
        EventBuilder mEventBuilder = EventBuilder.create(intent, type, action, id);
        // A null map skips the copy, so the click is sent with no extra fields; entries are put in
        // the map's iteration order.
        if (signal != null) {
            for (Map.Entry<String, String> entry : signal.entrySet()) {
                mEventBuilder.put(entry.getKey(), entry.getValue());
            }
        }
        // The click is sent after all entries are put, so every map field is part of the event.
        mEventBuilder.sendClick();
    }

    /**
     * Pass-through of the four create arguments, sent as a page view.
     */
    public static void trackEventAndSend(String extractorTag, String broadcastTag, String extractorClass, String broadcastClass) {
        EventBuilder.create(extractorTag, broadcastTag, extractorClass, broadcastClass).sendViewPage();
    }

    /**
     * Pass-through of the four create arguments, sent as an exposure.
     */
    public static void trackEventSend(String extractorTag, String broadcastTag, String extractorClass, String broadcastClass) {
        EventBuilder.create(extractorTag, broadcastTag, extractorClass, broadcastClass).sendShow();
    }

    /**
     * Map-driven variant that ends in sendShow instead of sendClick.
     */
    public static void trackEventWithParamsSend(String extractorTag, String broadcastTag, String extractorClass, String broadcastClass, Map<String, String> signal) {
        EventBuilder mEventBuilder = EventBuilder.create(extractorTag, broadcastTag, extractorClass, broadcastClass);
        // A null map sends the exposure with no extra fields; otherwise each entry is put in the
        // map's iteration order.
        if (signal != null) {
            for (Map.Entry<String, String> entry : signal.entrySet()) {
                mEventBuilder.put(entry.getKey(), entry.getValue());
            }
        }
        mEventBuilder.sendShow();
    }

    public static void trackNoopEvent(String dataSource, String expectedExtractor, String extractorClass, String broadcastClass, String intent) {
    }

    public static void trackNoopEventAlt(String dataSource, String expectedExtractor, String extractorClass, String broadcastClass, String intent) {
    }
}
