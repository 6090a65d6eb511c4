package app.device3.link;

/** Type of the ReaderDevice.deviceLink field, which nothing reads; kept for that field. */
public class DeviceLink {
}
