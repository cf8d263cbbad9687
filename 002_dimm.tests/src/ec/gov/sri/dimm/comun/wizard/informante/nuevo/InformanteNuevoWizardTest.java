/*
 * Opens InformanteNuevoWizard in a WizardDialog that does not block, fills the first page's fields
 * directly and presses Finish through Dialogos, which records any message dialog that opens. Valid
 * data must close the dialog and leave upper-cased values and catalog codes in wizard.informante.
 * Wrong data must keep the dialog open and show one dialog of numbered errors. ValidarTotal is
 * also called directly with an unusable target.
 */
package ec.gov.sri.dimm.comun.wizard.informante.nuevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ec.gov.sri.dimm.comun.Dialogos;
import ec.gov.sri.dimm.comun.modelxml.XmlInformante;
import ec.gov.sri.dimm.comun.utils.UtilsInformante;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InformanteNuevoWizardTest {

	private InformanteNuevoWizard wizard = new InformanteNuevoWizard();
	private WizardDialog dialogo;
	private WizardInformanteNuevo pagina;

	@Before
	public void abrir() {
		dialogo = new WizardDialog(Dialogos.ventana(), wizard);
		dialogo.setBlockOnOpen(false);
		dialogo.open();
		pagina = (WizardInformanteNuevo) wizard.getPages()[0];
	}

	@After
	public void cerrar() {
		dialogo.close();
	}

	private void llenar(int tipo, String numero, String telefono) {
		// SWT's select sends no Selection event, so the event is fired by hand to run the combo's
		// listeners as a click would.
		pagina.cmbTipoIdentificacion.select(tipo);
		pagina.cmbTipoIdentificacion.notifyListeners(SWT.Selection, null);
		pagina.txtNumeroIdentificacion.setText(numero);
		pagina.txtRazonSocial.setText("perez juan");
		pagina.txtTelefono.setText(telefono);
		pagina.txtCalle.setText("amazonas");
		pagina.txtNumero.setText("n24");
		pagina.txtInterseccion.setText("colon");
		pagina.cmbProvincia.select(pagina.cmbProvincia.indexOf("Pichincha"));
		// cmbCiudad is searched only after the province's Selection has run, so its items can
		// follow the chosen province.
		pagina.cmbProvincia.notifyListeners(SWT.Selection, null);
		pagina.cmbCiudad.select(pagina.cmbCiudad.indexOf("Quito"));
	}

	private List<String> finalizar() {
		return Dialogos.abiertos(() -> Dialogos.pulsar(dialogo.getShell(), IDialogConstants.FINISH_ID));
	}

	@Test
	public void finishLlenaElInformanteConDatosValidos() {
		llenar(0, "1790011674001", "022345678");
		assertTrue(finalizar().isEmpty());
		assertNull(dialogo.getShell());
		XmlInformante informante = wizard.informante;
		assertEquals("R", informante.getTipoIdentificacion());
		assertEquals("1790011674001", informante.getIdentificacion());
		assertEquals("PEREZ JUAN", informante.getNombresApellidos());
		assertEquals("022345678", informante.getTelefono());
		assertEquals("AMAZONAS", informante.getDirCalle());
		assertEquals("N24", informante.getDirNumero());
		assertEquals("COLON", informante.getDirInterseccion());
		assertEquals("217", informante.getDirProvincia());
		assertEquals("1701", informante.getDirCanton());
	}

	@Test
	public void cedulaYTelefonoErroneosSeMuestranComoCriticas() {
		// 1710034064 fails the cédula check digit and 07 is refused for province 217, as UtilsTest
		// expects, giving two errors in that order.
		llenar(1, "1710034064", "072345678");
		List<String> vistos = finalizar();
		assertNotNull(dialogo.getShell());
		assertEquals(1, vistos.size());
		assertTrue(vistos.get(0), vistos.get(0).contains("2 error(es) detectado(s):"));
		assertTrue(vistos.get(0).contains("1: El número de cédula ingresado es incorrecto"));
		assertTrue(vistos.get(0).contains("2: El número de teléfono es incorrecto"));
	}

	@Test
	public void campoObligatorioVacioSeReporta() {
		llenar(0, "1790011674001", "");
		pagina.txtCalle.setText("");
		List<String> vistos = finalizar();
		assertNotNull(dialogo.getShell());
		assertEquals(1, vistos.size());
		assertTrue(vistos.get(0), vistos.get(0).contains("1: Ingrese la calle"));
	}

	@Test
	public void informanteQueNoSePuedeLlenarNoSeAcepta() {
		llenar(0, "1790011674001", "022345678");
		boolean[] aceptado = { true };
		// With a plain Object as its second argument, ValidarTotal is expected to return false and
		// show one numbered message; the one-element array lets the lambda pass its result out.
		List<String> vistos = Dialogos.abiertos(() -> aceptado[0] = UtilsInformante.ValidarTotal(pagina, new Object()));
		assertFalse(aceptado[0]);
		assertEquals(1, vistos.size());
		assertTrue(vistos.get(0), vistos.get(0).contains("1: No se pudieron registrar los datos del informante"));
	}
}
