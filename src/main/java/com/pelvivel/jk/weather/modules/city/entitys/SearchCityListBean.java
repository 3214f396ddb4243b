package com.pelvivel.jk.weather.modules.city.entitys;

import java.util.List;

/** The server's answer to a city search: the cities found. */
public class SearchCityListBean {
    public List<SearchCityResponseEntity> list;
}
