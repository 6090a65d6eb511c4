package app.device3;

import android.annotation.SuppressLint;

import audio.comm.CommManager;
import app.device3.link.DeviceLink;
import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo;
import com.idtechproducts.device.audiojack.tasks.TaskManager;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

// This file shows part 7 of 11 of the ReaderDevice class. This part covers transaction
// processing and the command exchange that supports it. Members used here but declared
// in other parts:
//   public int retryCount2
//   public final int toErrorCode(TaskManager.TaskStartRet ret, TrackData result)
//   public final TaskManager.TaskStartRet sendAndReceive(String command, int timeout, TrackData result)
//   public final void waitWhileBusy()
//   public final TransactionData resetRequest(TransactionData data)
//   public void waitForResponse(int code, int value, TrackData result)
//   public boolean isReady()
//   public final boolean isPaymentDevice()
//   public final boolean performTransaction(Common.EMV_TRANSACTION_STAGE stage)
//   public class LinkListener, public class ConnectionHandler, public class Worker
public class ReaderDevice {
    public final CommManager adapter;
    public final TaskManager taskManager;
    public OnReceiverListener receiverListener;
    public static byte[] lastEmvData;
    public Map<String, String> configMap;
    public CardData emvData;
    public boolean hasPendingRead = false;
    public int timeoutSeconds2 = 30;
    public static boolean aborted;
    public byte statusByte = 0;
    public static boolean busy;
    public static int commandTimeout;
    public static boolean busy2;
    public static boolean emvTagsEnabled = false;
    public DeviceLink deviceLink = null;
    public ConnectionHandler connectionHandler = null;
    public LinkListener linkListener = null;
    public Worker worker;
    public final Object lock = new Object();

    public static ReaderInfo.DEVICE_TYPE deviceType = ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG;

