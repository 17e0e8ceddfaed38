package com.belviren.administrator.wstlcalendar.view;

/**
 * Turns a page's load progress into start, progress and finish events for a progress bar.
 * reset() marks a new load; setTargetProgress(int) reports the page's progress (0-100).
 */
public class ProgressController {

    public interface ProgressListener {
        void onStart();

        void onProgress(int progress);

        void onFinish();
    }

    private final ProgressListener listener;
    private int progress;
    private boolean started;

    public ProgressController(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * setTargetProgress also calls this when no load is running, so onStart fires once per load.
     */
    public void reset() {
        progress = 0;
        started = true;
        listener.onStart();
    }

    public void setTargetProgress(int target) {
        if (!started) {
            // The first report after a finish, or with no reset, starts a new load from 0.
            reset();
        }
        // Progress only moves forward within one load.
        if (target > progress) {
            // Values over 100 are capped: a target of 120 reports 100 and finishes.
            progress = Math.min(target, 100);
            listener.onProgress(progress);
            if (progress == 100) {
                // Cleared so the next report begins a new load with onStart.
                started = false;
                listener.onFinish();
            }
        }
    }
}
