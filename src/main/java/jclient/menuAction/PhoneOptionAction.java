/*
 * Menu action that builds and shows a new PhoneDialog each time it fires, handing it the shared
 * context.
 */
package jclient.menuAction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.SharedObjects;

/**
 * Opzioni del telefono
 *
 *
 */
public class PhoneOptionAction extends AbstractAction
{
   private SharedObjects context;
   private static final long serialVersionUID = 1L;

   public PhoneOptionAction(SharedObjects context)
   {
      this.context = context;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      new PhoneDialog(context);
   }
}
