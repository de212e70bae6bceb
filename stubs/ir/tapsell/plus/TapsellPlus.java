// Stand-in for the ad SDK, which no registry here serves: it serves no real ads. A request after
// initialize gets a new response id; showing that id puts a plain banner into the container.
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.UUID;

import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

public class TapsellPlus {

    private static String appKey;
    private static final HashMap<String, TextView> banners = new HashMap<>();

    public static void initialize(Context context, String key) {
        appKey = key;
    }

    public static void requestStandardBannerAd(Activity activity, String zoneId, TapsellPlusBannerType type, AdRequestCallback callback) {
        if (appKey == null || appKey.isEmpty()) {
            callback.error("not initialized");
        } else if (zoneId == null || zoneId.isEmpty()) {
            callback.error("no zone id");
        } else {
            String responseId = UUID.randomUUID().toString();
            banners.put(responseId, null);
            callback.response(new TapsellPlusAdModel(responseId));
        }
    }

    public static void showStandardBannerAd(Activity activity, String responseId, ViewGroup container, AdShowListener listener) {
        if (responseId == null || !banners.containsKey(responseId)) {
            listener.onError(new TapsellPlusErrorModel("unknown response id"));
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText("تبلیغ");
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        banner.setGravity(Gravity.CENTER);
        container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * activity.getResources().getDisplayMetrics().density)));
        banners.put(responseId, banner);
        listener.onOpened(new TapsellPlusAdModel(responseId));
    }

    public static void destroyStandardBanner(Activity activity, String responseId, ViewGroup container) {
        TextView banner = banners.remove(responseId);
        if (banner != null && container != null) {
            container.removeView(banner);
        }
    }
}
