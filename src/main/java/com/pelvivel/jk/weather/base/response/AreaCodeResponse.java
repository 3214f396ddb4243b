package com.pelvivel.jk.weather.base.response;

/** The area code of a position (decrypted payload of WeatherService.getAreaCode). */
public class AreaCodeResponse {
    public String areaCode;
    public String parentAreaCode;
}
