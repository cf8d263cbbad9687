/*
 * The new-informante wizard. Its one page is WizardInformanteNuevo, and Finish is accepted only
 * when UtilsInformante.ValidarTotal passes for a new informante, which then holds what was entered.
 */
package ec.gov.sri.dimm.comun.wizard.informante.nuevo;

import ec.gov.sri.dimm.comun.modelxml.XmlInformante;
import ec.gov.sri.dimm.comun.utils.UtilsInformante;

import org.eclipse.jface.wizard.Wizard;

public class InformanteNuevoWizard extends Wizard {

	private final WizardInformanteNuevo pagina = new WizardInformanteNuevo();

	public XmlInformante informante;

	@Override
	public void addPages() {
		addPage(pagina);
	}

	@Override
	public boolean performFinish() {
		informante = new XmlInformante();
		return UtilsInformante.ValidarTotal(pagina, informante);
	}
}
