// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.bbdevice;

public class BBDeviceController {
    public static class AccountSelectionResult {
    }
    public static class BatteryStatus {
    }
    public static class CheckCardMode {
    }
    public static class CheckCardResult {
    }
    public static class ConnectionModeInternal {
    }
    public static class ConnectionState {
    }
    public static class ContactlessStatus {
    }
    public static class ContactlessStatusTone {
    }
    public static class DisplayPromptResult {
    }
    public static class DisplayText {
    }
    public static class Error {
    }
    public static class NfcDetectCardResult {
    }
    public static class PhoneEntryResult {
    }
    public static class PinEntryResult {
    }
    public static class PinEntrySource {
    }
    public static class PrintResult {
    }
    public static class SessionError {
    }
    public static class TerminalSettingStatus {
    }
    public static class TransactionResult {
    }
    public static class VASResult {
    }
    public interface v1 {
    }
}