    public static int retryCount = 1;
    public static boolean autoReconnect = true;
    public static boolean enabled = true;
    public static boolean enabled2 = true;
    public boolean allowed = true;
    public static boolean cancelRequested;
    public static boolean delayBeforeResult;
    public boolean audioAttached = false;

    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Turns enabled2 back on before reporting code 24. While enabled2 is false,
            // processTransaction returns 29696.
            ReaderDevice.enabled2 = true;
            ReaderDevice.this.receiverListener.timeout(24);
        }
    };

    public Runnable responseTimeoutTask = new Runnable() {
        @Override
        public void run() {
            ReaderDevice device = ReaderDevice.this;
            int code = device.retryCount2;
            // Codes 61088 and 61168 report the timeout but leave enabled2 as it is.
            if (code != 61088 && code != 61168) {
                ReaderDevice.enabled2 = true;
            }
            device.receiverListener.timeout(code);
        }
    };

    /**
     * Checks the input, optionally queries EMV tag settings into lastEmvData, then fills tags
     * 9F02, 9C, 9F03 and, for most readers, 9A and 9F21, and starts the transaction. Returns 29696
     * when allowed or enabled2 is false, 20 for non-payment or UniPay readers, 27392 for
     * out-of-range input and 1 when not ready. Augusta returns 0 at once and reports through
     * receiverListener.
     */
    @SuppressLint("SimpleDateFormat")
    public int processTransaction(double amount, double cashBackAmount, int timeoutSeconds, int transactionMode, byte[] transactionData, boolean isBlocking, boolean processImmediate) {
        TrackData trackData;

        if (!allowed) {
            return 29696;
        } else {
            if (enabled2) {
                if (isPaymentDevice() && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_USB) {
                    // timeoutSeconds must fit one unsigned byte because it becomes the single byte
                    // of tag 9C.
                    if (timeoutSeconds >= 0 && timeoutSeconds <= 255) {
                        if (transactionMode < 0 || transactionMode > 65535) {
                            return 27392;
                        }

                        // The cap is 9,999,999,999.99, i.e. 999,999,999,999 cents. That is twelve
                        // digits, exactly what six packed BCD bytes hold. Negative values are
                        // rejected as well, since the packing below stores digits only, with no
                        // sign.
                        if (amount > 9.99999999999E9D || amount < 0.0) {
                            return 27392;
                        }

                        if (cashBackAmount > 9.99999999999E9D || cashBackAmount < 0.0) {
                            return 27392;
                        }

                        // These statics are set before the isReady check, so a return of 1 still
                        // leaves them changed.
                        aborted = false;
                        trackData = new TrackData();
                        busy = isBlocking;
                        commandTimeout = transactionMode;
                        delayBeforeResult = processImmediate;

                        if (!isReady()) {
                            return 1;
                        } else {
                            byte[] existingTag = null;
                            if (emvTagsEnabled) {
                                byte[] emvTagsEn = null;
                                if (this.allowed && enabled2 && isReady()) {
                                    TrackData trackData7 = new TrackData();
                                    // busy2 is claimed for the query. Every branch below clears
                                    // it, including the early breaks in the retry loop.
                                    busy2 = true;
                                    waitWhileBusy();
                                    TaskManager.TaskStartRet returnCode_ATA;
                                    if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIJACK || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG) {
                                        returnCode_ATA = this.sendAndReceive("0252220371", 0, trackData7);
                                        if (this.toErrorCode(returnCode_ATA, trackData7) == 0) {
                                            byte[] response = trackData7.data;
                                            // Drops the first two and the last two bytes. E.g. a
                                            // 10-byte reply yields bytes 2..7.
                                            int count = response.length - 2;
                                            emvTagsEn = Arrays.copyOfRange(response, 2, count);
                                        }

                                        busy2 = false;
                                    } else if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VENDI && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP2000 && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
                                        returnCode_ATA = this.sendAndReceive("7831", 0, trackData7);
                                        if (this.toErrorCode(returnCode_ATA, trackData7) == 0) {
                                            byte[] response = trackData7.data;
                                            // Drops the first four and the last three bytes. E.g.
                                            // a 12-byte reply yields bytes 4..8.
                                            int count = response.length - 3;
                                            emvTagsEn = Arrays.copyOfRange(response, 4, count);
                                        }

                                        busy2 = false;
                                    } else {
                                        boolean isVp3300Aj = deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V;
                                        int count = 0;
                                        byte sw1 = 41;
                                        byte sw2 = 9;

                                        // Makes up to retryCount attempts. The start values 41 and
                                        // 9 force at least one pass, and the loop ends early once
                                        // bytes 10 and 11 read 41 and 0. A failed send keeps the
                                        // previous sw values and so counts as another attempt.
                                        do {
                                            returnCode_ATA = this.sendAndReceive(Common.b(Common.s((byte) 41, (byte) 0, new byte[0])), 0, trackData7);
                                            ++count;
                                            if (returnCode_ATA == TaskManager.TaskStartRet.SUCCESS) {
                                                // A null reply or a single zero byte ends the query
                                                // at once with no tags, skipping any remaining
                                                // attempts.
                                                if (trackData7.data == null) {
                                                    busy2 = false;
                                                    emvTagsEn = null;
                                                    break;
                                                }

                                                if (trackData7.data.length == 1 && trackData7.data[0] == 0) {
                                                    busy2 = false;
                                                    emvTagsEn = null;
                                                    break;
                                                }

                                                // Status bytes sit at 10 and 11. A reply of 13 bytes
                                                // or fewer sets sw2 to 9 so the loop keeps trying.
                                                // Tags are copied only for status 9 and 0 when byte
                                                // 16's length fits after index 17. E.g. 30 bytes
                                                // with byte 16 = 10 copies bytes 17..26.
                                                if (trackData7.data.length > 13) {
                                                    sw2 = trackData7.data[11];
                                                    sw1 = trackData7.data[10];
                                                    if (sw2 == 0 && sw1 == 9 && trackData7.data.length > 16) {
                                                        int tagLength = (trackData7.data[16] & 255);
                                                        if (tagLength <= trackData7.data.length - 17) {
                                                            emvTagsEn = new byte[tagLength];
                                                            System.arraycopy(trackData7.data, 17, emvTagsEn, 0, tagLength);
                                                        }
                                                    }
                                                } else {
                                                    sw2 = 9;
                                                }
                                            }

                                            // Sleeps 100 ms only when another attempt will follow,
                                            // so the last attempt ends without delay.
                                            if (count < retryCount && (sw2 != 0 || sw1 != 41)) {
                                                try {
                                                    Thread.sleep(100L);
                                                } catch (InterruptedException ignored) {
                                                }
                                            }
                                        } while (count < retryCount && (sw2 != 0 || sw1 != 41));

                                        busy2 = false;
                                    }
                                }

                                // lastEmvData is static. It is overwritten even with null when the
                                // query fails, or when it is skipped because allowed, enabled2 or
                                // isReady fail.
                                lastEmvData = emvTagsEn;
                            }

                            cancelRequested = false;

                            // Polls every 30 ms until no other exchange holds busy2, then claims
                            // it. Every early return below clears it first. The paths that hand
                            // off to waitForResponse, here and in the Augusta thread, return with
                            // it still set.
                            while (true) {
                                if (!busy2) {
                                    busy2 = true;
                                    waitWhileBusy();
                                    // Big-endian split of transactionMode, which the range check
                                    // keeps within 16 bits. E.g. 0x1234 gives 0x12, 0x34.
                                    byte[] cmdData = new byte[]{(byte) ((transactionMode >> 8) & 255), (byte) (transactionMode & 255)};
                                    byte[] tlvData;
                                    if (transactionData == null) {
                                        tlvData = new byte[0];
                                    } else {
                                        // Transaction data longer than 2032 bytes is rejected.
                                        // busy2 is released first so the next call does not wait
                                        // on it forever.
                                        if (transactionData.length > 2032) {
                                            busy2 = false;
                                            return 27392;
                                        }

                                        tlvData = transactionData;
                                    }

                                    Map amount1 = Common.C(tlvData);
                                    Map cmdStr1;
                                    if (amount1 != null) {
                                        cmdStr1 = (Map) amount1.get("tags");
                                    } else {
                                        cmdStr1 = null;
                                    }

                                    byte[] trackParsedData;
                                    byte[] trackParsedStatus;
                                    if (cmdStr1 != null) {
                                        trackParsedData = (byte[]) cmdStr1.get("9F02");
                                        trackParsedStatus = (byte[]) cmdStr1.get("9C");
                                        // Caller-supplied 9F02 and 9C are kept only at their exact
                                        // lengths, 6 and 1 bytes. Otherwise they are rebuilt below
                                        // from amount and timeoutSeconds.
                                        if (trackParsedData != null && trackParsedData.length != 6) {
                                            trackParsedData = null;
                                        }

                                        if (trackParsedStatus != null && trackParsedStatus.length != 1) {
                                            trackParsedStatus = null;
                                        }
                                    } else {
                                        trackParsedStatus = trackParsedData = null;
                                    }

                                    if (trackParsedData == null) {
                                        // Amount as 6-byte packed BCD in cents
                                        trackParsedData = new byte[6];
                                        // Locale.US makes "%.2f" use '.' as separator, which the
                                        // split relies on, and always gives two fraction digits,
                                        // so the two-digit branch is the one taken. E.g. 12.3
                                        // formats as "12.30", giving 1200 + 30 = 1230 cents.
                                        String[] calTimeout = String.format(Locale.US, "%.2f", amount).split("\\.");
                                        long amountValue = Long.valueOf(calTimeout[0]) * 100L;
                                        if (calTimeout.length > 1 && calTimeout[1] != null) {
                                            if (calTimeout[1].length() == 1) {
                                                amountValue += Long.valueOf(calTimeout[1]) * 10L;
                                            } else if (calTimeout[1].length() == 2) {
                                                amountValue += Long.valueOf(calTimeout[1]);
                                            } else {
                                                amountValue += Long.valueOf(calTimeout[1].substring(0, 2));
                                            }
                                        }

                                        // Packs from the last byte backwards, two decimal digits
                                        // per byte, with the high digit in the upper nibble. E.g.
                                        // 1230 cents gives 00 00 00 00 12 30.
                                        for (int count = 5; count >= 0; --count) {
                                            int twoDigits = (int) (amountValue % 100L);
                                            trackParsedData[count] = (byte) (twoDigits % 10 | twoDigits / 10 << 4);
                                            amountValue /= 100L;
                                        }

                                        cmdStr1.put("9F02", trackParsedData);
                                    }

                                    if (trackParsedStatus == null) {
                                        // timeoutSeconds was checked to be 0..255, so the byte
                                        // cast keeps its whole value as one unsigned byte. E.g.
                                        // 200 becomes 0xC8.
                                        cmdStr1.put("9C", new byte[]{(byte) timeoutSeconds});
                                    }

                                    TaskManager.TaskStartRet returnCode_ATA;
                                    if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY_USB) {
                                        if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
                                            // enabled selects the flag "01" or "00" placed right
                                            // after the command prefix.
                                            final String cmdStr = enabled ? "01" : "00";

                                            if (cmdStr1 != null) {
                                                byte[] presetCashBack = (byte[]) cmdStr1.get("9F03");
                                                // A caller 9F03 is used only when it is 6 bytes. A
                                                // missing or wrong-length one leaves existingTag
                                                // null, so 9F03 is rebuilt from cashBackAmount.
                                                if (presetCashBack == null || presetCashBack.length == 6) {
                                                    existingTag = presetCashBack;
                                                }
                                            }

                                            if (existingTag == null) {
                                                byte[] cashBackBcd = new byte[6];
                                                String[] calTimeout = String.format(Locale.US, "%.2f", cashBackAmount).split("\\.");
                                                long amountValue = Long.valueOf(calTimeout[0]) * 100L;
                                                if (calTimeout.length > 1 && calTimeout[1] != null) {
                                                    if (calTimeout[1].length() == 1) {
                                                        amountValue += Long.valueOf(calTimeout[1]) * 10L;
                                                    } else if (calTimeout[1].length() == 2) {
                                                        amountValue += Long.valueOf(calTimeout[1]);
                                                    } else {
                                                        amountValue += Long.valueOf(calTimeout[1].substring(0, 2));
                                                    }
                                                }

                                                for (int count = 5; count >= 0; --count) {
                                                    int twoDigits = (int) (amountValue % 100L);
                                                    // Same packing as the other amount loops with the OR
                                                    // operands swapped. The resulting byte is identical.
                                                    cashBackBcd[count] = (byte) (twoDigits / 10 << 4 | twoDigits % 10);
                                                    amountValue /= 100L;
                                                }

                                                cmdStr1.put("9F03", cashBackBcd);
                                            }

                                            final String tagString = Common.r(cmdStr1);
                                            if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
                                                // The Augusta transaction runs in the background and reports through the listener
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ReaderDevice device = ReaderDevice.this;
                                                        TrackData response = new TrackData();
                                                        TransactionData result = new TransactionData();
                                                        device.performTransaction(Common.EMV_TRANSACTION_STAGE.EMV_BEFORE_TRANSACTION);
                                                        // The tag list is appended only when emvTagsEnabled;
                                                        // otherwise the command ends with the tag string.
                                                        String tagList = !ReaderDevice.emvTagsEnabled ? ""
                                                                : "DFEE1A485F2857DF4ADF4C849F395F349F279F029F039F349F359F1E9F539F099F41DF4D9F269F10829F369F37959A9C9F339F15DF4FDF4F9F075F255F24DF4BDFEE23DFEE25DFEE265ADF34";
                                                        TaskManager.TaskStartRet startRet = device.sendAndReceive("72460501" + cmdStr
                                                                + Common.d(cmdData) + Common.d(cmdData) + tagString + tagList, transactionMode, response);
                                                        byte[] data = response.data;
                                                        // An empty reply, the three short error shapes or a
                                                        // failed send all report mode 20517. A reply
                                                        // starting 21, 0x81, 0 reports mode 8. Any other
                                                        // reply goes to waitForResponse and returns before
                                                        // the listener call, leaving busy2 set.
                                                        if (data != null && data.length != 0) {
                                                            if ((data.length == 9 && data[3] == 21)
                                                                    || (data.length == 3 && data[0] == 21)
                                                                    || data.length == 2
                                                                    || startRet != TaskManager.TaskStartRet.SUCCESS) {
                                                                result.mode = 20517;
                                                            } else if (data[0] == 21 && (data[1] & 0xff) == 129 && data[2] == 0) {
                                                                result.mode = 8;
                                                            } else {
                                                                device.waitForResponse(transactionMode, 1, null);
                                                                return;
                                                            }
                                                        } else {
                                                            result.mode = 20517;
                                                        }

                                                        OnReceiverListener listener = device.receiverListener;
                                                        device.resetRequest(result);
                                                        listener.emvTransactionData(result);
                                                        device.performTransaction(Common.EMV_TRANSACTION_STAGE.EMV_AFTER_TRANSACTION);
                                                        ReaderDevice.busy2 = false;
                                                    }
                                                }).start();
                                                return 0;
                                            }

                                            returnCode_ATA = this.sendAndReceive("72460501" + cmdStr + Common.d(cmdData) + Common.d(cmdData) + tagString, transactionMode, trackData);
                                            byte[] response = trackData.data;
                                            if (response == null || response.length == 0) {
                                                busy2 = false;
                                                return 9;
                                            }

                                            // The 9-byte shape with 21 at index 3 carries its code
                                            // in bytes 4 and 5, combined as high * 256 + low. E.g.
                                            // 0x00, 0x05 gives 5. The shapes are tested in this
                                            // order before the generic failure case.
                                            if (response.length == 9 && response[3] == 21) {
                                                busy2 = false;
                                                return response[4] * 256 + response[5];
                                            }

                                            if (response.length == 3 && response[0] == 21) {
                                                busy2 = false;
                                                return response[1] * 256 + response[2];
                                            }

                                            if (response.length == 2) {
                                                busy2 = false;
                                                return response[0] * 256 + response[1];
                                            }

                                            // A failed send whose reply matched none of the shapes
                                            // above still returns bytes 1 and 2 as the code.
                                            if (returnCode_ATA != TaskManager.TaskStartRet.SUCCESS) {
                                                busy2 = false;
                                                return response[1] * 256 + response[2];
                                            }

                                            // The & 0xff is needed because 129 lies outside the
                                            // signed byte range, so a raw byte compared with 129
                                            // is never equal. A reply starting 21, 0x81, 0 returns
                                            // 3.
                                            if (response[0] == 21 && (response[1] & 0xff) == 129 && response[2] == 0) {
                                                busy2 = false;
                                                return 3;
                                            }
                                        } else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT) {
                                            if (cmdStr1 != null) {
                                                byte[] presetCashBack = (byte[]) cmdStr1.get("9F03");
                                                if (presetCashBack == null || presetCashBack.length == 6) {
                                                    existingTag = presetCashBack;
                                                }
                                            }

                                            if (existingTag == null) {
                                                byte[] cashBackBcd = new byte[6];
                                                String[] calTimeout = String.format(Locale.US, "%.2f", cashBackAmount).split("\\.");
                                                long amountValue = Long.valueOf(calTimeout[0]) * 100L;
                                                if (calTimeout.length > 1 && calTimeout[1] != null) {
                                                    if (calTimeout[1].length() == 1) {
                                                        amountValue += Long.valueOf(calTimeout[1]) * 10L;
                                                    } else if (calTimeout[1].length() == 2) {
                                                        amountValue += Long.valueOf(calTimeout[1]);
                                                    } else {
                                                        amountValue += Long.valueOf(calTimeout[1].substring(0, 2));
                                                    }
                                                }

                                                for (int count = 5; count >= 0; --count) {
                                                    int twoDigits = (int) (amountValue % 100L);
                                                    cashBackBcd[count] = (byte) (twoDigits % 10 | twoDigits / 10 << 4);
                                                    amountValue /= 100L;
                                                }

                                                cmdStr1.put("9F03", cashBackBcd);
                                            }

                                            String date = new SimpleDateFormat("yyMMdd", Locale.US).format(Calendar.getInstance().getTime());
                                            String time = new SimpleDateFormat("HHmmss", Locale.US).format(Calendar.getInstance().getTime());

                                            String cmdStr2 = Common.r(cmdStr1);
                                            byte[] cmdData1 = Common.t(Common.d(cmdData) + "06000000" + cmdStr2);
                                            byte sw1 = 0;
                                            byte sw2 = 9;
                                            int count = 0;
                                            // Unlike the other loops, attempts follow one another
                                            // with no pause, and the loop ends early once byte 10
                                            // reads 2. A null reply returns 21 and a single zero
                                            // byte returns 3.
                                            do {
                                                returnCode_ATA = this.sendAndReceive(Common.b(Common.s((byte) 2, (byte) 5, cmdData1)), transactionMode, trackData);
                                                ++count;
                                                if (returnCode_ATA == TaskManager.TaskStartRet.SUCCESS) {
                                                    if (trackData.data == null) {
                                                        busy2 = false;
                                                        return 21;
                                                    }

                                                    if (trackData.data.length == 1 && trackData.data[0] == 0) {
                                                        busy2 = false;
                                                        return 3;
                                                    }

                                                    if (trackData.data.length > 11) {
                                                        sw2 = trackData.data[11];
                                                        sw1 = trackData.data[10];
                                                    } else {
                                                        sw2 = 9;
                                                    }
                                                }
                                            } while (count < retryCount && sw1 != 2);

                                            // Only sw2 values 0, 48 and 89 continue. Any other
                                            // value returns through toErrorCode, including the
                                            // start value 9 left when no attempt succeeded.
                                            if (sw2 != 0 && sw2 != 48 && sw2 != 89) {
                                                busy2 = false;
                                                return this.toErrorCode(returnCode_ATA, trackData);
                                            }

                                            TransactionData trackResultData = new TransactionData();
                                            // byte 11 of the reply is rewritten after being read
                                            // into sw2 and before toErrorCode reads trackData at
                                            // the end: set to 0 for 0 and 89, to 99 for 48. The
                                            // modes are 0 to 2, 48 to 4 and 89 to 16. 89 also
                                            // turns off autoReconnect, which is static and so
                                            // affects every instance.
                                            if (sw2 == 0) {
                                                trackResultData.mode = 2;
                                                trackData.data[11] = 0;
                                            } else if (sw2 == 48) {
                                                trackResultData.mode = 4;
                                                trackData.data[11] = 99;
                                            } else {
                                                autoReconnect = false;
                                                trackResultData.mode = 16;
                                                trackData.data[11] = 0;
                                            }
                                            byte[] response = trackData.data;
                                            // Tags are parsed only from replies longer than 18
                                            // bytes. Shorter ones still reach the listener,
                                            // without tags and with emvData left as it was.
                                            if (response.length > 18) {
                                                // Big-endian length from bytes 12 and 13, minus one;
                                                // the copied payload starts at index 15, after the
                                                // format byte at 14. E.g. 0x00 0x21 gives 32 bytes,
                                                // indices 15..46. A negative or too-large length
                                                // skips parsing but still replaces emvData.
                                                int tagLength = (response[12] & 0xff) * 256 + (response[13] & 0xff) - 1;
                                                byte tagFormat = response[14];
                                                if (tagLength >= 0 && tagLength <= response.length - 15) {
                                                    byte[] trackParsedDataBytes = new byte[tagLength];
                                                    System.arraycopy(response, 15, trackParsedDataBytes, 0, tagLength);
                                                    Map parsed = Common.C(trackParsedDataBytes);
                                                    if (parsed != null) {
                                                        trackResultData.tags = (Map) parsed.get("tags");
                                                        trackResultData.cardTags = (Map) parsed.get("encrypted");
                                                        trackResultData.responseTags = (Map) parsed.get("masked");
                                                    }
                                                }

                                                emvData = new CardData();
                                                emvData.resultCode = trackResultData.mode;
                                            }

                                            // busy2 is released before the listener runs. A
                                            // listener that called processTransaction again on
                                            // this thread would otherwise spin forever in the wait
                                            // loop.
                                            busy2 = false;
                                            OnReceiverListener listener = receiverListener;
                                            resetRequest(trackResultData);
                                            listener.emvTransactionData(trackResultData);
                                            return this.toErrorCode(returnCode_ATA, trackData);
                                        } else {
                                            String cmdStr = enabled ? "01" : "00";
                                            byte[] presetCashBack;
                                            if (cmdStr1 != null) {
                                                presetCashBack = (byte[]) cmdStr1.get("9F03");
                                                if (presetCashBack != null && presetCashBack.length != 6) {
                                                    presetCashBack = null;
                                                }
                                            } else {
                                                presetCashBack = null;
                                            }

                                            if (presetCashBack == null) {
                                                byte[] cashBackBcd = new byte[6];
                                                String[] calTimeout = String.format(Locale.US, "%.2f", cashBackAmount).split("\\.");
                                                long amountValue = Long.valueOf(calTimeout[0]) * 100L;
                                                if (calTimeout.length > 1 && calTimeout[1] != null) {
                                                    if (calTimeout[1].length() == 1) {
                                                        amountValue += Long.valueOf(calTimeout[1]) * 10L;
                                                    } else if (calTimeout[1].length() == 2) {
                                                        amountValue += Long.valueOf(calTimeout[1]);
                                                    } else {
                                                        amountValue += Long.valueOf(calTimeout[1].substring(0, 2));
                                                    }
                                                }

                                                for (int count = 5; count >= 0; --count) {
                                                    int twoDigits = (int) (amountValue % 100L);
                                                    cashBackBcd[count] = (byte) (twoDigits % 10 | twoDigits / 10 << 4);
                                                    amountValue /= 100L;
                                                }

                                                cmdStr1.put("9F03", cashBackBcd);
                                            }

                                            String date = new SimpleDateFormat("yyMMdd", Locale.US).format(Calendar.getInstance().getTime());
                                            String time = new SimpleDateFormat("HHmmss", Locale.US).format(Calendar.getInstance().getTime());
                                            // NEO2 readers get no 9A or 9F21. For the others,
                                            // caller-supplied date and time are kept only when 3
                                            // bytes long; otherwise the current yyMMdd and HHmmss
                                            // strings are added.
                                            if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) {
                                                byte[] presetTime;
                                                if (cmdStr1 != null) {
                                                    existingTag = (byte[]) cmdStr1.get("9A");
                                                    presetTime = (byte[]) cmdStr1.get("9F21");
                                                    if (existingTag != null && existingTag.length != 3) {
                                                        existingTag = null;
                                                    }

                                                    if (presetTime != null && presetTime.length != 3) {
                                                        presetTime = null;
                                                    }
                                                } else {
                                                    presetTime = null;
                                                }

                                                if (existingTag == null) {
                                                    cmdStr1.put("9A", Common.k(date));
                                                }

                                                if (presetTime == null) {
                                                    cmdStr1.put("9F21", Common.k(time));
                                                }
                                            }

                                            String cmdStr2 = Common.r(cmdStr1);
                                            String tagList = !emvTagsEnabled ? ""
                                                    : "DFEE1A485F2857DF4ADF4C849F395F349F279F029F039F349F359F1E9F539F099F41DF4D9F269F10829F369F37959A9C9F339F15DF4FDF4F9F075F255F24DF4BDFEE23DFEE25DFEE265ADF34";
                                            byte[] cmdData1 = Common.t(cmdStr + Common.d(cmdData) + Common.d(cmdData) + cmdStr2 + tagList);
                                            boolean isVp3300Aj = deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V;

                                            int count = 0;
                                            byte sw1 = 0;
                                            byte sw2 = 9;

                                            do {
                                                // This exchange and the later waitForResponse pass
                                                // transactionMode + 2 as the timeout argument, where
                                                // the other branches pass transactionMode.
                                                returnCode_ATA = this.sendAndReceive(Common.b(Common.s((byte) 96, (byte) 16, cmdData1)), transactionMode + 2, trackData);
                                                ++count;
                                                if (returnCode_ATA == TaskManager.TaskStartRet.SUCCESS) {
                                                    if (trackData.data == null) {
                                                        busy2 = false;
                                                        return 21;
                                                    }

                                                    if (trackData.data.length == 1 && trackData.data[0] == 0) {
                                                        busy2 = false;
                                                        return 3;
                                                    }

                                                    if (trackData.data.length > 11) {
                                                        sw2 = trackData.data[11];
                                                        sw1 = trackData.data[10];
                                                    } else {
                                                        sw2 = 9;
                                                    }
                                                }

                                                // Waits 450 ms between attempts and skips the wait
                                                // after the last one. The loop ends once bytes 10
                                                // and 11 read 96 and 99.
                                                if (count < retryCount && (sw2 != 99 || sw1 != 96)) {
                                                    try {
                                                        Thread.sleep(450L);
                                                    } catch (InterruptedException ignored) {
                                                    }
                                                }
                                            } while (count < retryCount && (sw2 != 99 || sw1 != 96));

                                            // Continues when sw2 is 99, or when sw1 is 97 with sw2
                                            // 1. Anything else releases busy2 and returns through
                                            // toErrorCode.
                                            if (sw2 != 99 && (sw1 != 97 || sw2 != 1)) {
                                                busy2 = false;
                                                return this.toErrorCode(returnCode_ATA, trackData);
                                            }
                                        }
                                    } else {
                                        if (cmdStr1 != null) {
                                            byte[] presetCashBack = (byte[]) cmdStr1.get("9F03");
                                            if (presetCashBack == null || presetCashBack.length == 6) {
                                                existingTag = presetCashBack;
                                            }
                                        }

                                        if (existingTag == null) {
                                            byte[] cashBackBcd = new byte[6];
                                            String[] calTimeout = String.format(Locale.US, "%.2f", cashBackAmount).split("\\.");
                                            long amountValue = Long.valueOf(calTimeout[0]) * 100L;
                                            if (calTimeout.length > 1 && calTimeout[1] != null) {
                                                if (calTimeout[1].length() == 1) {
                                                    amountValue += Long.valueOf(calTimeout[1]) * 10L;
                                                } else if (calTimeout[1].length() == 2) {
                                                    amountValue += Long.valueOf(calTimeout[1]);
                                                } else {
                                                    amountValue += Long.valueOf(calTimeout[1].substring(0, 2));
                                                }
                                            }

                                            for (int count = 5; count >= 0; --count) {
                                                int twoDigits = (int) (amountValue % 100L);
                                                cashBackBcd[count] = (byte) (twoDigits % 10 | twoDigits / 10 << 4);
                                                amountValue /= 100L;
                                            }

                                            cmdStr1.put("9F03", cashBackBcd);
                                        }

                                        String tagString = Common.r(cmdStr1);
                                        // BTPay uses the "724601" form, which carries no enabled
                                        // flag, unlike the MiniSmart II and Augusta command.
                                        returnCode_ATA = this.sendAndReceive("724601" + Common.d(cmdData) + Common.d(cmdData) + tagString, transactionMode, trackData);
                                        byte[] response = trackData.data;
                                        if (response == null || response.length == 0) {
                                            busy2 = false;
                                            return 9;
                                        }

                                        if (response.length == 9 && response[3] == 21) {
                                            busy2 = false;
                                            return response[4] * 256 + response[5];
                                        }

                                        if (response.length == 3 && response[0] == 21) {
                                            busy2 = false;
                                            return response[1] * 256 + response[2];
                                        }

                                        if (response.length == 2) {
                                            busy2 = false;
                                            return response[0] * 256 + response[1];
                                        }

                                        if (returnCode_ATA != TaskManager.TaskStartRet.SUCCESS) {
                                            busy2 = false;
                                            return response[1] * 256 + response[2];
                                        }

                                        // A reply starting 0, 13 returns 3. Any other reply falls
                                        // through to the background wait.
                                        if (response[0] == 0 && response[1] == 13) {
                                            busy2 = false;
                                            return 3;
                                        }
                                    }

                                    // The transaction result arrives later
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ReaderDevice.this.waitForResponse(transactionMode + 2, 1, null);
                                        }
                                    }).start();
                                    // The value returned reflects only the immediate reply. The
                                    // transaction result is delivered through waitForResponse in
                                    // the background, with busy2 still set.
                                    return this.toErrorCode(returnCode_ATA, trackData);
                                }

                                try {
                                    Thread.sleep(30L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        return 27392;
                    }
                } else {
                    return 20;
                }
            } else {
                return 29696;
            }
        }
    }
}
