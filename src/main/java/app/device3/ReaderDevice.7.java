package app.device3;

import android.content.Context;
import android.media.AudioManager;

import app.device3.reader.comm.Adapter;
import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo;
import com.idtechproducts.device.audiojack.tasks.TaskManager;

/**
 * Device flags, retry count, device type and context are static, so every instance shares them and
 * a change through one instance affects all others.
 */
public class ReaderDevice {
    public static boolean enabled2 = true;
    public static boolean busy2;
    public static boolean paused = false;
    public static int retryCount = 1;
    public OnReceiverListener receiverListener;
    public final Adapter adapter;
    public final TaskManager taskManager;
    public ReaderManager configuration;
    public static Context appContext;
    public boolean readerAttached = false;
    public boolean readerConnected = false;
    public boolean commandRunning = false;
    public boolean allowed = true;
    public int timeoutSeconds2 = 30;
    public boolean abortRequested2 = false;
    public byte statusByte = 0x00;
    public boolean btMode = false;
    public static ReaderInfo.DEVICE_TYPE devType = ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG;
    public ReaderInfo.DEVICE_TYPE detectedDevice = ReaderInfo.DEVICE_TYPE.DEVICE_UNKNOWN;
    public int param4=0;
    /**
     * Always re-enables the reader before reporting timeout code 0x18, whatever param4 holds.
     */
    public Runnable shortTimeoutTask=new Runnable() {
        @Override
        public void run() {
            ReaderDevice.enabled2 = true;
            receiverListener.timeout(0x18);
        }
    };
    public final Object lock = new Object();

    /**
     * For param4 values 0xEEA0 and 0xEEF0 the reader stays disabled after the timeout is reported;
     * any other value re-enables it first.
     */
    public Runnable timeoutTask=new Runnable() {
        @Override
        public void run() {
            if (param4!=0xEEA0 && param4!=0xEEF0)
                ReaderDevice.enabled2 = true;
            receiverListener.timeout(param4);
        }
    };

    /**
     * Returns 0 on success, or a code: 0x6B00 null buffer, 0x7400 disabled, 0x0014 unsupported
     * type, 0x0001 not ready, 0x15 no data, 0x03 single zero byte, 0x09 unexpected reply. Each
     * return after busy2 is set clears it first.
     */
    public int readConfig(ResponseBuffer respBuffer) {
        if (respBuffer == null)
            return 0x6B00;
        if (!allowed || !enabled2)
            return 0x7400;
        // The VP8800 types pass isPaymentDevice but are still rejected here.
        if (!isPaymentDevice() || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT)
            return 0x0014;
        if (!isReady())
            return 0x0001;
        int result;
        TrackData track_data = new TrackData();
        busy2 = true;
        waitWhileBusy();
        if (devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V ||
        devType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT ||
        devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT ||
        devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
            byte safetyVal=0x09;
            byte cmd=0x00;
            byte mc=0x00;
            int cnt=0;
            TaskManager.TaskStartRet retVal;
            // retry until the reader answers the 0x60 command with status 0 and a set flag
            do
            {
                retVal = sendAndReceive(Common.b(Common.s((byte)0x60, (byte)0x14,new byte[]{(byte)32})),0x00,track_data);
                cnt++;
                if (retVal== TaskManager.TaskStartRet.SUCCESS)
                {
                    if (track_data.data==null)
                    {
                        busy2 = false;
                        return 0x15;
                    }
                    if(track_data.data.length==1 && track_data.data[0]==0x00)
                    {
                        busy2 = false;
                        return 0x03;
                    }
                    else
                    {
                        // Byte 13 is read, so the reply must hold at least 14 bytes; shorter
                        // replies force a retry through a nonzero safetyVal.
                        if (track_data.data.length > 13) {
                            safetyVal = (byte) (track_data.data[11] & 0xFF);
                            cmd = (byte) (track_data.data[10] & 0xFF);
                            mc = (byte) (track_data.data[13] & 0xFF);
                        } else {
                            safetyVal = 0x09;
                        }
                    }
                }
                // A zero mc adds a 200 ms pause on top of the 100 ms retry pause, so such a retry
                // waits 300 ms.
                if(mc==0)
                {
                    try
                    {
                        Thread.sleep(200);
                    }catch(InterruptedException ignored)
                    {
                    }
                }
                if((cnt<retryCount)&&((safetyVal!=0) || (cmd!=0x60) || (mc==0)))
                {
                    try
                    {
                        Thread.sleep(100);
                    }catch (InterruptedException ignored)
                    {
                    }
                }
            }while((cnt<retryCount)&&((safetyVal!=0) || (cmd!=0x60) || (mc==0)));
            result=toErrorCode(retVal,track_data);
            if(result==0) {
                byte[] data = track_data.data;
                // Byte 14 holds two flags: bit 0 is whether the setting is supported and bit 1 is
                // its value, which becomes respBuffer.valid.
                if (data.length > 14 && data[10] == 0x60 && data[11] == 0x00 && data[13] == 0x01) {
                    Boolean config_support = ((data[14] & 0x01) == 0x01); // DS config support
                    respBuffer.valid = ((data[14] & 0x02) == 0x02);       //DS config value
                } else {
                    busy2 = false;
                    return 0x09;
                }
            }
        }
        else
        {
            TaskManager.TaskStartRet retVal = sendAndReceive("724624",0x00,track_data);
            result=toErrorCode(retVal,track_data);
            if(result==0) {
                byte[] data = track_data.data;

                // Drops the first 4 and the last 3 bytes; a 12-byte reply gives 5 bytes, taken
                // from indices 4 to 8.
                if (data.length > 7) {
                    respBuffer.data = new byte[data.length - 7];
                    System.arraycopy(data, 4, respBuffer.data, 0, data.length - 7);
                }

                // Only bit 1 of byte 4 decides respBuffer.valid; bit 0 is read but does not affect
                // the result.
                Boolean ac_power = ((data[4] & 0x01) == 0x01);
                Boolean ds_config = ((data[4] & 0x02) == 0x02);

                if (ds_config==true)
                    respBuffer.valid=true;
                else
                    respBuffer.valid=false;
            }
        }

        busy2 = false;
        return result;
    }



