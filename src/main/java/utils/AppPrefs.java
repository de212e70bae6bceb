package utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app chosen in MainActivity's selection sheet. */
public class AppPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_selection", Context.MODE_PRIVATE);
    }

    public static void saveAppSelection(Context context, String appKey, String appPath, int index) {
        prefs(context).edit()
                .putString("app_key", appKey)
                .putString("app_path", appPath)
                .putInt("selected_index", index)
                .apply();
    }

    /** "" when nothing was chosen yet, which scans every known app. */
    public static String getAppPath(Context context) {
        return prefs(context).getString("app_path", "");
    }

    /** 0, the "all apps" option, when nothing was chosen yet. */
    public static int getSelectedIndex(Context context) {
        return prefs(context).getInt("selected_index", 0);
    }
}
