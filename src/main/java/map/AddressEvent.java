/*
 * Immutable holder of one address string, set once at construction and read back through
 * getAddress.
 */
package map;

/**
 * 定位得到的地址，发给水印相机印在照片上。
 */
public class AddressEvent {

    private final String address;

    public AddressEvent(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
