/*
 * Exercises the followed-city table through AttentionCityHelper's static methods, on the database
 * that DbCopyUtils copies into place. The test follows one city and then feeds in three location
 * updates. After each update it checks which row holds the default role and which holds the
 * position role. The steps depend on their order, because each location call is handed rows read
 * back from the state the previous step left.
 */
package com.pelvivel.jk.weather.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import unnamed.DbCopyUtils;

/** The followed cities in the copied weatherCity.db, and a new location replacing the old one. */
@RunWith(RobolectricTestRunner.class)
public class AttentionCityHelperTest {

    /**
     * Builds an unsaved entity; in this test insertFrom 1 is a city the user added and 0 an
     * auto-located one.
     */
    private static AttentionCityEntity city(String areaCode, String name, int insertFrom) {
        AttentionCityEntity city = new AttentionCityEntity();
        city.setAreaCode(areaCode);
        city.setCityName(name);
        city.setInsertFrom(insertFrom);
        return city;
    }

    @Test
    public void followedCitiesPersistAndANewLocationReplacesTheOldOne() throws Exception {
        // Copies the bundled database into the app's database path before any helper call opens
        // it.
        DbCopyUtils.copyDatabase(MainApp.getContext(), AttentionCityHelper.DB_NAME);
        File db = MainApp.getContext().getDatabasePath(AttentionCityHelper.DB_NAME);
        try (SQLiteDatabase bundled = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // The bundled city table holds 5 rows, which confirms the copy landed at the path the
            // helper reads.
            assertEquals(5, android.database.DatabaseUtils.queryNumEntries(bundled, "city"));
        }

        // the user follows Shanghai, then the first location (Beijing) arrives: it becomes position and default
        AttentionCityHelper.insertOrUpdateAttentionCity(city("101020100", "黄浦区", 1));
        AttentionCityEntity beijing = city("101010100", "东城区", 0);
        // Passes the current default, read before the insert, so the helper knows which row held
        // that role.
        AttentionCityHelper.insertNewPositionUpdateDefaultAttentionCity(beijing, AttentionCityHelper.selectDefaultedAttentionCity());
        assertEquals("101010100", AttentionCityHelper.selectDefaultedAttentionCity().getAreaCode());
        assertEquals("101010100", AttentionCityHelper.selectLocationedAttentionCity().getAreaCode());
        // Two followed rows: Shanghai and the new Beijing position.
        assertEquals(2, AttentionCityHelper.queryHasAttentionedCitys());

        // a new location in Guangzhou: the auto-located default Beijing is dropped, Guangzhou takes both roles
        AttentionCityEntity oldPosition = AttentionCityHelper.selectLocationedAttentionCity();
        // The null lookup for Beijing checks that the old position row is deleted outright, not
        // merely stripped of its flags.
        AttentionCityHelper.directDeletePositionDefaultThenInsertPositionAttentionCity(oldPosition, city("101280101", "越秀区", 0));
        assertNull(AttentionCityHelper.queryAttentionCityByAreaCode("101010100"));
        AttentionCityEntity guangzhou = AttentionCityHelper.selectAllAttentionCity().get(0);
        assertEquals("101280101", guangzhou.getAreaCode());
        assertTrue(guangzhou.isPositionCity() && guangzhou.isDefaultCity());

        // the user made Shanghai the default: it stays when the position moves on to Hangzhou
        guangzhou.setIsDefault(0);
        AttentionCityHelper.insertOrUpdateAttentionCity(guangzhou);
        AttentionCityEntity shanghai = AttentionCityHelper.queryAttentionCityByAreaCode("101020100");
        shanghai.setIsDefault(1);
        shanghai.setDefaultCityFrom(1);
        AttentionCityHelper.insertOrUpdateAttentionCity(shanghai);
        // Here the old position row is updated rather than deleted, so Guangzhou stays followed
        // and the count rises to 3.
        AttentionCityHelper.directUpdatePositionThenInsertPositionUpdateDefaultAttentionCity(
                AttentionCityHelper.selectLocationedAttentionCity(), city("101210101", "上城区", 0), shanghai);
        assertEquals("101020100", AttentionCityHelper.selectDefaultedAttentionCity().getAreaCode());
        assertEquals("101210101", AttentionCityHelper.selectLocationedAttentionCity().getAreaCode());
        assertEquals(3, AttentionCityHelper.queryHasAttentionedCitys());
    }
}
