package com.quatatec.zuilaidian.ui.main.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleActivity;
import com.quatatec.zuilaidian.utils.GlideImageLoader;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

/**
 * The signed-in account's profile, opened from the Me tab's profile row: its head picture and
 * nickname as the Me tab shows them (kept in the settings from the server's user info).
 */
@Route(path = "/main/EditUserInfoActivity")
public class EditUserInfoActivity extends SimpleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initViews() {
        CallSettings settings = new CallSettings();
        GlideImageLoader.disPlayHeadImg(this, settings.getHeadImg(), findViewById(R.id.ivHeadImg));
        ((TextView) findViewById(R.id.tvNickName)).setText(settings.getNickName());
    }
}
