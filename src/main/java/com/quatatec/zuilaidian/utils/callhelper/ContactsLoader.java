package com.quatatec.zuilaidian.utils.callhelper;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the phone's contacts off the main thread, each with the show saved for it, and keeps the
 * last list; the callback (may be null, for a preload) gets it on the main thread.
 */
public final class ContactsLoader {

    private static final ContactsLoader INSTANCE = new ContactsLoader();
    private volatile List<ConstactsBean> contacts = Collections.emptyList();

    public static ContactsLoader getInstance() {
        return INSTANCE;
    }

    public List<ConstactsBean> getContacts() {
        return contacts;
    }

    public void loadContacts(Activity activity, ContactsCallback callback) {
        Observable.fromCallable(() -> query(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    contacts = list;
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                }, error -> {
                    if (callback != null) {
                        callback.onError(error.getMessage());
                    }
                });
    }

    private static List<ConstactsBean> query(Activity activity) {
        List<ConstactsBean> saved = new CallSettings().getContacts();
        List<ConstactsBean> list = new ArrayList<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = activity.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ConstactsBean contact = new ConstactsBean();
                contact.contactId = cursor.getString(0);
                contact.contactName = cursor.getString(1);
                contact.contactPhone = cursor.getString(2);
                int index = saved.indexOf(contact);
                list.add(index >= 0 ? saved.get(index) : contact);
            }
        }
        return list;
    }
}
