/*
 * Runs the Informante menu. Nuevo Informante opens the wizard, and the informante it accepts
 * becomes the current one. Datos del Informante opens the current one in ManejoInformanteEdit and
 * keeps what the dialog holds when it closes; before any informante exists it does nothing.
 */
package ec.gov.sri.dimm.comun;

import ec.gov.sri.dimm.comun.formas.ManejoInformanteEdit;
import ec.gov.sri.dimm.comun.modelxml.XmlInformante;
import ec.gov.sri.dimm.comun.wizard.informante.nuevo.InformanteNuevoWizard;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class InformanteHandler extends AbstractHandler {

	private static XmlInformante actual;

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		Shell shell = HandlerUtil.getActiveShellChecked(event);
		if ("ec.gov.sri.dimm.comun.nuevoInformante".equals(event.getCommand().getId())) {
			InformanteNuevoWizard wizard = new InformanteNuevoWizard();
			if (new WizardDialog(shell, wizard).open() == Window.OK) {
				actual = wizard.informante;
			}
		} else if (actual != null) {
			ManejoInformanteEdit dialogo = new ManejoInformanteEdit(shell, actual);
			dialogo.open();
			actual = dialogo.informante;
		}
		return null;
	}
}
