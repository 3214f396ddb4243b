/*
 * Handles the push library's receiver callbacks: each one logs and posts a PushEvent on the
 * default EventBus with a type string and the raw payload. A notification click also builds a
 * PushBean from the message, starts the main or splash screen with its video number and type tags,
 * and records a click event using the same tag-to-page mapping as HuaWeiPushActivity. A command
 * result of type 2021 with code 400 calls GeekPush.register() again.
 */
package com.quatatec.zuilaidian.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelvivel.push.GeekPush;
import com.pelvivel.push.entity.PushCommand;
import com.pelvivel.push.entity.PushMsg;
import com.pelvivel.push.log.LogUtils;
import com.pelvivel.push.receiver.BasePushReceiver;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.SplashActivity;
import com.quatatec.zuilaidian.utils.JsonUtils;
import com.quatatec.zuilaidian.utils.callhelper.CallManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public class MsgReceiver extends BasePushReceiver {
    private static final String TAG = "pushLog " + MsgReceiver.class.getSimpleName();

    /**
     * A String.format pattern that wraps a value in dashes, e.g. "abc" becomes
     * "-------abc-------".
     */
    public static final String SEPARATOR_FORMAT = "-------%s-------";

    @Override
    public void onReceiveNotificationClick(Context context, PushMsg pushMsg) {
        LogUtils.i(TAG, "onReceiveNotificationClick: " + pushMsg.toString());
        // Posted before any navigation, so subscribers get the click even if the launch below
        // throws.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PushEvent("NotificationClick", pushMsg));
        Intent homeIntent = null;
        //啟動主activity，如果不存在，則啟動splash，然後啟動main
        PushBean pushBean = extractBean(pushMsg);
        // An empty bean stands in when nothing could be extracted, so the getters below return
        // null instead of failing on a null bean.
        if (pushBean == null) pushBean = new PushBean();
        if (CallManager.getInstance().hasActivity(MainActivity.class)) {
            homeIntent = new Intent(context, MainActivity.class);
        } else {
            //否则启动一个splash页面，打开主页面
            homeIntent = new Intent(context, SplashActivity.class);
        }
        //上报数据
        try {
            // Flag, extras, launch and report share one try block, so a failure in startActivity
            // also skips the click report.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.putExtra("source", "push");
            homeIntent.putExtra("bean", pushBean.getVideoNumber());
            homeIntent.putExtra("beantype", pushBean.getVideoTypeTags());
            context.startActivity(homeIntent);
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String categoryNumber = pushBean.getVideoTypeTags();
            String pageId = "";
            // Same mapping as in HuaWeiPushActivity: tags "1,2" give the call page, "2,3" the
            // wallpaper page, a single "2" the wallpaper page, any other single tag the call page,
            // and null or empty tags an empty pageId.
            if (!TextUtils.isEmpty(categoryNumber)) {
                String[] categoryNumbers = categoryNumber.split(",");
                if (categoryNumbers.length > 1) {
                    if (categoryNumber.contains("1")) {
                        pageId = "call_video_detail_page";
                    } else {
                        pageId = "wall_paper_video_detail_page";
                    }
                } else {
                    if (categoryNumbers[0].equals("2")) {
                        pageId = "wall_paper_video_detail_page";
                    } else {
                        pageId = "call_video_detail_page";
                    }
                }
            }
            //埋点
            PushClickReporter.reportPushClick("", sdf.format(date), pushBean.getPushTitle(), pushBean.getCategoryNumber(), pageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try block; getExtras() is not null because the extras were added before
        // startActivity, the step that could throw.
        System.out.println("jdoe:click ==>" + homeIntent.getExtras().toString());
    }

    @Override
    public void onReceiveMessage(Context context, PushMsg pushMsg) {
        LogUtils.i(TAG, "onReceiveMessage: " + pushMsg.toString());
        org.greenrobot.eventbus.EventBus.getDefault().post(new PushEvent("ReceiveMessage", pushMsg));

    }

    @Override
    public void onCommandResult(Context context, PushCommand pushCommand) {
        LogUtils.i(TAG, "onCommandResult: " + pushCommand.toString());
        // Only type 2021 with result 400 re-registers; the CommandResult event is posted for every
        // command either way.
        if(pushCommand.getType() ==2021){
            if (pushCommand.getResultCode() == 400) {
                GeekPush.register();
            }
        }


        org.greenrobot.eventbus.EventBus.getDefault().post(new PushEvent("CommandResult", pushCommand));
    }


    /**
     * extract PushBean
     *
     * @param pushMsg
     * @return
     */
    public PushBean extractBean(PushMsg pushMsg) {
        PushBean pushBean = null;
        if (!TextUtils.isEmpty(pushMsg.getExtraMsg())) {
            pushBean = JsonUtils.fromJson(pushMsg.getExtraMsg(), PushBean.class);
        }
        if (pushBean == null) {
            if (pushMsg.getKeyValue() == null) {
                return pushBean;
            }
            pushBean = new PushBean();
            Map<String, String> extra = pushMsg.getKeyValue();
            if (extra == null) return pushBean;
            Set<String> keys = extra.keySet();
            if (keys == null || keys.isEmpty()) {
                return pushBean;
            }
            // Each recognised key sets one field; any other key is only logged.
            for (String key : keys) {
                LogUtils.d("meta data key:" + key);
                if (key.equals("pushTitle")) {
                    pushBean.setPushTitle(extra.get(key));
                }
                if (key.equals("pushContent")) {
                    pushBean.setPushContent(extra.get(key));
                }
                if (key.equals("videoCover")) {
                    pushBean.setVideoCover(extra.get(key));
                }
                if (key.equals("videoNumber")) {
                    pushBean.setVideoNumber(extra.get(key));
                }
                if (key.equals("videoTypeTags")) {
                    pushBean.setVideoTypeTags(extra.get(key));
                }
            }
        }
        return pushBean;
    }
}
