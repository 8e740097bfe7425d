package protocol;

import android.os.Handler;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BluetoothLeService;

/**
 * BLE服务控制类
 */
public class BleServiceController {

    private static BleServiceController instance;

    protected BleServiceController() {
    }

    public static BleServiceController getInstance() {
        if (instance == null) {
            instance = new BleServiceController();
        }
        return instance;
    }

    /**
     * 获取 BluetoothLeService 实例
     *
     * @return 蓝牙服务实例
     */
    private BluetoothLeService getBleService() {
        return BaseApplication.getInstance().getBleService();
    }

    /**
     * 立即关闭连接，200ms 后重新连接
     */
    public void restartAfterDelay(Handler handler) {
        // The reconnect is scheduled before closing. disconnect runs at once on the calling
        // thread, and reconnect runs 200 ms later on the handler's thread.
        handler.postDelayed(() -> getBleService().reconnect(), 200L);
        getBleService().disconnect();
    }
}
