/*
 * Holds one followed city together with the day's weather for it. Flags are ints where 1 means
 * set; isPositionCity and isDefaultCity read them as booleans. Sorting puts the located city
 * first, then the default city, then the rest by sortIndex ascending. Equality and hash use only
 * areaCode, so a hash set keeps one entity per area code whatever its other fields hold.
 */
package com.pelvivel.jk.weather.modules.home.entitys;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A followed city, a row of the attention_city table (AttentionCityHelper), with the day's weather
 * the home screen shows for it. Sorted position city first, then the default city, then in the
 * order the cities were followed. Two entities of the same area code are equal.
 */
public class AttentionCityEntity implements Serializable, Comparable<AttentionCityEntity> {
    /**
     * The only key for equals and hashCode; two entities that both have a null code also count as
     * equal.
     */
    private String areaCode;
    private String parentAreaCode;
    private String cityName;
    private String city;
    private String district;
    private String detailAddress;
    /** 1: the located city */
    private int isPosition;
    /** 1: the default city */
    private int isDefault;
    /** 1: the user made it the default city */
    private int defaultCityFrom;
    /** 0: added by location, 1: added by the user */
    private int insertFrom;
    private int cityType;
    private boolean reset;
    /**
     * Both date fields are plain strings; nothing here parses or checks their format.
     */
    private String weatherDate;
    private String weatherInfoYYYYMMDD;
    private String skyCondition;
    /**
     * Temperatures are kept as text; no unit or number check is made here.
     */
    private String highestTemperature;
    private String lowestTemperature;
    private String sunRiseTime;
    private String sunSetTime;
    /** the order the city was followed in (row id) */
    private long sortIndex;

    public String getAreaCode() { return areaCode; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public String getParentAreaCode() { return parentAreaCode; }
    public void setParentAreaCode(String parentAreaCode) { this.parentAreaCode = parentAreaCode; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getDetailAddress() { return detailAddress; }
    public void setDetailAddress(String detailAddress) { this.detailAddress = detailAddress; }
    public int getIsPosition() { return isPosition; }
    public void setIsPosition(int isPosition) { this.isPosition = isPosition; }
    public int getIsDefault() { return isDefault; }
    public void setIsDefault(int isDefault) { this.isDefault = isDefault; }
    public int getDefaultCityFrom() { return defaultCityFrom; }
    public void setDefaultCityFrom(int defaultCityFrom) { this.defaultCityFrom = defaultCityFrom; }
    public int getInsertFrom() { return insertFrom; }
    public void setInsertFrom(int insertFrom) { this.insertFrom = insertFrom; }
    public int getCityType() { return cityType; }
    public void setCityType(int cityType) { this.cityType = cityType; }
    public boolean isReset() { return reset; }
    public void setReset(boolean reset) { this.reset = reset; }
    public String getWeatherDate() { return weatherDate; }
    public void setWeatherDate(String weatherDate) { this.weatherDate = weatherDate; }
    public String getWeatherInfoYYYYMMDD() { return weatherInfoYYYYMMDD; }
    public void setWeatherInfoYYYYMMDD(String weatherInfoYYYYMMDD) { this.weatherInfoYYYYMMDD = weatherInfoYYYYMMDD; }
    public String getSkyCondition() { return skyCondition; }
    public void setSkyCondition(String skyCondition) { this.skyCondition = skyCondition; }
    public String getHighestTemperature() { return highestTemperature; }
    public void setHighestTemperature(String highestTemperature) { this.highestTemperature = highestTemperature; }
    public String getLowestTemperature() { return lowestTemperature; }
    public void setLowestTemperature(String lowestTemperature) { this.lowestTemperature = lowestTemperature; }
    public String getSunRiseTime() { return sunRiseTime; }
    public void setSunRiseTime(String sunRiseTime) { this.sunRiseTime = sunRiseTime; }
    public String getSunSetTime() { return sunSetTime; }
    public void setSunSetTime(String sunSetTime) { this.sunSetTime = sunSetTime; }
    public long getSortIndex() { return sortIndex; }
    public void setSortIndex(long sortIndex) { this.sortIndex = sortIndex; }

    /**
     * Only the value 1 counts; any other value, such as 2 or -1, reads as false.
     */
    public boolean isPositionCity() {
        return isPosition == 1;
    }

    public boolean isDefaultCity() {
        return isDefault == 1;
    }

    /**
     * Fields are compared in order: located flag, default flag, then sortIndex. The first field
     * that differs decides.
     */
    @Override
    public int compareTo(AttentionCityEntity other) {
        if (isPosition != other.isPosition) {
            // The subtraction is reversed so that 1 sorts before 0. With this city located (1) and
            // the other not (0), 0 - 1 = -1, so this city comes first. For flag values of 0 and 1
            // the difference cannot overflow.
            return other.isPosition - isPosition;
        }
        if (isDefault != other.isDefault) {
            // The same reversal applies to the default flag. Among two cities that are both
            // located, or both not, the default city sorts first.
            return other.isDefault - isDefault;
        }
        // Long.compare keeps the order in which cities were followed, e.g. sortIndex 3 before 7.
        // Casting a long difference to int could flip its sign; Long.compare avoids that.
        return Long.compare(sortIndex, other.sortIndex);
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two nulls as equal, so entities with no area code match each
        // other. Weather values and flags play no part.
        return o instanceof AttentionCityEntity && TextUtils.equals(areaCode, ((AttentionCityEntity) o).areaCode);
    }

    @Override
    public int hashCode() {
        // A null code maps to 0, matching equals, under which all entities without a code are
        // equal.
        return areaCode == null ? 0 : areaCode.hashCode();
    }
}
