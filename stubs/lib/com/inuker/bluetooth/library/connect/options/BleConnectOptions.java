// Stand-in for BluetoothKit's BleConnectOptions (com.inuker.bluetooth.library.connect.options),
// which is not served.
package com.inuker.bluetooth.library.connect.options;

/**
 * Connect options: connect and service-discovery timeouts in milliseconds.
 */
public class BleConnectOptions {
    private final int connectTimeout;
    private final int serviceDiscoverTimeout;

    public BleConnectOptions(Builder builder) {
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
     * Builder: connect and service-discovery timeouts in milliseconds.
     */
    public static class Builder {
        private int connectTimeout = 10000;
        private int serviceDiscoverTimeout = 30000;

        public Builder setConnectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            this.serviceDiscoverTimeout = timeout;
            return this;
        }
    }
}
