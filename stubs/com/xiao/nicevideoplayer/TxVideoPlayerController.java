// Stand-in for com.xiao.nicevideoplayer.TxVideoPlayerController (not served; the callers keep its
// "setLenght" spelling): the layer over a NiceVideoPlayer with the cover image, the title, the length
// and the play state; a tap plays, pauses or resumes.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the cover, title, length and a state label according to the player's State. A tap restarts
 * the player from IDLE or ERROR and toggles pause otherwise.
 */
public class TxVideoPlayerController extends FrameLayout {
    private final ImageView cover;
    private final TextView title;
    private final TextView length;
    private final TextView stateText;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(-1, -1));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        title = label(Gravity.TOP, pad);
        length = label(Gravity.BOTTOM | Gravity.END, pad);
        stateText = label(Gravity.CENTER, pad * 2);
        GradientDrawable round = new GradientDrawable();
        round.setColor(Color.argb(0x99, 0, 0, 0));
        round.setCornerRadius(pad * 4);
        stateText.setBackground(round);
        show(NiceVideoPlayer.State.IDLE);
        // A tap is the only control here, while the library's controller also offers a seek bar
        // and a full-screen button.
        setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            NiceVideoPlayer.State state = player.getState();
            if (state == NiceVideoPlayer.State.IDLE || state == NiceVideoPlayer.State.ERROR) {
                player.release();
                player.start();
            } else {
                player.togglePause();
            }
        });
    }

    private TextView label(int gravity, int pad) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(-2, -2, gravity));
        return view;
    }

    void setPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /** Sets the video's length in milliseconds. */
    public void setLenght(long millis) {
        long seconds = millis / 1000;
        length.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
    }

    /** The view that shows the cover image. */
    public ImageView imageView() {
        return cover;
    }

    void show(NiceVideoPlayer.State state) {
        boolean idle = state == NiceVideoPlayer.State.IDLE || state == NiceVideoPlayer.State.ERROR;
        cover.setVisibility(idle ? VISIBLE : GONE);
        title.setVisibility(state == NiceVideoPlayer.State.PLAYING ? GONE : VISIBLE);
        length.setVisibility(idle ? VISIBLE : GONE);
        stateText.setVisibility(state == NiceVideoPlayer.State.PLAYING ? GONE : VISIBLE);
        switch (state) {
            case PREPARING:
                stateText.setText("加载中…");
                break;
            case PAUSED:
                stateText.setText("▶ 继续");
                break;
            case ERROR:
                stateText.setText("播放失败，点击重试");
                break;
            default:
                stateText.setText("▶ 播放");
        }
    }
}
