package com.quatatec.zuilaidian.base;

import java.io.Serializable;

/**
 * Envelope of every server answer: code "200" is success.
 */
public class BaseEntity implements Serializable {

    public String code;
    public String message;
}
