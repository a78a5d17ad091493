/*
 * Loads client images from classpath resources under /images and returns them as buffered or
 * scaled images. A missing resource gives null, and so does a read failure, which is also logged
 * as a warning.
 */
package jclient.utility;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import jclient.Constants;

/**
 * Immagini del client, lette dalle risorse sotto /images.
 */
public final class ImageUtility {
	private ImageUtility() {
	}

	public static String getABSPathImage(String name) {
		return "/images/" + name;
	}

	public static Image getJARImage(Component c, String name) {
		return getJARBufferedImage(c, name);
	}

	/**
	 * @return l'immagine letta, o null se manca
	 */
	public static BufferedImage getJARBufferedImage(Component c, String name) {
		// The leading slash makes getResource resolve the path from the classpath root rather than
		// from the package of Constants.
		URL url = Constants.class.getResource(getABSPathImage(name));
		if (url == null)
			return null;
		try {
			return ImageIO.read(url);
		} catch (IOException e) {
			MyLogger.log(ImageUtility.class.getName(), Level.WARNING, name, e);
			return null;
		}
	}

	/**
	 * Immagine scalata, gia' caricata del tutto.
	 */
	public static Image getScaledInstance(Component c, Image img, int w, int h, int hints) {
		// Wrapping the result in an ImageIcon waits until the lazily produced scaled image has
		// fully loaded before it is returned.
		return new ImageIcon(img.getScaledInstance(w, h, hints)).getImage();
	}
}
