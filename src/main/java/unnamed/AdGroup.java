package unnamed;

import com.quatatec.adengine.bean.ConfigBean;

import java.util.List;

/** A group of the user centre's operate entries: its title, its template and its entries. */
public class AdGroup {
    public String templateTitle;
    public String templateStyle;
    public List<ConfigBean.AdListBean.AdsInfosBean> adsInfos;
}
