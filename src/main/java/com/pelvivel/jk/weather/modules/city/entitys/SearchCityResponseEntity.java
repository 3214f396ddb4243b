package com.pelvivel.jk.weather.modules.city.entitys;

import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

/** A city the server's search (or its hot list) gives: area codes and names. */
public class SearchCityResponseEntity {
    public String areaCode;
    public String parentAreaCode;
    public String province;
    public String city;
    public String district;

    /** "district, city, province" without repeats, as the result list shows it. */
    public String getFullName() {
        StringBuilder name = new StringBuilder(district == null ? "" : district);
        for (String part : new String[]{city, province}) {
            if (part != null && !part.isEmpty() && name.indexOf(part) < 0) {
                name.append(name.length() > 0 ? ", " : "").append(part);
            }
        }
        return name.toString();
    }

    /** The city as a followed city. */
    public AttentionCityEntity toAttentionCity() {
        AttentionCityEntity entity = new AttentionCityEntity();
        entity.setAreaCode(areaCode);
        entity.setParentAreaCode(parentAreaCode);
        entity.setCityName(district == null || district.isEmpty() ? city : district);
        entity.setDistrict(district);
        entity.setCity(city);
        return entity;
    }
}
