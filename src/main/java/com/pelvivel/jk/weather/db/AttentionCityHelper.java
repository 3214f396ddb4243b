/*
 * Keeps the followed cities in SQLite through one lazily opened helper that every call shares.
 * Reads map rows in rowid order into AttentionCityEntity objects and number them with sortIndex;
 * writes upsert by areaCode. The location-change methods combine the private steps makePosition,
 * makeOrdinary, updateDefault and makeDefault inside inTransaction, so either all of their writes
 * land or none do. The entities passed in are changed in place to match the flags written, so
 * callers can keep using them.
 */
package com.pelvivel.jk.weather.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LogUtils2;

/**
 * The followed cities, table attention_city of weatherCity.db (the database FlashActivity copies
 * from assets; the table is made here when it is missing). The position city is the located one
 * (isPosition 1); exactly one city is the default (isDefault 1). The "...UpdateDefault..." steps
 * make the new position city the default unless the user chose the default city
 * (defaultCityFrom 1). Each step runs in one transaction.
 */
public class AttentionCityHelper {
    public static final String DB_NAME = "weatherCity.db";
    private static final String TABLE = "attention_city";
    private static final String TAG = "AttentionCityHelper";
    /**
     * Created on the first db() call and kept for the life of the process; guarded by the lock of
     * the synchronized db().
     */
    private static SQLiteOpenHelper sOpenHelper;

