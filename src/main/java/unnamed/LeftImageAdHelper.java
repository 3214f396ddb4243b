package unnamed;

import com.pelvivel.jk.weather.ad.view.AdRelativeLayoutContainer;

/** A half-width ad card's ad: the position loaded into the card's frame, as a text-chain ad is. */
public class LeftImageAdHelper extends TextChainAdHelper {
    public void loadAd(AdRelativeLayoutContainer container, String position) {
        loadAd(container.getContext(), container, position);
    }
}
