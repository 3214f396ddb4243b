package unnamed;

import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import java.util.Map;

/** What the city drawer and the app's messages ask of the home tab. */
public interface HomeFragmentCallback extends MessageDispatcher.MessageListener {
    void clickAddCity(boolean isShowSoftKeyBoard);

    void goToSelectCity();

    void leftLocationCity();

    void onSelectedCity();

    void clickItem(String areaCode);

    void deleteAttentionCity(AttentionCityEntity cityInfo);

    void deleteAttentionCitys(Map<String, AttentionCityEntity> delSet);

    void updateDefCity();

    void requestHomeBottomAd();
}
