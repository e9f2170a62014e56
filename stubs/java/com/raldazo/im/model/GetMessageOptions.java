// Stand-in for the IM client SDK (com.raldazo.im, not served): paging of a history query.
package com.raldazo.im.model;

public class GetMessageOptions {
    private int count;
    private long startTime;

    // Page size.
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    // Paging cursor (ms); 0 means from the newest end.
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
