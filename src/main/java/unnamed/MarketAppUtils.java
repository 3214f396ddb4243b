package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.pelvivel.jk.weather.modules.bean.MarketItemBean;

import java.util.ArrayList;
import java.util.List;

/** The app stores on the device that can show this app's page, and opening one of them. */
public class MarketAppUtils {
    private static Intent marketIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    public static List<MarketItemBean> getInstalledMarkets(Context context) {
        PackageManager pm = context.getPackageManager();
        List<MarketItemBean> markets = new ArrayList<>();
        // The list has one entry per resolved activity, so a package with two matching activities
        // appears twice. It is empty when no store is installed.
        for (ResolveInfo info : pm.queryIntentActivities(marketIntent(context), 0)) {
            MarketItemBean bean = new MarketItemBean();
            bean.packageName = info.activityInfo.packageName;
            bean.name = String.valueOf(info.loadLabel(pm));
            bean.iconDrawable = info.loadIcon(pm);
            markets.add(bean);
        }
        return markets;
    }

    public static void openMarket(Context context, MarketItemBean market) {
        Intent intent = marketIntent(context).setPackage(market.packageName);
        // NEW_TASK allows the store to be started from a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openDefaultMarket(context);
        }
    }

    public static void openDefaultMarket(Context context) {
        // With no package set the system chooses among all stores, or asks the user to choose.
        Intent intent = marketIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showToast("没有可用的应用市场");
        }
    }
}
