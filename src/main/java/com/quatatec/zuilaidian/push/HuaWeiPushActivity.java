/*
 * Receives a notification-open intent whose data URI string is a JSON object, starts the main
 * screen (or the splash screen when CallManager tracks no main screen) with the video number and
 * type tags, records a click event, reports the open to JPush and finishes. The outer JSON holds
 * the message id, the ROM type and a nested extras string, and the extras are parsed a second time
 * for the launch fields. Two try blocks keep failures apart: a bad extras string skips the launch
 * and the click event but still reports the open.
 */
package com.quatatec.zuilaidian.push;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.SplashActivity;
import com.quatatec.zuilaidian.utils.JsonUtils;
import com.quatatec.zuilaidian.utils.callhelper.CallManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class HuaWeiPushActivity extends AppCompatActivity {


    /**
     * Keys of the outer JSON carried in the intent data; the "n_extras" value is itself a JSON
     * string holding the app's own fields.
     */
    private static final String MSG_ID_KEY = "msg_id";
    private static final String ROM_TYPE_KEY = "rom_type";
    private static final String EXTRAS_KEY = "n_extras";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hua_wei_push);
        if (getIntent().getData() == null) {
            // This return and the next one come before finish() at the end, so the activity is not
            // finished on these paths.
            return;
        }
        String data = getIntent().getData().toString();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject intentJson = new JSONObject(data);
            String message = intentJson.optString(EXTRAS_KEY);
            String msgId = intentJson.optString(MSG_ID_KEY);
            // optInt gives 0 when the key is absent, and the value is narrowed to the byte that
            // reportNotificationOpened takes.
            byte romType = (byte) intentJson.optInt(ROM_TYPE_KEY);

            Intent intent = null;
            if (CallManager.getInstance().hasActivity(MainActivity.class)) {
                //说明有主页面，直接启动
                intent = new Intent(this, MainActivity.class);
            } else {
                //否则启动一个splash页面，打开主页面
                intent = new Intent(this, SplashActivity.class);
            }


            try {
                // A non-JSON extras string throws here and is caught below, so the open is still
                // reported to JPush.
                JSONObject extraJson = new JSONObject(message);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("source", "push");
                // optString returns an empty string rather than null for a missing field, so every
                // extra put here is a string.
                intent.putExtra("bean", extraJson.optString("videoNumber"));
                intent.putExtra("beantype", extraJson.optString("videoTypeTags"));

                // getExtras() is not null here because the putExtra calls above have already run.
                System.out.println("jdoe:HuaWeiPushActivity intent ===>" + intent.getExtras().toString());
                startActivity(intent);


                //上报数据
                Date date = new Date();
                // The day, formatted as yyyy-MM-dd, is what goes into the report's push_id slot
                // below.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String categoryNumber = extraJson.optString("videoTypeTags");
                String pageId = "";
                // With several comma-separated tags, any tag text containing the character '1'
                // maps to the call page ("1,2" and "2,10" both do, "2,3" does not); with one tag
                // only exactly "2" maps to the wallpaper page, so "3" gives the call page. Empty
                // tags leave pageId empty.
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
                PushClickReporter.reportPushClick("", sdf.format(date), extraJson.optString("pushTitle"), extraJson.optString("categoryNumber"), pageId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 上报华为消息展示点击结果
            JPushInterface.reportNotificationOpened(this, msgId, romType);
            System.out.println("jdoe:HuaWeiPushActivity Data===>" + message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after success or after a caught failure in either try block.
        finish();
    }

    /**
     * parse data
     *
     * @param dataString
     * @return PushBean
     */
    public PushBean parsePushBean(String dataString) {
        // Returns null for null or empty input; otherwise returns whatever JsonUtils.fromJson
        // yields for PushBean.
        if (!TextUtils.isEmpty(dataString)) {
            return JsonUtils.fromJson(dataString, PushBean.class);
        }
        return null;
    }


}
