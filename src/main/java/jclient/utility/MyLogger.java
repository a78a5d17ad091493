package jclient.utility;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log del client sul logger java.util.logging della classe indicata.
 */
public final class MyLogger {
	private MyLogger() {
	}

	public static void log(String className, Level level, String msg, Throwable t) {
		Logger.getLogger(className).log(level, msg, t);
	}
}
