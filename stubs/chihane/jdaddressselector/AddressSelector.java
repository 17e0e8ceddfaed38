// Stand-in for chihane.jdaddressselector.AddressSelector (the JD address selector, not served): a row
// of tabs (province, city, county, street) over a list of the places of the current level, read from
// address.json beside it. Choosing a place opens the next level; a street, or a place with nothing
// under it, ends the choice and goes to the listener. A tab goes back to its level.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class AddressSelector {
    private static final String[] CHILDREN = {"cities", "counties", "streets"};
    private final LinearLayout view;
    private final LinearLayout tabs;
    private final ArrayAdapter<String> adapter;
    private final JSONArray[] levels = new JSONArray[4];
    private final String[] chosen = new String[4];
    private int level;
    private OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < levels.length; i++) {
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad / 2, pad, pad / 2, pad);
            final int tabLevel = i;
            tab.setOnClickListener(v -> {
                if (tabLevel < level) {
                    show(tabLevel);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(-2, -2));
        }
        view.addView(tabs);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> choose(position));
        view.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        levels[0] = load();
        show(0);
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private static JSONArray load() {
        try (InputStream in = AddressSelector.class.getResourceAsStream("address.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("address.json is not readable", e);
        }
    }

    private void show(int level) {
        this.level = level;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < levels[level].length(); i++) {
            Object place = levels[level].opt(i);
            names.add(place instanceof JSONObject ? ((JSONObject) place).optString("name") : String.valueOf(place));
        }
        adapter.clear();
        adapter.addAll(names);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setVisibility(i <= level ? View.VISIBLE : View.GONE);
            tab.setText(i < level ? chosen[i] : "请选择");
            tab.setTextColor(i == level ? Color.rgb(0xe0, 0x3c, 0x31) : Color.DKGRAY);
        }
    }

    private void choose(int position) {
        chosen[level] = adapter.getItem(position);
        JSONObject place = levels[level].optJSONObject(position);
        JSONArray children = level < CHILDREN.length && place != null ? place.optJSONArray(CHILDREN[level]) : null;
        if (children != null && children.length() > 0) {
            levels[level + 1] = children;
            show(level + 1);
            return;
        }
        if (listener != null) {
            listener.onAddressSelected(new Province(chosen[0]),
                    level >= 1 ? new City(chosen[1]) : null,
                    level >= 2 ? new County(chosen[2]) : null,
                    level >= 3 ? new Street(chosen[3]) : null);
        }
    }
}
