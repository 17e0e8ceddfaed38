// Stand-in for com.xiao.nicevideoplayer.NiceVideoPlayer (not served): plays a video URL through the
// framework's MediaPlayer on a SurfaceView, under the controller that shows cover, title and state.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Each start call drives a new MediaPlayer through State, and every change is passed to the
 * controller's show. The manager keeps one player current, so starting this one releases any
 * other, and release or completion returns it to IDLE.
 */
public class NiceVideoPlayer extends FrameLayout {
    enum State { IDLE, PREPARING, PLAYING, PAUSED, ERROR }

    private TxVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private State state = State.IDLE;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setPlayer(this);
        addView(controller, new LayoutParams(-1, -1));
    }

    /** Sets the video to play, with the HTTP headers to send (may be null). */
    public void setUp(String url, Map<String, String> headers) {
        if (state != State.IDLE) {
            release();
        }
        this.url = url;
        this.headers = headers;
    }

    State getState() {
        return state;
    }

    /**
     * This is package-private here, whereas the library's player exposes start publicly, and video
     * is drawn on a SurfaceView rather than the library's TextureView.
     */
    void start() {
        NiceVideoPlayerManager.instance().setCurrent(this);
        mediaPlayer = new MediaPlayer();
        surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        addView(surfaceView, 0, new LayoutParams(-1, -1));
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setState(State.PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> release());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(State.ERROR);
            return true;
        });
        setState(State.PREPARING);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(State.ERROR);
        }
    }

    void togglePause() {
        if (state == State.PLAYING) {
            mediaPlayer.pause();
            setState(State.PAUSED);
        } else if (state == State.PAUSED) {
            mediaPlayer.start();
            setState(State.PLAYING);
        }
    }

    void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surfaceView != null) {
            removeView(surfaceView);
            surfaceView = null;
        }
        if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == this) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        setState(State.IDLE);
    }

    private void setState(State state) {
        this.state = state;
        if (controller != null) {
            controller.show(state);
        }
    }
}
