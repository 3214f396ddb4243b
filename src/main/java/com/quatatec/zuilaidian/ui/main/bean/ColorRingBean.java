/*
 * Holds a public categoryNumber and type; setType returns this, so calls can be chained after
 * construction.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

public class ColorRingBean extends BaseEntity {
    public String categoryNumber;
    public int type;

    public int getType() {
        return type;
    }

    public ColorRingBean setType(int type) {
        this.type = type;
        return this;
    }
}
