/*
 * Replays a fixed list of key strokes through RoboKey.premi on a low-priority background thread.
 * After start, run waits 20 seconds, then sends the 30 strokes in array order, pausing 2.5 seconds
 * after each, so a full replay takes about 95 seconds.
 */
package jclient.utility;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import jclient.RoboKey;

public class DebugTasti extends Thread {
	/**
	 * Each entry, including each repeated F3, is sent once; a modifier mask of 0 means no modifier
	 * key.
	 */
	private KeyStroke[] vett = {
			KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.SHIFT_DOWN_MASK),
			KeyStroke.getKeyStroke(KeyEvent.VK_5, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_END, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_END, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), };

	public DebugTasti() {
		setPriority(MIN_PRIORITY);
	}

	public void run() {
		try {
			// 4000 * 5 = 20000 ms; if the wait is interrupted, the exception is swallowed and
			// replay starts at once.
			Thread.sleep(4000 * 5);
		} catch (Exception e) {
		}
		for (int i = 0; i < vett.length; i++) {
			RoboKey.premi(vett[i]);
			try {
				// 1000 * 5 / 2 evaluates left to right as 5000 / 2, giving exactly 2500 ms.
				Thread.sleep(1000 * 5 / 2);
			} catch (Exception e) {
			}
		}
	}
}
