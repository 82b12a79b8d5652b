// Stand-in for the B4A runtime's Timer: while enabled, raises eventName_tick every interval.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String tick;
    private long interval;
    private boolean enabled;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (enabled) {
                BA.handler.postDelayed(this, interval);
                ba.raiseEvent(Timer.this, tick);
            }
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.tick = eventName + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        if (enabled != this.enabled) {
            this.enabled = enabled;
            BA.handler.removeCallbacks(ticker);
            if (enabled) {
                BA.handler.postDelayed(ticker, interval);
            }
        }
    }
}
