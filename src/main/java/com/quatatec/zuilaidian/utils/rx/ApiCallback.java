package com.quatatec.zuilaidian.utils.rx;

import com.quatatec.zuilaidian.base.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Sorts a server answer: code "200" goes to onSuccess, any other code to onFailure, and a request
 * that got no answer (no network, a broken body) to onError.
 */
public abstract class ApiCallback<T extends BaseEntity> implements Observer<T> {

    /** A callback that hands a success on, and tells failure of any kind (code or network). */
    public static <T extends BaseEntity> ApiCallback<T> create(Consumer<T> success, Runnable failure) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T entity) {
                try {
                    success.accept(entity);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                failure.run();
            }

            @Override
            public void onError(String errorMessage) {
                failure.run();
            }
        };
    }

    public abstract void onSuccess(T entity);

    public abstract void onFailure(String errorCode, String errorMessage);

    public abstract void onError(String errorMessage);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T entity) {
        if ("200".equals(entity.code)) {
            onSuccess(entity);
        } else {
            onFailure(entity.code, entity.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }
}
