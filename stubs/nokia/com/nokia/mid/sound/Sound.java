/*
 * Stand-in for the phone's Nokia UI API sound class, which no package registry serves: only the
 * members the MIDlet calls. There is no audio device here, so a Sound keeps its tone and whether
 * it plays.
 */
package com.nokia.mid.sound;

public class Sound {

	/** A ringtone in the Smart Messaging format. */
	public static final int FORMAT_TONE = 1;

	private final byte[] data;
	private boolean playing;

	public Sound(byte[] data, int type) {
		this.data = data;
	}

	public void play(int loop) {
		playing = true;
	}

	public void stop() {
		playing = false;
	}
}
