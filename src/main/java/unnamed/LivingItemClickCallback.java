package unnamed;

import com.pelvivel.jk.weather.config.bean.ConfigEntity;
import com.pelvivel.jk.weather.main.bean.LivingEntity;

/** Taps on a life-index card's entries: a life index, or an operate entry under it. */
public interface LivingItemClickCallback {
    void onClickLivingItem(LivingEntity livingEntity, int pos);

    void onClickLivingOperateItem(ConfigEntity.AttributeMapBean attributeMapBean);
}
