/*
 * Reuses the parent grid for the scanned status lists and turns on each cell's save button. The
 * button copies the status file byte for byte into the download folder under its own name and
 * reports the outcome in a toast.
 */
package fragments;

import android.os.Environment;
import android.widget.Toast;

import com.telrerix.whatsappdownloader.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import models.MediaItem;

/** Grid of the scanned statuses; each can be saved into MyApplication.downloadFolder. */
public class MediaListFragment2 extends MediaListFragment {

    @Override
    public ArrayList<MediaItem> getItems() {
        return isVideo() ? MyApplication.videoList : MyApplication.imageList;
    }

    @Override
    public boolean canSave() {
        return true;
    }

    @Override
    public void save(MediaItem item) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + MyApplication.downloadFolder);
        folder.mkdirs();
        // The input opens first, so a status file that is gone throws before the output exists,
        // and an earlier copy of the same name is left untouched; otherwise FileOutputStream
        // overwrites it. A folder that could not be made also ends here as an IOException.
        try (InputStream in = new FileInputStream(item.getFilePath());
             OutputStream out = new FileOutputStream(new File(folder, item.getFileName()))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            Toast.makeText(getContext(), "ذخیره شد", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(getContext(), "ذخیره نشد", Toast.LENGTH_SHORT).show();
        }
    }
}
