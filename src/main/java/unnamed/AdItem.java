package unnamed;

import java.io.Serializable;

/** An ad position of the ad debug screens: its name and position id. */
public class AdItem implements Serializable {
    public String adName;
    public String adPosition;

    public AdItem(String adName, String adPosition) {
        this.adName = adName;
        this.adPosition = adPosition;
    }
}
