/*
 * Keeps data as an untyped Gson JsonObject, read by key lookup.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.google.gson.JsonObject;
import com.quatatec.zuilaidian.base.BaseEntity;

public class DictionaryItemBean extends BaseEntity {
    public JsonObject data;
}
