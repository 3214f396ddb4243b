/*
 * Holds one int in data; it reads 0 when never assigned.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

/**
 * 描述：我的收藏数量
 */
public class MyFavoriteNumberBean extends BaseEntity {
    public int data;
}
