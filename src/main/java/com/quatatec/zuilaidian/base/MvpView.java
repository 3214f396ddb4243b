package com.quatatec.zuilaidian.base;

/**
 * A screen a presenter reports to.
 */
public interface MvpView {
}