    /**
     * Unlike readConfig, this skips the null-buffer, allowed and enabled2 checks and always uses
     * the 724624 command regardless of device type.
     */
    public int readConfigSimple(ResponseBuffer respBuffer){
        if (!isPaymentDevice())
            return 0x0014;
        if (!isReady())
            return 0x0001;
        busy2 = true;
        waitWhileBusy();
        int result;
        TrackData track_data = new TrackData();
        TaskManager.TaskStartRet retVal = sendAndReceive("724624",0x00,track_data);
        result=toErrorCode(retVal,track_data);
        if(result==0) {
            byte[] data = track_data.data;

            // Same slicing as in readConfig: a 12-byte reply copies the 5 bytes at indices 4 to 8.
            if (data.length > 7) {
                respBuffer.data= new byte[data.length - 7];
                System.arraycopy(data, 4, respBuffer.data, 0, data.length - 7);
            }

            boolean ac_power = ((data[4] & 0x01) == 0x01);
            boolean ds_config = ((data[4] & 0x02) == 0x02);
            if (ds_config)
                respBuffer.valid=true;
            else
                respBuffer.valid=false;
        }
        busy2 = false;
        return result;
    }


    /**
     * Only the listed device types are accepted; others get 0x0014. paused is cleared only when
     * the final attempt maps to error code 0.
     */
    public int clearStatus() {
        if (!allowed || !enabled2)
            return 0x7400;
        if (!(devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000 ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM))
            return 0x0014;
        if (!isReady())
            return 0x0001;
        busy2 = true;
        waitWhileBusy();
        byte mc=0x00;
        byte mp=0x09;
        int cnt=0;
        TrackData track_data = new TrackData();
        TaskManager.TaskStartRet retVal;
        // Retries until the reply echoes 0x2C in byte 10 with a zero status in byte 11. Replies of
        // 11 bytes or fewer leave mc and mp as they were, so the first attempt with such a reply
        // counts as a failure.
        do {

            retVal = sendAndReceive(Common.b(Common.s((byte)0x2C, (byte)0x01,new byte[]{(byte)0})),0x00,track_data);
            cnt++;
            int count=0;
            if (track_data.data==null)
            {
                count=0;
            }else {
                count = track_data.data.length;
            }
            if(count>11)
            {
                mc=(byte)(track_data.data[10] & 0xFF);
                mp=(byte)(track_data.data[11] & 0xFF);
            }
            if((cnt<retryCount)&&((mp!=0)||(mc!=0x2C)))
            {
                try
                {
                    Thread.sleep(100);
                }catch (InterruptedException ignored)
                {
                }
            }
        }while((cnt<retryCount)&&((mp!=0)||(mc!=0x2C)));
        // busy2 is released before the reply is converted to an error code.
        busy2 = false;
        int err=toErrorCode(retVal,track_data);
        if (err==0)
            paused=false;
        return err;
    }

    /**
     * Returns false for every listed type and true for all others, including DEVICE_UNKNOWN.
     */
    public final boolean isNotLegacyDevice() {
        return !(devType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III  || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000 ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI || devType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM || devType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT || devType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB);
    }

    public final boolean isBluetoothPay() {
        return (devType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY || devType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG);
    }

    public final boolean isBluetoothDevice() {
        return (devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT || devType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT);
    }

    public final boolean isPaymentDevice() {
        return (devType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY || devType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V || devType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT || devType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB ||
                devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 || devType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT);
    }

    public final boolean isComDevice(){
        return (devType== ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM);
    }

    /**
     * Checks that the music stream can be raised to its maximum, then restores the starting
     * volume. It tries up to 5 times; when it returns false the stream stays at the last volume
     * set.
     */
    public final boolean maximizeVolume() {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        int startVal = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int endVal = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int count = 0;
        do {
            if (count >= 5)
                return false;
            count++;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, endVal, 0);
            // From the second attempt on, it waits up to one second for the volume to settle; a
            // notify on lock ends the wait early.
            if (count > 1) {
                long startTime = System.currentTimeMillis();
                double timeout = 1000.0;
                try {
                    synchronized (lock) {
                        lock.wait((long) timeout);
                    }
                } catch (InterruptedException ignored) {
                }
                timeout = (double) (System.currentTimeMillis() - startTime);
            }
        } while (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != endVal);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVal, 0);
        return true;
    }


}
