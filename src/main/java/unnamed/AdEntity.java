package unnamed;

/** One loaded ad as LeftImageAdView shows it: the SDK's own ad object and the texts and images read from it. */
public class AdEntity {
    /** The SDK's ad object (a GDT NativeUnifiedADData or a Baidu NativeResponse). */
    public Object adEntity;
    /** The ad network's logo image. */
    public String adLogo;
    /** The advertised app's logo image. */
    public String logo;
    /** "apk" for an app download ad, "h5" for a web page ad. */
    public String adType;
    public String title;
    public String desc;
    /** The browse count shown under the ad. */
    public String number;
    public String imageUrl;
    /** The text of the download button. */
    public String appStatus;
}