    /**
     * getWritableDatabase returns the already open database after the first call, so calling db()
     * for each statement does not reopen the file.
     */
    private static synchronized SQLiteDatabase db() {
        if (sOpenHelper == null) {
            Context context = MainApp.getContext();
            sOpenHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onOpen(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (areaCode TEXT PRIMARY KEY, parentAreaCode TEXT,"
                            + " cityName TEXT, city TEXT, district TEXT, detailAddress TEXT, isPosition INTEGER DEFAULT 0,"
                            + " isDefault INTEGER DEFAULT 0, defaultCityFrom INTEGER DEFAULT 0, insertFrom INTEGER DEFAULT 1,"
                            + " cityType INTEGER DEFAULT 0, weatherDate TEXT, weatherInfoYYYYMMDD TEXT, skyCondition TEXT,"
                            + " highestTemperature TEXT, lowestTemperature TEXT, sunRiseTime TEXT, sunSetTime TEXT)");
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sOpenHelper.getWritableDatabase();
    }

    // ---- queries

    public static List<AttentionCityEntity> selectAllAttentionCity() {
        // sortIndex is set from rowid order before Collections.sort applies the entity's own
        // ordering.
        List<AttentionCityEntity> list = query(null, null);
        Collections.sort(list);
        return list;
    }

    public static AttentionCityEntity selectDefaultedAttentionCity() {
        // If more than one row were flagged, the one with the lowest rowid is returned; null when
        // no row is.
        return first("isDefault = 1", null);
    }

    public static AttentionCityEntity selectLocationedAttentionCity() {
        return first("isPosition = 1", null);
    }

    public static AttentionCityEntity queryAttentionCityByAreaCode(String areaCode) {
        // A null areaCode returns null without a query, since it could not be bound as a selection
        // argument.
        return areaCode == null ? null : first("areaCode = ?", new String[]{areaCode});
    }

    public static long queryHasAttentionedCitys() {
        return android.database.DatabaseUtils.queryNumEntries(db(), TABLE);
    }

    /** Reports the default city as the push tag; the push SDK here takes no tags, so it is logged. */
    public static void reportDefaultCityTag() {
        AttentionCityEntity defaultCity = selectDefaultedAttentionCity();
        LogUtils2.info(TAG, "default city tag: " + (defaultCity == null ? "" : defaultCity.getAreaCode()));
    }

    // ---- writes: followed cities

    /** Follows a city, or stores the new values of a followed one. */
    public static void insertOrUpdateAttentionCity(AttentionCityEntity city) {
        // Tries an update by areaCode first. If 0 rows change, the city is not stored yet, so it
        // is inserted and its new rowid becomes sortIndex; an updated city keeps the sortIndex it
        // came with. insertOrThrow throws on a failed insert, which inside inTransaction rolls the
        // whole step back.
        ContentValues values = values(city);
        if (db().update(TABLE, values, "areaCode = ?", new String[]{city.getAreaCode()}) == 0) {
            city.setSortIndex(db().insertOrThrow(TABLE, null, values));
        }
    }

    public static void deleteAttentionCity(AttentionCityEntity city) {
        // Matches by areaCode only, so deleting a city that is not stored changes nothing. The
        // entity itself is left as it was.
        db().delete(TABLE, "areaCode = ?", new String[]{city.getAreaCode()});
    }

    // ---- writes: the cases of a new location (WeatherHomePresenter.insertOrReplacePositionAttentionCity)

    public static void noOldPositionThenUpdatePositionUpdateDefaultAttentionCity(AttentionCityEntity attentionCity, AttentionCityEntity defaultCity) {
        // The city becomes the position city, then takes the default unless updateDefault keeps a
        // default the user chose.
        inTransaction(() -> {
            makePosition(attentionCity);
            updateDefault(attentionCity, defaultCity);
        });
    }

    /**
     * Same steps as the method above.
     */
    public static void insertNewPositionUpdateDefaultAttentionCity(AttentionCityEntity positionCity, AttentionCityEntity defaultCity) {
        inTransaction(() -> {
            makePosition(positionCity);
            updateDefault(positionCity, defaultCity);
        });
    }

    public static void directUpdateDefaultThenUpdatePositionToDefaultAttentionCity(AttentionCityEntity defaultCity, AttentionCityEntity oldPositionCity) {
        // Note the argument order: the old position city is made the default, replacing
        // defaultCity, whatever defaultCity's defaultCityFrom is.
        inTransaction(() -> makeDefault(oldPositionCity, defaultCity));
    }

    public static void directUpdatePositionDefaultThenUpdatePositionAttentionCity(AttentionCityEntity oldPositionCity, AttentionCityEntity attentionCity) {
        inTransaction(() -> {
            // The default flags are not touched here, so whichever city was the default stays the
            // default.
            makeOrdinary(oldPositionCity);
            makePosition(attentionCity);
        });
    }

    public static void directUpdatePositionDefaultThenInsertPositionAttentionCity(AttentionCityEntity oldPositionCity, AttentionCityEntity positionCity) {
        // Delegates because the upsert already covers an insert as well as an update.
        directUpdatePositionDefaultThenUpdatePositionAttentionCity(oldPositionCity, positionCity);
    }

    public static void directDeletePositionDefaultThenUpdatePositionAttentionCity(AttentionCityEntity oldPositionCity, AttentionCityEntity attentionCity) {
        // Calls makeDefault directly with no old default entity, so the new position city becomes
        // the default even over one the user chose; only the stored rows of the old default are
        // cleared.
        inTransaction(() -> {
            deleteAttentionCity(oldPositionCity);
            makePosition(attentionCity);
            makeDefault(attentionCity, null);
        });
    }

    public static void directDeletePositionDefaultThenInsertPositionAttentionCity(AttentionCityEntity oldPositionCity, AttentionCityEntity positionCity) {
        // Same as the update variant, since makePosition inserts a city that is not stored.
        directDeletePositionDefaultThenUpdatePositionAttentionCity(oldPositionCity, positionCity);
    }

    public static void directDeletePositionThenUpdatePositionDefaultAttentionCity(AttentionCityEntity oldPositionCity, AttentionCityEntity attentionCity, AttentionCityEntity defaultCity) {
        // The old position row is deleted before the new one is written; the default then moves
        // only as far as updateDefault allows.
        inTransaction(() -> {
            deleteAttentionCity(oldPositionCity);
            makePosition(attentionCity);
            updateDefault(attentionCity, defaultCity);
        });
    }

    public static void directDeletePositionThenInsertPositionUpdateDefaultAttentionCity(AttentionCityEntity oldPositionCity, AttentionCityEntity positionCity, AttentionCityEntity defaultCity) {
        directDeletePositionThenUpdatePositionDefaultAttentionCity(oldPositionCity, positionCity, defaultCity);
    }

    public static void directUpdatePositionThenUpdatePositionDefaultAttentionCity(AttentionCityEntity oldPositionCity, AttentionCityEntity attentionCity, AttentionCityEntity defaultCity) {
        // Like the delete variant, but the old position city stays followed as an ordinary city.
        inTransaction(() -> {
            makeOrdinary(oldPositionCity);
            makePosition(attentionCity);
            updateDefault(attentionCity, defaultCity);
        });
    }

    public static void directUpdatePositionThenInsertPositionUpdateDefaultAttentionCity(AttentionCityEntity oldPositionCity, AttentionCityEntity positionCity, AttentionCityEntity defaultCity) {
        directUpdatePositionThenUpdatePositionDefaultAttentionCity(oldPositionCity, positionCity, defaultCity);
    }

    // ---- steps

    private static void makePosition(AttentionCityEntity city) {
        // The flag is set on the entity before the upsert so that the stored row and the caller's
        // object agree.
        city.setIsPosition(1);
        insertOrUpdateAttentionCity(city);
    }

    /** The old position city stays followed as an ordinary city (and keeps its default flag). */
    private static void makeOrdinary(AttentionCityEntity city) {
        city.setIsPosition(0);
        insertOrUpdateAttentionCity(city);
    }

    /** city becomes the default unless the user chose the current default. */
    private static void updateDefault(AttentionCityEntity city, AttentionCityEntity defaultCity) {
        // Example: if defaultCity has defaultCityFrom 1 and differs from city, nothing changes. If
        // its defaultCityFrom is 0, or there is no default at all, city becomes the default. If
        // defaultCity equals city, it is rewritten as the default with defaultCityFrom 0.
        if (defaultCity == null || defaultCity.getDefaultCityFrom() != 1 || defaultCity.equals(city)) {
            makeDefault(city, defaultCity);
        }
    }

    private static void makeDefault(AttentionCityEntity city, AttentionCityEntity oldDefaultCity) {
        ContentValues cleared = new ContentValues();
        cleared.put("isDefault", 0);
        cleared.put("defaultCityFrom", 0);
        // One update clears every flagged row, so at most one default is left once city is
        // written. defaultCityFrom is cleared as well, so the new default counts as not chosen by
        // the user.
        db().update(TABLE, cleared, "isDefault = 1", null);
        // Only the in-memory old default needs this, since its row was cleared by the update
        // above; it may be null.
        if (oldDefaultCity != null) {
            oldDefaultCity.setIsDefault(0);
        }
        city.setIsDefault(1);
        city.setDefaultCityFrom(0);
        insertOrUpdateAttentionCity(city);
    }

    private static void inTransaction(Runnable steps) {
        SQLiteDatabase db = db();
        // setTransactionSuccessful is reached only if every step returns normally. endTransaction
        // in finally then commits, or else rolls back and lets the exception propagate.
        db.beginTransaction();
        try {
            steps.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues values(AttentionCityEntity c) {
        // Every column is written, so an upsert replaces all stored values of the city with the
        // entity's, nulls included.
        ContentValues v = new ContentValues();
        v.put("areaCode", c.getAreaCode());
        v.put("parentAreaCode", c.getParentAreaCode());
        v.put("cityName", c.getCityName());
        v.put("city", c.getCity());
        v.put("district", c.getDistrict());
        v.put("detailAddress", c.getDetailAddress());
        v.put("isPosition", c.getIsPosition());
        v.put("isDefault", c.getIsDefault());
        v.put("defaultCityFrom", c.getDefaultCityFrom());
        v.put("insertFrom", c.getInsertFrom());
        v.put("cityType", c.getCityType());
        v.put("weatherDate", c.getWeatherDate());
        v.put("weatherInfoYYYYMMDD", c.getWeatherInfoYYYYMMDD());
        v.put("skyCondition", c.getSkyCondition());
        v.put("highestTemperature", c.getHighestTemperature());
        v.put("lowestTemperature", c.getLowestTemperature());
        v.put("sunRiseTime", c.getSunRiseTime());
        v.put("sunSetTime", c.getSunSetTime());
        return v;
    }

    private static AttentionCityEntity first(String selection, String[] args) {
        List<AttentionCityEntity> list = query(selection, args);
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<AttentionCityEntity> query(String selection, String[] args) {
        List<AttentionCityEntity> list = new ArrayList<>();
        // Reads all columns in rowid order; try-with-resources closes the cursor even when reading
        // a row throws.
        try (Cursor cursor = db().query(TABLE, null, selection, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                AttentionCityEntity c = new AttentionCityEntity();
                c.setAreaCode(string(cursor, "areaCode"));
                c.setParentAreaCode(string(cursor, "parentAreaCode"));
                c.setCityName(string(cursor, "cityName"));
                c.setCity(string(cursor, "city"));
                c.setDistrict(string(cursor, "district"));
                c.setDetailAddress(string(cursor, "detailAddress"));
                c.setIsPosition(integer(cursor, "isPosition"));
                c.setIsDefault(integer(cursor, "isDefault"));
                c.setDefaultCityFrom(integer(cursor, "defaultCityFrom"));
                c.setInsertFrom(integer(cursor, "insertFrom"));
                c.setCityType(integer(cursor, "cityType"));
                c.setWeatherDate(string(cursor, "weatherDate"));
                c.setWeatherInfoYYYYMMDD(string(cursor, "weatherInfoYYYYMMDD"));
                c.setSkyCondition(string(cursor, "skyCondition"));
                c.setHighestTemperature(string(cursor, "highestTemperature"));
                c.setLowestTemperature(string(cursor, "lowestTemperature"));
                c.setSunRiseTime(string(cursor, "sunRiseTime"));
                c.setSunSetTime(string(cursor, "sunSetTime"));
                list.add(c);
            }
        }
        // Example: rows with rowids 4, 7 and 9 get sortIndex 0, 1 and 2, their positions in this
        // list.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSortIndex(i);
        }
        return list;
    }

    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static int integer(Cursor cursor, String column) {
        // A NULL value reads as 0 from an SQLite cursor; a missing column throws
        // IllegalArgumentException.
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }
}
