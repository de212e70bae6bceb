/*
 * A plain holder filled by setters with no checks; any field stays null until it is set.
 */
package models;

import android.graphics.Bitmap;

/** One image or video file found by a scan. */
public class MediaItem {

    private String fileName;
    /**
     * MediaListFragment2.save reads from this path, and the tests compare it to the absolute path
     * of the file they wrote.
     */
    private String filePath;
    private String title;
    private String type;
    /**
     * Used only as the preview of video cells; image cells decode getFilePath instead.
     */
    private Bitmap thumbnail;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** "image" or "video". */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
