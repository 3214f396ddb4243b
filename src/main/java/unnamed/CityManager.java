package unnamed;

import com.google.gson.JsonObject;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

/** The city the app shows first (the user's default followed city), for web pages. */
public class CityManager {
    private static final CityManager INSTANCE = new CityManager();

    public static CityManager getInstance() {
        return INSTANCE;
    }

    /** {"areaCode":...,"cityName":...}, or {} while no city is followed. */
    public String getCurrentCity() {
        JsonObject city = new JsonObject();
        AttentionCityEntity entity = AttentionCityHelper.selectDefaultedAttentionCity();
        if (entity != null) {
            city.addProperty("areaCode", entity.getAreaCode());
            city.addProperty("cityName", entity.getCityName());
        }
        return city.toString();
    }
}
