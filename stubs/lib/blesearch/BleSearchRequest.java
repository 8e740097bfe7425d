// Stand-in for BluetoothKit's SearchRequest (com.inuker.bluetooth.library.search), which is not
// served: a BLE scan of a given duration, repeated a given number of times.
package blesearch;

/**
 * Scan request: duration of one BLE scan (ms) and how many scans in a row.
 */
public class BleSearchRequest {
    private final int duration;
    private final int times;

    private BleSearchRequest(int duration, int times) {
        this.duration = duration;
        this.times = times;
    }

    public int getDuration() {
        return duration;
    }

    public int getTimes() {
        return times;
    }

    public static class Builder {
        private int duration;
        private int times;

        public Builder searchBleDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        public BleSearchRequest build() {
            return new BleSearchRequest(duration, Math.max(1, times));
        }
    }
}
