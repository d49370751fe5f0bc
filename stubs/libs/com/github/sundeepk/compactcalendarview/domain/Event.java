// Stand-in for com.github.sundeepk.compactcalendarview.domain.Event (CompactCalendarView library,
// not served here): a dot of a colour on a day of the calendar.
package com.github.sundeepk.compactcalendarview.domain;

/** The data passed in is not shown by the calendar and is not kept. */
public class Event {

    private final int color;
    private final long timeInMillis;

    public Event(int color, long timeInMillis, Object data) {
        this.color = color;
        this.timeInMillis = timeInMillis;
    }

    public int getColor() {
        return color;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }
}
