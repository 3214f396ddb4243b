package unnamed;

import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import java.util.List;

/** The city pager's source: the followed cities it shows. */
public interface PagerListener {
    List<AttentionCityEntity> getCity();
}
