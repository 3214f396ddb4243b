package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.base.MvpView;

import javax.inject.Inject;

/**
 * Presenter of the contact screens; the contacts themselves come from ContactsLoader.
 */
public class ContactsPresenter extends BasePresenter<MvpView, BaseModel> {

    @Inject
    public ContactsPresenter() {
    }
}
