/*
 * Stand-in for the phone's Nokia UI API class, which no package registry serves. The emulator
 * has no backlight, so setting the lights does nothing.
 */
package com.nokia.mid.ui;

public class DeviceControl {

	public static void setLights(int num, int level) {
	}
}
