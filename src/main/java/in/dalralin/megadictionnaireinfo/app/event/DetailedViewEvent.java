/*
 * Wraps a single count, fixed at construction, that callers can only read.
 */
package in.dalralin.megadictionnaireinfo.app.event;

/**
 * Event class
 */
public class DetailedViewEvent {

    private int currentCount = 0;

    DetailedViewEvent(int count) {
        // Passing 4 stores 5.
        currentCount = count + 1;
    }

    public int getCurrentCount() {
        return currentCount;
    }
}
