/*
 * Stand-in for the phone's Nokia UI API class, which no package registry serves: only what the
 * MIDlet uses. A Canvas in full-screen mode, so that the soft keys reach keyPressed as -6 and -7.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
