package com.belviren.administrator.wstlcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown in place of a web page that could not load for want of a network: a notice and a
 * refresh button that asks the listener to try again.
 */
public class H5NoNetView extends LinearLayout {

    public interface RefreshListener {
        void onRefresh();
    }

    private RefreshListener refreshListener;

    /**
     * For creating the view in code; the layout inflater uses the two-argument constructor.
     */
    public H5NoNetView(Context context) {
        this(context, null);
    }

    public H5NoNetView(Context context, AttributeSet attrs) {
        // Both children are added in code, so a layout using this view needs no child tags.
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView notice = new TextView(context);
        notice.setText("网络不可用，请检查网络设置");
        addView(notice);
        Button refresh = new Button(context);
        refresh.setText("刷新");
        // Taps before a listener is set do nothing.
        refresh.setOnClickListener(v -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
        addView(refresh);
    }

    /**
     * Passing null turns the button back into a no-op.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
