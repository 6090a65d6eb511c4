package app.card.track;

import android.os.Build;

import com.bbpos.bbdevice001.DeviceDriver;

public class DeviceInfoInitTask implements Runnable {
    public DeviceInfoInitTask(CommandChannel commandChannel) {}

    @Override
    public void run() {
        boolean checked = DeviceModelDetector.checked;
        String model = Build.MODEL, manufacturer = Build.MANUFACTURER;
        // Every run recomputes all groups from Build.MODEL and Build.MANUFACTURER and overwrites
        // the earlier results.
        DeviceModelDetector.groupOne = DeviceModelDetector.detectGroupOne(model, manufacturer);
        DeviceModelDetector.groupTwo = DeviceModelDetector.detectGroupTwo(model, manufacturer);
        DeviceModelDetector.groupThree = DeviceModelDetector.detectGroupThree(model, manufacturer);
        DeviceModelDetector.groupFour = DeviceModelDetector.detectGroupFour(model);
        DeviceModelDetector.groupFive = DeviceModelDetector.detectGroupFive(model, manufacturer);
        DeviceModelDetector.groupSix = DeviceModelDetector.detectGroupSix(model, manufacturer);
        DeviceModelDetector.productCode = DeviceModelDetector.detectProductCode(model, manufacturer);
        DeviceModelDetector.legacyModel = DeviceModelDetector.detectLegacyModel(model);
        DeviceModelDetector.compactModel = DeviceModelDetector.detectCompactModel(model);
        DeviceModelDetector.tabletModel = DeviceModelDetector.detectTablet(model, manufacturer);
        DeviceModelDetector.usbModel = DeviceModelDetector.detectUsb(model, manufacturer);
        DeviceModelDetector.modelTag = "";
        // Only for an audio link without a CipherMethod: io.b() runs, then a 200 ms pause, then
        // model settings are applied.
        if (DeviceDriver.CipherMethod == null && DeviceModelDetector.connection.getConnectionType() == DeviceDriver.ConnectionType.AUDIO) {
            DeviceModelDetector.io.b();
            try {
                // This blocks the running thread for 200 ms. If interrupted, the exception is
                // printed and settings are still applied.
                Thread.sleep(200L);
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
            DeviceModelDetector.applyModelSettings();
        }
        // Legacy models get one more than non-legacy ones. Product code 2000 gives 3 or 2, code
        // 4000 gives 1 or 0, and any other code gives 17 or 16.
        if (DeviceModelDetector.legacyModel) {
            if (DeviceModelDetector.productCode == 2000) {
                DeviceModelDetector.deviceType = 3;
            } else if (DeviceModelDetector.productCode == 4000) {
                DeviceModelDetector.deviceType = 1;
            } else {
                DeviceModelDetector.deviceType = 17;
            }
        } else {
            if (DeviceModelDetector.productCode == 2000) {
                DeviceModelDetector.deviceType = 2;
            } else if (DeviceModelDetector.productCode == 4000) {
                DeviceModelDetector.deviceType = 0;
            } else {
                DeviceModelDetector.deviceType = 16;
            }
        }
    }
}
