package com.quatatec.zuilaidian.mvp;

import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.MvpView;

/**
 * A screen that gets a plain server answer: the login screen its login, the me page its account
 * state (code 201 signed out, 202 profile updated, 203 like count in message), the fix screens
 * their fix list. Each keeps the others empty.
 */
public interface BaseView extends MvpView {

    default void onLoginSuccess(BaseEntity entity) {
    }

    default void onUserStateChanged(BaseEntity entity) {
    }

    default void onDataLoaded(BaseEntity entity) {
    }
}
