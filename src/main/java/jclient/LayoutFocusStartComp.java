package jclient;

import java.awt.Component;
import java.awt.Container;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Politica del fuoco per layout che parte dal componente indicato.
 */
public class LayoutFocusStartComp extends LayoutFocusTraversalPolicy {
	private static final long serialVersionUID = 1L;
	private Component inizio;

	public LayoutFocusStartComp(Component inizio) {
		this.inizio = inizio;
	}

	@Override
	public Component getDefaultComponent(Container c) {
		return inizio;
	}
}
