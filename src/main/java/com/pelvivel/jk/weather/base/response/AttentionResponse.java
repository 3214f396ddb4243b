package com.pelvivel.jk.weather.base.response;

/** The followed cities' weather of today, encrypted (a JSON list of AttentionEntity once decrypted). */
public class AttentionResponse {
    public String today;
}
