// Stand-in for the picker screen of com.yanzhenjie.album (not served): a grid of the image files on
// the device's external storage, newest first; tapping marks up to the allowed count and "完成"
// returns their paths.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumActivity extends Activity {
    private final List<File> images = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private int selectCount;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectCount = Math.max(1, getIntent().getIntExtra(Album.KEY_COUNT, 1));
        // Images come from a recursive walk of the external storage tree, skipping dot-named
        // entries and keeping files by extension, rather than from the media store the library's
        // picker reads, so an image the media scanner has not indexed can still be listed here.
        collect(Environment.getExternalStorageDirectory());
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        // Only a bar and one grid are built; the library's picker also lets the user switch
        // folders and preview images, which this stub does not.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.DKGRAY);
        bar.addView(barText("取消"), new LinearLayout.LayoutParams(-2, -2));
        TextView title = barText(images.isEmpty() ? "没有图片" : "图片");
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        done = barText("");
        bar.addView(done, new LinearLayout.LayoutParams(-2, -2));
        bar.getChildAt(0).setOnClickListener(v -> finish());
        done.setOnClickListener(v -> {
            if (!chosen.isEmpty()) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(Album.KEY_RESULT, chosen));
                finish();
            }
        });
        root.addView(bar);

        final GridView grid = new GridView(this);
        final int columns = Math.max(1, getIntent().getIntExtra(Album.KEY_COLUMNS, 3));
        grid.setNumColumns(columns);
        final int side = getResources().getDisplayMetrics().widthPixels / columns;
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView != null ? (ImageView) convertView : new ImageView(AlbumActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = images.get(position).getPath();
                cell.setImageBitmap(thumbnail(path, side));
                boolean marked = chosen.contains(path);
                int pad = marked ? side / 12 : 0;
                cell.setPadding(pad, pad, pad, pad);
                cell.setBackgroundColor(marked ? Color.rgb(0xe0, 0x3c, 0x31) : Color.TRANSPARENT);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position).getPath();
            if (chosen.contains(path)) {
                chosen.remove(path);
            } else if (selectCount == 1) {
                chosen.clear();
                chosen.add(path);
            } else if (chosen.size() < selectCount) {
                chosen.add(path);
            }
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            showCount();
        });
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        showCount();
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file);
            } else if (name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)")) {
                images.add(file);
            }
        }
    }

    private static Bitmap thumbnail(String path, int side) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= side
                && options.outHeight / (options.inSampleSize * 2) >= side) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void showCount() {
        done.setText("完成(" + chosen.size() + "/" + selectCount + ")");
    }
}
