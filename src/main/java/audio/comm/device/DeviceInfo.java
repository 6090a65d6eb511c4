package audio.comm.device;

import android.content.Context;
import android.os.Build;

import com.idtechproducts.device.OnReceiverListener;

/** The phone that the audio reader is plugged into, as CommManager logs it. */
public class DeviceInfo {
    public final String manufacturer = Build.MANUFACTURER;
    public final String model = Build.MODEL;
    public final int channels;
    public final int profile;

    public DeviceInfo(OnReceiverListener listener, Context context, int channels, int profile) {
        this.channels = channels;
        this.profile = profile;
    }
}
