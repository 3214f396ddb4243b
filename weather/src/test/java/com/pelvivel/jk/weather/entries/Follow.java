/*
 * Makes a city the followed default, for tests that need a current city: it copies the city
 * database into place and then inserts the row through AttentionCityHelper.
 */
package com.pelvivel.jk.weather.entries;

import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import unnamed.DbCopyUtils;

/** The user's followed default city, stored as the app stores it. */
final class Follow {
    static void defaultCity(String areaCode, String name) throws Exception {
        // Copies first so the insert writes into the database the app opens.
        DbCopyUtils.copyDatabase(MainApp.getContext(), AttentionCityHelper.DB_NAME);
        AttentionCityEntity city = new AttentionCityEntity();
        city.setAreaCode(areaCode);
        city.setCityName(name);
        city.setIsDefault(1);
        AttentionCityHelper.insertOrUpdateAttentionCity(city);
    }
}
