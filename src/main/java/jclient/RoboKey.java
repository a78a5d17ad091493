package jclient;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.logging.Level;

import javax.swing.KeyStroke;

import jclient.utility.MyLogger;

/**
 * Preme e rilascia un tasto con java.awt.Robot, cosi' che arrivi alla maschera o al campo che ha il
 * fuoco come se fosse digitato.
 */
public final class RoboKey {
	private static Robot robot;

	private RoboKey() {
	}

	/**
	 * @param keyName il nome del tasto come lo legge KeyStroke ("END", "F1")
	 */
	public static void premi(String keyName, boolean shift) {
		premi(KeyStroke.getKeyStroke((shift ? "shift " : "") + keyName));
	}

	public static synchronized void premi(KeyStroke tasto) {
		try {
			if (robot == null)
				robot = new Robot();
		} catch (AWTException e) {
			MyLogger.log(RoboKey.class.getName(), Level.SEVERE, null, e);
			return;
		}
		int mod = tasto.getModifiers();
		if ((mod & InputEvent.SHIFT_DOWN_MASK) != 0)
			robot.keyPress(KeyEvent.VK_SHIFT);
		if ((mod & InputEvent.CTRL_DOWN_MASK) != 0)
			robot.keyPress(KeyEvent.VK_CONTROL);
		if ((mod & InputEvent.ALT_DOWN_MASK) != 0)
			robot.keyPress(KeyEvent.VK_ALT);
		robot.keyPress(tasto.getKeyCode());
		robot.keyRelease(tasto.getKeyCode());
		if ((mod & InputEvent.ALT_DOWN_MASK) != 0)
			robot.keyRelease(KeyEvent.VK_ALT);
		if ((mod & InputEvent.CTRL_DOWN_MASK) != 0)
			robot.keyRelease(KeyEvent.VK_CONTROL);
		if ((mod & InputEvent.SHIFT_DOWN_MASK) != 0)
			robot.keyRelease(KeyEvent.VK_SHIFT);
	}
}
