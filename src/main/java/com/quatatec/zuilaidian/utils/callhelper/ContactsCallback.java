package com.quatatec.zuilaidian.utils.callhelper;

import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;

import java.util.List;

/**
 * The phone's contacts, or why they could not be read.
 */
public interface ContactsCallback {
    void onError(String msg);

    void onSuccess(List<ConstactsBean> contacts);
}
