package com.quatatec.asmhelp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One permission fix: its type (1 overlay, 2 auto start, 3 write settings, 4 app details,
 * 5 notifications), whether it is allowed, the system page to open and the steps to click there.
 */
public class ASBase implements Serializable {

    public int type_id;
    public boolean isAllow;
    public ASIntentBean intent;
    public List<ASStepBean> step;
}
