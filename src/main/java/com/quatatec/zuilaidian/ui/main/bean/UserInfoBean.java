package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

import java.io.Serializable;

/**
 * The signed-in account: its token (sent back with each request) and profile.
 */
public class UserInfoBean extends BaseEntity {

    public DataBean data;

    public static class DataBean implements Serializable {
        public String token;
        public String nickName;
        public String avatarAddress;
    }
}
