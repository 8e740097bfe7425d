// Stand-in for BluetoothKit's BleConnectOptions (com.inuker.bluetooth.library.connect.options),
// which is not served: b_2 is its Builder, f = setConnectTimeout, g = setServiceDiscoverTimeout.
package q6;

/**
 * Connect options: connect and service-discovery timeouts in milliseconds.
 */
public class a_2 {
    private final int connectTimeout;
    private final int serviceDiscoverTimeout;

    public a_2(b_2 builder) {
        this.connectTimeout = builder.connectTimeout;
        this.serviceDiscoverTimeout = builder.serviceDiscoverTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getServiceDiscoverTimeout() {
        return serviceDiscoverTimeout;
    }

    /**
     * Builder: f(ms) connect timeout, g(ms) service-discovery timeout.
     */
    public static class b_2 {
        private int connectTimeout = 10000;
        private int serviceDiscoverTimeout = 30000;

        public b_2 f(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public b_2 g(int timeout) {
            this.serviceDiscoverTimeout = timeout;
            return this;
        }
    }
}
