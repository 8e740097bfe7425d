// Stand-in for BluetoothKit's BleGattProfile (com.inuker.bluetooth.library.model), which is not
// served: the services a connected device offers.
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

/**
 * GATT profile of a connected device.
 */
public class BleGattProfile {
    private final List<BluetoothGattService> services;

    public BleGattProfile(List<BluetoothGattService> services) {
        this.services = new ArrayList<>(services);
    }

    public List<BluetoothGattService> getServices() {
        return services;
    }

    /** true when the profile has the characteristic under the given service. */
    public boolean containsCharacteristic(java.util.UUID service, java.util.UUID character) {
        for (BluetoothGattService gattService : services) {
            if (gattService.getUuid().equals(service) && gattService.getCharacteristic(character) != null) {
                return true;
            }
        }
        return false;
    }
}
