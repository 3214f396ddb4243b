package unnamed;

import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The followed cities of a map (area code to city), sorted as the home tab shows them. */
public class AttentionCityUtils {
    public static List<AttentionCityEntity> buildList(Map<String, AttentionCityEntity> cities) {
        List<AttentionCityEntity> list = new ArrayList<>();
        if (cities != null) {
            list.addAll(cities.values());
        }
        Collections.sort(list);
        return list;
    }
}
