package com.quatatec.asmhelp.bean;

import java.io.Serializable;

/**
 * The system page a fix opens. uriData and extra are "first&second" pairs
 * ("package&com.example" is package:com.example).
 */
public class ASIntentBean implements Serializable {

    public String uriData;
    public String uriDataFull;
    public String extra;
    public String actionName;
    public String componenPkg;
    public String componenCls;
    public String category;

    public String getUriData() {
        return uriData;
    }

    public String getUriDataFull() {
        return uriDataFull;
    }

    public String getExtra() {
        return extra;
    }

    public String getActionName() {
        return actionName;
    }

    public String getComponenPkg() {
        return componenPkg;
    }

    public String getComponenCls() {
        return componenCls;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return "ASIntentBean{action=" + actionName + ", uri=" + (uriDataFull != null ? uriDataFull : uriData)
                + ", component=" + componenPkg + "/" + componenCls + "}";
    }
}
