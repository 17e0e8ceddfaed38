// Stand-in for com.yanzhenjie.album.Album (the 1.x image picker, not served): opens AlbumActivity
// over the device's image files and reads the chosen paths from its result.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class Album {
    static final String KEY_COUNT = "album.count";
    static final String KEY_COLUMNS = "album.columns";
    static final String KEY_RESULT = "album.result";

    public static Builder album(Activity activity) {
        return new Builder(activity);
    }

    /** The paths chosen in AlbumActivity, from the Intent it returned. */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(KEY_RESULT);
        return paths != null ? paths : new ArrayList<>();
    }

    public static class Builder {
        private final Activity activity;
        private int selectCount = 1;
        private int columnCount = 3;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** How many images may be chosen. */
        public Builder selectCount(int selectCount) {
            this.selectCount = selectCount;
            return this;
        }

        /** How many columns the grid has. */
        public Builder columnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        /** Whether a camera tile is offered; this stand-in has no camera, so only files are listed. */
        public Builder camera(boolean camera) {
            return this;
        }

        /** Opens the picker; its result comes back to the activity under this request code. */
        public void start(int requestCode) {
            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtra(KEY_COUNT, selectCount);
            intent.putExtra(KEY_COLUMNS, columnCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
