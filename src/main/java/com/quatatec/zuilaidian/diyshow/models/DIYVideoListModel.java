/*
 * Model for the video list screen, holding the activity and an injected ApiService; the ApiService
 * field is filled only after construction, by the members injector.
 */
package com.quatatec.zuilaidian.diyshow.models;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;

import javax.inject.Inject;

public class DIYVideoListModel extends BaseModel {
    private final RxAppCompatActivity activity;
    @Inject
    ApiService dataManager;
    @Inject
    public DIYVideoListModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }


}
