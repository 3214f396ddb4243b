// Stand-in for the maker's calendar module com.xiaoniuhy.calendar (no file of it in the first commit).
package com.xiaoniuhy.calendar.data.bean;

/** A day's traditional festival and solar term. */
public class FestivalBean {
    private String chuantong;
    private String solarTerm24;

    public String getChuantong() {
        return chuantong;
    }

    public String getSolarTerm24() {
        return solarTerm24;
    }
}
