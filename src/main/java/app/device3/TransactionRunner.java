/*
 * Runs one card transaction against a ReaderDevice on a worker thread and sorts the reader's reply
 * into an outcome. It builds a TLV payload from reader.configMap and the timeout, then sends it.
 * Most devices get a 0x02 0x40 frame with retries, and VP8800 gets a single 0x02 0x05 frame with a
 * header. NEO2 models may read a follow-up reply, and the code keeps polling while the reply is
 * empty or one of several intermediate prefixes. It then classifies bytes 10, 11, 12–13 (length)
 * and 14 (flags) of result.data. Each outcome either hands TransactionData to
 * reader.receiverListener, posts a task on reader.handler, or restarts through
 * reader.processTransaction. Coordination runs through static ReaderDevice flags (readerBusy,
 * initialized, keyLoaded, enabled2, abortRequested) and reader fields (hasPendingRead, emvData,
 * timeoutCode). Another party setting initialized while a read is blocked cuts the processing
 * short.
 */
package app.device3;

import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo;
import com.idtechproducts.device.audiojack.tasks.TaskManager.TaskStartRet;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

/**
 * A Runnable wrapper that holds one ReaderDevice and performs one blocking transaction on it each
 * time run is called.
 */
public class TransactionRunner implements Runnable{
    /**
     * The device whose transport, flags, handler and listener every step of run reads and writes.
     * It is fixed at construction.
     */
    public final ReaderDevice reader;
    public TransactionRunner(ReaderDevice reader){ this.reader = reader; }
    
