// Stand-in for the serial-port JNI library (not served): a serial port whose far end is a stand-in reader.
package android_serialport_api;

public class SerialPort {
}
