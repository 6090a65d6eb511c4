/*
 * Declares a public class with no fields or methods.
 */
package app.device2;

public class DeviceEnumSwitchMap {


}
