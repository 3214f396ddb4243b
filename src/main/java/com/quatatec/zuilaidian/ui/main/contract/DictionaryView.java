package com.quatatec.zuilaidian.ui.main.contract;

import com.quatatec.zuilaidian.base.MvpView;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;

/**
 * Gets the server's dictionary (the app's switches and ad places).
 */
public interface DictionaryView extends MvpView {

    void onDictionaryLoaded(DictionaryBean dictionaryBean);

    void onDictionaryFailed();
}
