// Stand-in for the maker's ad-aggregation SDK com.bison.advert, which no registry serves: it
// loads no ad, so its listeners are never called from here.
package com.bison.advert.info;

/** The tracking URLs of one ad response, which the app reports on load and exposure. */
public class XNAdInfo {
    private String[] responUrl;
    private String[] monitorUrl;

    public String[] getResponUrl() {
        return responUrl;
    }

    public String[] getMonitorUrl() {
        return monitorUrl;
    }
}
