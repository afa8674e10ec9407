package com.jaltevik.headsup.data;

/**
 * One stretch of recording between a resume and a pause, in milliseconds.
 */
public class RecordFragment {
    private long startTimestamp;
    private long endTimestamp;

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public long getDuration() {
        return endTimestamp - startTimestamp;
    }
}