    /**
     * Blocks on device sends, controller reads and short sleeps. Results leave this method only
     * through receiverListener callbacks, reader.handler posts, and the shared flags, because the
     * local returnCode is not handed back to the caller.
     */
    @Override public void run() {
        // Leaves early without touching initialized. readerBusy is cleared here, as it is on every
        // other exit.
        if(!reader.isReady()){
            ReaderDevice.readerBusy = false;
            return;
        }
        
        // Cleared before anything is sent. Every later check of initialized, after each blocking
        // read, treats a true value as a sign that other code finished the exchange meanwhile.
        ReaderDevice.initialized = false;

            // Stays 0 unless an exit path sets it. The tail of run acts only on the value 0xEE60.
            int returnCode = 0;

            // Every "break transaction" jumps past this block to the shared tail, which clears
            // hasPendingRead and handles 0xEE60.
            transaction:
            if (reader.isReady()) {

                // Each send and read on the main path fills this object. Its data array is the
                // reply that all later parsing indexes into.
                TrackData result = new TrackData();

                int timeoutSec = reader.timeoutSeconds2;
                // The same TLV payload feeds both frame formats below. The VP8800 branch reuses it
                // minus its first byte.
                byte[] content = Common.getTlvBytes(reader.configMap, timeoutSec);

                // Marks a read in flight. The shared tail clears it on every path, and many exits
                // also clear it earlier, before posting a task.
                reader.hasPendingRead = true;

                TaskStartRet ret;
                long til;

                if (ReaderDevice.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800) {

                    // b starts at 9, which is not an accepted status, so a failed send (ret not
                    // SUCCESS) leaves b and b2 unchanged and the loop tries again until retryCount
                    // sends have been made.
                    int count = 0;
                    byte b = 9;
                    byte b2 = 0;
                    // Deadline for the whole exchange, shared with the polling loop further down.
                    // With timeoutSeconds2 = 30 it lies 32,000 ms from now.
                    til = System.currentTimeMillis() + (reader.timeoutSeconds2 + 2) * 1000;
                    do {
                        // Sends command 0x02 0x40 with the TLV payload as a hex string and waits
                        // up to timeoutSeconds2 seconds for the reply in result.
                        ret = reader.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 0x02, (byte) 0x40, content)), reader.timeoutSeconds2, result);

                        count++;

                        // Only a successful send refreshes b and b2. Other return codes keep the
                        // previous values, so they count as not finished.
                        if (ret == TaskStartRet.SUCCESS) {

                            byte[] res = result.data;
                            // A null reply or a lone zero byte ends the retries at once. The
                            // polling loop below then waits for the real answer.
                            if (res != null && (res.length != 1 || res[0] != 0)) {
                                // Replies of 12 or more bytes give the status at index 11 and its
                                // companion at index 10. Shorter ones force b back to 9, which
                                // means retry. b2 keeps its old value in that case.
                                if (res.length > 11) {
                                    b = res[11];
                                    b2 = res[10];
                                } else {
                                    b = 9;
                                }
                            } else {
                                break;
                            }
                        }

                        // Sleeps 450 ms only when another attempt will follow. The condition
                        // repeats the loop test, so a finished reply or the last attempt does not
                        // wait.
                        if(count < ReaderDevice.retryCount){
                            // A reply counts as finished only when byte 10 is 2 and byte 11 is 0,
                            // 99, 35 or 8. For example, bytes 10 and 11 of 02 00 stop after one
                            // send, while 02 05 sleeps and resends.
                            if( (b != 0 && b != 99 && b != 35 && b!= 8) || b2 != 2) {
                                try {
                                    Thread.sleep(450);
                                } catch (InterruptedException e) { }
                            }
                        }

                    } while (count < ReaderDevice.retryCount && ((b != 0 && b != 99 && b != 35 && b != 8) || b2 != 2));
                } else {
                    // VP8800 payload: a 2-byte big-endian timeout, protocolVersion, three zero
                    // bytes, then the TLV content without its first byte. With 60 seconds, c[0] is
                    // 0x00 and c[1] is 0x3C. Copying content.length − 1 bytes to offset 6 ends
                    // exactly at len. An empty content array would make the copy length negative,
                    // and arraycopy would throw.
                    int len = content.length + 5;
                    byte[] c = new byte[len];

                    c[0] = (byte)(reader.timeoutSeconds2 >> 8);
                    c[1] = (byte) (reader.timeoutSeconds2 & 0xFF);
                    c[2] = reader.protocolVersion;
                    c[3] = 0;
                    c[4] = 0;
                    c[5] = 0;
                    System.arraycopy(content, 1, c, 6, content.length - 1);
                    til = System.currentTimeMillis() + (reader.timeoutSeconds2 + 2) * 1000;
                    // Command 0x02 0x05 is sent once, with no retry loop, unlike the other
                    // devices.
                    ret = reader.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 2, (byte) 5, c)), reader.timeoutSeconds2, result);

                    // Only replies of at least 12 bytes are inspected here. Byte 14 is read only
                    // if present, and otherwise counts as 0, meaning no flag bits set.
                    if (result.data != null && result.data.length > 11) {
                        byte tag = result.data[11];
                        byte b11 = 0;

                        if (result.data.length > 14) {
                            b11 = result.data[14];
                        }

                        // Finishes immediately when none of flag bits 0x19 are set and byte 11 is
                        // 0, 0x30 or 0x59. Byte 11 maps to mode 2, 4 or 0x10 and is rewritten in
                        // place (to 0, 99 or 0) before result is handed to toErrorCode.
                        if (((b11 & 0x19) == 0) && (tag == 0 || tag == 0x30 || tag == 0x59)) {
                            TransactionData data = new TransactionData();
                            if (tag == 0) {
                                data.mode = 2;
                                result.data[11] = 0;
                            }else if (tag == 0x30) {
                                data.mode = 4;
                                result.data[11] = 99;
                            } else {
                                // Tag 0x59 is the only VP8800 outcome that turns off the static
                                // autoReconnect flag.
                                ReaderDevice.autoReconnect = false;
                                data.mode = 0x10;
                                result.data[11] = 0;
                            }

                            if (result.data.length > 18) {
                                // Bytes 12–13 are a big-endian length. The TLV block is that value
                                // minus one bytes, starting at offset 15, just past the flag byte.
                                // For example, 00 21 gives 32 bytes copied from 15 through 46.
                                int cm = (result.data[13] & 0xFF) + ((result.data[12] & 0xFF) * 256) - 1;
                                // Skips parsing when the stated length would run past the reply. A
                                // length field of 0 gives −1 and is skipped too.
                                if (cm >= 0 && cm <= result.data.length - 15) {
                                    byte[] raw = new byte[cm];
                                    System.arraycopy(result.data, 15, raw, 0, raw.length);
                                    // parseTlv returns a map whose "tags", "encrypted" and
                                    // "masked" entries become the three tag maps of the
                                    // TransactionData.
                                    Map map = Common.parseTlv(raw);

                                    if (map != null) {
                                        data.tags = (Map) map.get("tags");
                                        data.cardTags = (Map) map.get("encrypted");
                                        data.responseTags = (Map) map.get("masked");
                                    }
                                }

                                // emvData is replaced only when the reply exceeds 18 bytes. For
                                // shorter replies the previous CardData stays on the reader.
                                reader.emvData = new CardData();
                                reader.emvData.status = data.mode;
                            }

                            // Busy and pending flags are cleared before the callback, so a
                            // listener that starts a new transaction does not find this one still
                            // marked busy.
                            ReaderDevice.readerBusy = false;
                            reader.hasPendingRead = false;
                            ReaderDevice.enabled2 = true;
                            // The listener is copied to a local before resetRequest runs. The
                            // callback therefore goes to that reference, whatever resetRequest
                            // does to the field.
                            OnReceiverListener listener = reader.receiverListener;
                            reader.resetRequest(data);
                            listener.emvTransactionData(data);
                            returnCode = reader.toErrorCode(ret, result);
                            break transaction;
                        }

                        // Status 0x23 restarts the deadline from now and sends a 0x03 0x03 frame
                        // with one zero byte. Its reply goes to result2 and is never inspected, so
                        // the main result still holds the 0x23 reply for the polling loop.
                        if (result.data[11] == 0x23) {
                            til = System.currentTimeMillis();
                            til += ((reader.timeoutSeconds2 + 2) * 1000);
                            TrackData result2 = new TrackData();
                            byte[] data = new byte[1];
                            reader.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 3, (byte) 3, data)), reader.timeoutSeconds2, result2);
                        }
                    }
                }

                // Only the NEO2 Bluetooth and USB models take the follow-up read below.
                boolean isneo = false;
                if (ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT ||
                    ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB)
                    isneo = true;

                byte[] res = result.data;

                // A NEO2 reply with bytes 10 and 11 equal to 02 63 is followed by a second read
                // with 5 extra seconds. The last argument asks the read to continue only if
                // abortRequested2 is false.
                if (isneo && res != null && res.length > 11 && res[10] == 0x02 && res[11] == 0x63) {

                    if (reader.isBluetoothDevice()) {
                        long now = System.currentTimeMillis();
                        // keyLoaded is true only for the duration of the controller read and is
                        // reset right after it returns.
                        ReaderDevice.keyLoaded = true;
                        reader.bleController.readResponse(reader.timeoutSeconds2 + 5,
                                now, result, !reader.abortRequested2);
                        ReaderDevice.keyLoaded = false;
                    } else {
                        long now = System.currentTimeMillis();
                        // The static aborted flag is cleared before the USB read, so an earlier
                        // abort does not end this read.
                        ReaderDevice.aborted = false;
                        ReaderDevice.keyLoaded = true;
                        ReaderDevice.usbController.getResponse(reader.timeoutSeconds2 + 5,
                                now, result, !reader.abortRequested2);
                        ReaderDevice.keyLoaded = false;
                    }

                    // Stays false for replies of 14 bytes or fewer, so those fall through to the
                    // normal classification.
                    boolean condition = false;

                    // Bit 3 of byte 14 selects between a search of the Common.getHexStringFromBytes form for a fixed
                    // marker and the usual bit test. Locale.US keeps the case mapping independent
                    // of the device locale.
                    if (result.data.length > 14) {
                        if((result.data[14] & 8) == 8){
                            condition = Common.getHexStringFromBytes(result.data).toUpperCase(Locale.US).contains("9F390180");
                        } else {
                            condition = ( (result.data[14] & 0x19) == 0 || result.data[10] == 0x61);
                        }
                    }

                    if(condition){

                        // Byte 10 equal to 0x61 sets allowed and enabled2 and waits in mode 1. Any
                        // other passing reply waits in mode 4 and sets enabled2 after the wait.
                        // Both report code 0.
                        if(result.data[10] == 0x61){
                            reader.allowed = true;
                            ReaderDevice.enabled2 = true;
                            reader.waitForResponse(reader.timeoutSeconds2 + 2, 1, result);
                            returnCode = 0;
                            break transaction;
                        }
                        reader.waitForResponse(reader.timeoutSeconds2 + 2, 4, result);
                        ReaderDevice.enabled2 = true;
                        returnCode = 0;
                        break transaction;
                    }
                }

                // Polling happens only after a successful send that no other code has already
                // completed.
                if ((ret == TaskStartRet.SUCCESS && !ReaderDevice.initialized)) {

                    // val holds Common.getHexStringFromBytes applied to the first 16 bytes and is compared with fixed
                    // strings in the loop. It stays empty for shorter responses.
                    byte[] b = new byte[16];
                    String val = "";
                    // output is the same object as result, so each read in the loop refreshes
                    // result.data and the loop condition sees the new reply.
                    TrackData output = result;

                    if (result.data != null && result.data.length > 15) {
                        System.arraycopy(result.data, 0, b, 0, 16);
                        val = Common.getHexStringFromBytes(b);
                    }

                    // keep reading while the reader reports an empty or intermediate response
                    while ((result.data == null || (result.data.length == 1 && result.data[0] == 0))
                            || (result.data.length > 3 && (result.data[0] == 2 && result.data[1] == 1 && result.data[2] == 107 && result.data[3] == 76))
                            || (result.data != null && result.data.length > 15 && val.equals("5669564F74656368320002A000003413"))
                            || (result.data != null && result.data.length > 17 && Common.getHexStringFromBytes(Arrays.copyOf(result.data, 18)).equals("5669564F746563683200EEF0000201C2DAB5"))) {

                        // Each of the two fixed prefixes sets its own timeoutCode, 0xEEA0 or
                        // 0xEEF0, and posts timeoutTask before reading again. A repeated prefix
                        // posts the task again.
                        if (result.data != null && result.data.length > 15 && val.equals("5669564F74656368320002A000003413")) {

                            reader.timeoutCode = 0xEEA0;
                            reader.handler.post(reader.timeoutTask);

                        } else if (result.data != null && result.data.length > 17 && Common.getHexStringFromBytes(Arrays.copyOf(result.data, 18)).equals("5669564F746563683200EEF0000201C2DAB5")) {
                            reader.timeoutCode = 0xEEF0;
                            reader.handler.post(reader.timeoutTask);
                        }

                        // Legacy devices read straight from a transport controller, chosen in
                        // order: Bluetooth pay, BLE, serial, then USB. Each read uses a 1-second
                        // timeout, and the loop stops as soon as initialized turns true.
                        if (!reader.isNotLegacyDevice()) {
                            if (reader.isBluetoothPay()) {
                                long now = System.currentTimeMillis();
                                ReaderDevice.keyLoaded = true;
                                reader.btController.readResponse(1, now, output);
                                ReaderDevice.keyLoaded = false;
                                if (ReaderDevice.initialized) {
                                    break;
                                }
                            } else if (reader.isBluetoothDevice()) {
                                long now = System.currentTimeMillis();
                                ReaderDevice.keyLoaded = true;
                                reader.bleController.readResponse(1, now, output, true);
                                ReaderDevice.keyLoaded = false;
                                if (ReaderDevice.initialized) {
                                    break;
                                }
                            }else if (reader.isComDevice()) {
                                long now = System.currentTimeMillis();
                                ReaderDevice.keyLoaded = true;
                                reader.rs232Controller.getResponse(1, now, output, true);
                                ReaderDevice.keyLoaded = false;
                                if (ReaderDevice.initialized) {
                                    break;
                                }
                            } else {
                                long now = System.currentTimeMillis();
                                ReaderDevice.aborted = false;
                                ReaderDevice.usbController.getResponse(1, now, output, true);
                                ReaderDevice.keyLoaded = false;
                                if (ReaderDevice.initialized) {
                                    break;
                                }
                            }
                        } else {
                            // Newer devices consume the static abortRequested flag (resetting it)
                            // to stop polling. Otherwise they read one reply with no outgoing
                            // frame, passing null as the command.
                            if (ReaderDevice.abortRequested) {
                                ReaderDevice.abortRequested = false;
                                break;
                            } else {
                                reader.sendAndReceive(null, 1, output);
                            }
                        }
                        // Uses the deadline set before the first send, or the one restarted on
                        // status 0x23. With a 30-second timeout, polling ends about 32 s after it
                        // began.
                        if (System.currentTimeMillis() > til) {
                            break;
                        }

                        // Recomputes val for the next test. A reply of 15 bytes or fewer resets it
                        // to empty, so the two fixed-prefix clauses cannot match stale bytes.
                        if (result.data != null && result.data.length > 15) {
                            System.arraycopy(result.data, 0, b, 0, 16);
                            val = Common.getHexStringFromBytes(b);
                        } else {
                            val = "";
                        }
                    }
                }

                // Classification runs only if no other code completed the exchange. Otherwise the
                // flag is consumed in the else branch and the result is 0.
                if (!ReaderDevice.initialized) {
                    // Stays SUCCESS unless the generic fallback below copies ret into it.
                    TaskStartRet errorRet = TaskStartRet.SUCCESS;

                    if (ret == TaskStartRet.SUCCESS) {
                        byte[] data = result.data;

                        // A successful send that still has no data ends with code 0x15 and clears
                        // readerBusy.
                        if (data == null) {
                            if (!ReaderDevice.initialized) {
                                ReaderDevice.readerBusy = false;
                                returnCode = 0x15;
                                break transaction;
                            }
                            ret = TaskStartRet.SUCCESS;
                        }

                        // A lone zero byte after polling counts as no card. Listed device types
                        // get a 0x05 0x01 frame with an empty payload and zero timeout. The others
                        // go straight to shortTimeoutTask and code 3.
                        if (data.length == 1 && data[0] == 0) {
                            if (!ReaderDevice.initialized) {
                                if (ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000 ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM){

                                    reader.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 5, (byte) 1, new byte[0])), 0, result);

                                }
                                reader.hasPendingRead = false;
                                reader.handler.post(reader.shortTimeoutTask);
                                ReaderDevice.readerBusy = false;
                                returnCode = 0x03;
                                break transaction;
                            }
                            ret = TaskStartRet.SUCCESS;
                        }

                        // && binds tighter than ||, so the main branch runs unless the reader is
                        // connecting and supportsCardRead is set and the device is VENDI or an
                        // unbypassed KIOSK_III. For example, VENDI while connecting with card read
                        // support goes to the else branch, and any other model always takes the
                        // main branch.
                        if ((ReaderDevice.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III || ReaderDevice.bypassed)
                                && ReaderDevice.deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VENDI
                                || !ReaderDevice.connecting || !ReaderDevice.supportsCardRead) {

                            // Exactly bit 0 of mask 0x19 set, with status 0 or 0x23 and more than
                            // 18 bytes, reports TransactionData to the listener without leaving
                            // the block. The reply is still classified below.
                            if (data.length > 18 && (data[14] & 0x19) == 1 && (data[11] == 0x00 || data[11] == 0x23)) {
                                TransactionData data2 = new TransactionData();
                                // Same length rule as the VP8800 branch: bytes 12–13 big-endian
                                // minus one. A value of 6, with DF EE 25 at 15–17 and 0x08 at byte
                                // 20, selects mode 8 without parsing tags.
                                int l = (data[13] & 0xFF) + ((data[12] & 0xFF) * 256) - 1;

                                if (l == 6 && data.length > 20 && data[15] == (byte) 0xDF && data[16] == (byte) 0xEE && data[17] == (byte) 0x25 && data[20] == 0x08)
                                    data2.mode = 8;
                                else {
                                    byte status = data[14];
                                    data2.mode = 9;
                                    // Mode 9 parses the TLV block only if it fits inside the
                                    // reply. Otherwise the tag maps stay unset and the data is
                                    // still delivered.
                                    if (l >= 0 && l <= data.length - 15) {
                                        byte[] raw = new byte[l];
                                        System.arraycopy(data, 15, raw, 0, raw.length);
                                        Map map = Common.parseTlv(raw);
                                        if (map != null) {
                                            data2.tags = (Map) map.get("tags");
                                            data2.cardTags = (Map) map.get("encrypted");
                                            data2.responseTags = (Map) map.get("masked");
                                        }
                                    }
                                }
                                ReaderDevice.readerBusy = false;
                                reader.receiverListener.emvTransactionData(data2);
                            }

                            if (result.data.length > 11) {
                                // subtag is widened from a signed byte. Values of 0x80 and above
                                // arrive negative, which is why the 0xA3 comparison casts to byte
                                // and the fallback masks with 0xFF.
                                int subtag = result.data[11];
                                byte status = result.data[10];

                                // Byte 10 equal to 2 with subtag 0, 0x23, 10 or 0x57 is a
                                // completed read. A fresh CardData is attached, and hasPendingRead
                                // is cleared before parsing.
                                if ((subtag == 0 || subtag == 0x23 || subtag == 10 || subtag == 0x57) && status == 0x02) {
                                    int tagsLength = 0;
                                    reader.emvData = new CardData();
                                    reader.hasPendingRead = false;
                                    if (result.data.length > 13)
                                        tagsLength = ((result.data[12] & 0xFF) << 8) | (result.data[13] & 0xFF);
                                    // The reply must be exactly the tag length plus 16 bytes. For
                                    // example, a length of 0x0040 requires 80 bytes. A mismatch
                                    // skips parsing and reports 0x8300.
                                    if ((tagsLength + 16) == result.data.length) {
                                        if (ReaderDevice.emvTagsEnabled) {
                                            reader.emvData.status = 0x0011;

                                        }
                                        Common.parseEmvData(result.data, reader.emvData);
                                        // After a matched length, subtag 10 becomes 0x83 only when
                                        // both fixed hex markers appear, and otherwise stays 10.
                                        // Every other accepted subtag becomes 0. This value is
                                        // then both emvData.status and returnCode.
                                        if (subtag == 10) {
                                            String s2 = Common.getHexStringFromBytes(result.data);
                                            s2 = s2.toUpperCase(Locale.US);
                                            if (s2.contains("9F0607A0000001523010") && s2.contains("9F710200A7"))
                                                subtag = 0x83;
                                        } else
                                            subtag = 0;
                                    } else {
                                        subtag = 0x8300;
                                    }

                                    reader.emvData.status = subtag;
                                    // When the parsed data sets flag and both abortRequested2 and
                                    // delayBeforeResult are true, the busy flag is released. After
                                    // a 100 ms pause the transaction is started again in secure
                                    // mode with autoReconnect on. Otherwise swipeTask is posted
                                    // and subtag is returned.
                                    if (reader.emvData.flag && reader.abortRequested2 && ReaderDevice.delayBeforeResult) {

                                        ReaderDevice.readerBusy = false;
                                        ReaderDevice.enabled2 = true;
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                        }
                                        ReaderDevice.autoReconnect = true;
                                        ReaderDevice.secureMode = true;
                                        returnCode = reader.processTransaction(ReaderDevice.amount, ReaderDevice.elapsedTime, ReaderDevice.errorCount, reader.timeoutSeconds, ReaderDevice.commandBuffer, false, true);
                                    } else  {

                                        reader.handler.post(reader.swipeTask);
                                        ReaderDevice.readerBusy = false;
                                        returnCode = subtag;
                                    }
                                    break transaction;
                                } else if (subtag == (byte) 0xA3) {
                                    if (reader.abortRequested2) {
                                        reader.timeoutCode = 0xEEA3;
                                        reader.hasPendingRead = false;
                                        reader.handler.post(reader.timeoutTask);
                                        ReaderDevice.readerBusy = false;
                                        ReaderDevice.enabled2 = true;
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                        }
                                        returnCode = reader.processTransaction(ReaderDevice.amount, ReaderDevice.elapsedTime, ReaderDevice.errorCount, reader.timeoutSeconds, ReaderDevice.commandBuffer, false, ReaderDevice.delayBeforeResult);
                                        break transaction;
                                    }
                                } else if (subtag == 0 && status == 0) {
                                    if (reader.abortRequested2) {
                                        reader.hasPendingRead = false;

                                        ReaderDevice.enabled2 = true;
                                        int tagsLength = 0;

                                        if (result.data.length > 13)
                                            tagsLength = ((result.data[12] & 0xFF) << 8) | (result.data[13] & 0xFF);
                                        if ((tagsLength + 16) == result.data.length) {

                                            String s2 = Common.getHexStringFromBytes(result.data);
                                            s2 = s2.toUpperCase(Locale.US);
                                            if (s2.contains("DFEE25020010")) {
                                                byte status2 = result.data[14];
                                                TransactionData data2 = new TransactionData();
                                                data2.mode = 0x10;
                                                byte[] raw = new byte[tagsLength];
                                                System.arraycopy(result.data, 15, raw, 0, raw.length);
                                                Map map = Common.parseTlv(raw);

                                                if (map != null) {
                                                    data2.tags = (Map) map.get("tags");
                                                    data2.cardTags = (Map) map.get("encrypted");
                                                    data2.responseTags = (Map) map.get("masked");
                                                    if (ReaderDevice.autoReconnect || ReaderDevice.delayBeforeResult) {

                                                        // Only the low byte of sendPayload's result matters.
                                                        // 0x63 attaches a freshly parsed CardData as config,
                                                        // and any other value changes the mode to 0x5025.
                                                        int rc = reader.sendPayload(null);
                                                        rc = rc & 0xFF;

                                                        if (rc == 0x63) {
                                                            reader.emvData = new CardData();
                                                            Common.parseEmvData(result.data, reader.emvData);
                                                            data2.config = reader.emvData;
                                                        } else {
                                                            data2.mode = 0x5025;
                                                        }
                                                        ReaderDevice.readerBusy = false;
                                                        OnReceiverListener listener = reader.receiverListener;
                                                        reader.resetRequest(data2);
                                                        listener.emvTransactionData(data2);
                                                    } else {
                                                        ReaderDevice.readerBusy = false;
                                                        OnReceiverListener listener = reader.receiverListener;
                                                        reader.resetRequest(data2);
                                                        listener.emvTransactionData(data2);
                                                        long time = System.currentTimeMillis();
                                                    }
                                                    // Leaves only when parseTlv returned a map. A null
                                                    // map falls through to the subtag chain, where
                                                    // subtag 0 does nothing and the generic tail runs.
                                                    break transaction;
                                                }
                                            }
                                        }
                                    }
                                }

                                // Subtags 0 and 0x23 that reach this point get no special handling
                                // and continue to the generic error mapping after the block.
                                if (subtag == 0 || subtag == 0x23)
                                    ;
                                else if (subtag == 8) {
                                    reader.hasPendingRead = false;
                                    reader.handler.post(reader.shortTimeoutTask);
                                    ReaderDevice.readerBusy = false;
                                    returnCode = 0x03;
                                    break transaction;
                                } else if (subtag == 10) {
                                    reader.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 5, (byte) 1, new byte[0])), 0, result);
                                    reader.hasPendingRead = false;
                                    reader.handler.post(reader.timeout10Task);
                                    ReaderDevice.readerBusy = false;
                                    returnCode = 0x0A;
                                    break transaction;
                                } else {
                                    // Any other subtag is reported as 0xEE00 plus its unsigned
                                    // value. For example, byte 0x57 with byte 10 not equal to 2
                                    // gives 0xEE57.
                                    reader.timeoutCode = 0xEE00 | (subtag & 0x000000FF);
                                    reader.hasPendingRead = false;
                                    reader.handler.post(reader.timeoutTask);
                                    ReaderDevice.readerBusy = false;
                                    returnCode = reader.timeoutCode;
                                    break transaction;
                                }
                            }
                        } else if (data.length > 0) {

                            // Taken by KIOSK_III and VENDI while connecting and paired. A
                            // successful Common.parseCardData result reports 0. Byte 11 equal to 8 is treated
                            // like the single zero byte case.
                            reader.emvData = new CardData();
                            reader.hasPendingRead = false;
                            CardData cardData = reader.emvData;
                            // parseCardData fills the fresh CardData in place. Its boolean result
                            // picks the exit.
                            boolean success = Common.parseCardData(data, cardData);

                            if (success) {
                                reader.emvData.status = 0;
                                reader.handler.post(reader.swipeTask);
                                ReaderDevice.readerBusy = false;
                                returnCode = 0;
                                break transaction;
                            } else if (reader.emvData.rawData.length > 11 && reader.emvData.rawData[11] == 0x08) {
                                if (ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000 ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800 ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT ||
                                        ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM){

                                    reader.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 5, (byte) 1, new byte[0])), 0, result);

                                }
                                reader.hasPendingRead = false;
                                reader.handler.post(reader.shortTimeoutTask);
                                ReaderDevice.readerBusy = false;
                                returnCode = 0x03;
                                break transaction;
                            }
                        }
                    } else if (ret == TaskStartRet.NO_RESPONSE) {

                        // This list covers three more models than the lone zero byte case:
                        // VP3300_AJ, VP3300_BT and NEO2_BT. These also get the 0x05 0x01 frame
                        // before code 0x15.
                        if ((ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ)
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                                || ReaderDevice.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {

                            reader.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 5, (byte) 1, new byte[0])), 0, result);
                        }
                        reader.hasPendingRead = false;
                        reader.handler.post(reader.shortTimeoutTask);
                        ReaderDevice.readerBusy = false;
                        returnCode = 0x15;
                        break transaction;
                    }

                    // Reached for send results other than SUCCESS and NO_RESPONSE, and for
                    // successful replies that no branch above consumed.
                    reader.hasPendingRead = false;

                    // If other code set initialized meanwhile, the flag is reset and SUCCESS is
                    // reported instead of ret. timeoutCode mirrors the resulting code.
                    if (ReaderDevice.initialized) {
                        ReaderDevice.initialized = false;
                    } else {
                        errorRet = ret;
                    }
                    // toErrorCode turns the send result and reply into the numeric code. SUCCESS
                    // is passed when initialized was set meanwhile.
                    returnCode = reader.toErrorCode(errorRet, result);
                    reader.timeoutCode = returnCode;
                    ReaderDevice.readerBusy = false;
                } else {
                    returnCode = 0;
                    ReaderDevice.initialized = false;
                }
            }

            // Common tail for every path through the labelled block, including all break
            // transaction exits.
            reader.hasPendingRead = false;

            // 0xEE60 posts timeoutTask here whichever path produced it, whether toErrorCode or the
            // fallback for subtag 0x60.
            if (returnCode == 0xEE60) {
                reader.timeoutCode = returnCode;
                reader.handler.post(reader.timeoutTask);
            }
    }
}
