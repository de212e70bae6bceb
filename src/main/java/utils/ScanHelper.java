package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/** Scaled-down previews of the scanned image files, by path, kept until the next scan. */
public class ScanHelper {

    private static final int PREVIEW_SIZE = 256;
    private static final HashMap<String, Bitmap> previews = new HashMap<>();

    public static void reset() {
        previews.clear();
    }

    /** Decodes the image at path no larger than needed for a list cell; null if it can't. */
    public static Bitmap preview(String path) {
        if (!previews.containsKey(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= PREVIEW_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            previews.put(path, BitmapFactory.decodeFile(path, options));
        }
        return previews.get(path);
    }
}
