/*
 * Stand-in for the phone's Nokia UI API interface, which no package registry serves: only the
 * members the MIDlet calls. DirectUtils hands out the implementation.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

	/** Mirrors the image left to right. */
	int FLIP_HORIZONTAL = 0x2000;

	/**
	 * Draws img with a manipulation: 0 as it is, FLIP_HORIZONTAL mirrored, 90 turned a quarter
	 * counter-clockwise.
	 */
	void drawImage(Image img, int x, int y, int anchor, int manipulation);

	/** Fills the triangle in an ARGB colour. */
	void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);
}
