/*
 * Turns a raw JSON response into an entity of entityClass with Gson and routes it by its code
 * field. Malformed JSON, a null parse result and onError all end in onParseFailed. Code "200" goes
 * to onSuccess, "1004" is dropped without any callback, and every other code passes the entity's
 * message to onFailure.
 */
package com.quatatec.zuilaidian.base;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public abstract class BaseResponseCallback<T extends BaseEntity> implements ResponseListener{

    private boolean loaded;
    private Fragment fragment;
    private AppCompatActivity activity;
    private Class<? extends BaseEntity> entityClass;

    public BaseResponseCallback(Class<? extends BaseEntity> entityClass) {
        this.entityClass=entityClass;
    }

    @Override
    public void onResponse(String response) {

        T entity = null;

        Gson gson = new Gson();
        try {
            // The cast to T is unchecked, so entityClass must match the subclass's T, or the
            // mismatch appears later where the entity is used.
            entity = (T) gson.fromJson(response, entityClass);
        } catch (JsonSyntaxException ignored) {
        }

        if (entity == null) {
            onParseFailed();
            return;
        }

        if ("200".equals(entity.code)) {
            onSuccess(entity);
        } else{
            if (!"1004".equals(entity.code)){
                onFailure(entity.message);
            }

        }

    }

    @Override
    public void onError() {
        onParseFailed();
    }


    public abstract void onSuccess(T entity);
    public abstract void onParseFailed();
    public abstract void onFailure(String message);
}
