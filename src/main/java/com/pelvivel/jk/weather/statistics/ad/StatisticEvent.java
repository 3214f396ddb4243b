package com.pelvivel.jk.weather.statistics.ad;

import com.quatatec.statistic.AdStatisticUtil;

/** An ad's report bean (ad_type and the rest), as the ad views keep it. */
public class StatisticEvent extends AdStatisticUtil.ParameterDataBean {
}
