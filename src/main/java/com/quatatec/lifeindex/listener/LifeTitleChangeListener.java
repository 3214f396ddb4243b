package com.quatatec.lifeindex.listener;

/** The detail page's title follows the life index it shows. */
public interface LifeTitleChangeListener {
    void onTitleChange(String title);
}
