/*
 * Opens ManejoInformanteEdit without blocking over a fully set informante and presses its buttons
 * through Dialogos, which also records any message dialog the press opens. Private widgets are
 * reached by reflection. Pressing the button with id 1026 on valid data must close the dialog and
 * leave in informante a new object with the same id and upper-cased text, with the original
 * untouched. An empty field must show one numbered message and keep both the dialog and the
 * original. OK closes without replacing the record.
 */
package ec.gov.sri.dimm.comun.formas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ec.gov.sri.dimm.comun.Dialogos;
import ec.gov.sri.dimm.comun.modelxml.XmlInformante;

import java.lang.reflect.Field;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ManejoInformanteEditTest {

	private XmlInformante original = new XmlInformante();
	private ManejoInformanteEdit dialogo;

	@Before
	public void abrir() {
		original.setId(7);
		original.setTipoIdentificacion("C");
		original.setIdentificacion("1710034065");
		original.setNombresApellidos("PEREZ JUAN");
		original.setTelefono("042345678");
		original.setDirCalle("AMAZONAS");
		original.setDirNumero("N24");
		original.setDirInterseccion("COLON");
		original.setDirProvincia("109");
		original.setDirCanton("0906");
		dialogo = new ManejoInformanteEdit(Dialogos.ventana(), original);
		// Without this, open would run its own event loop and return only once the dialog closed,
		// so the test could never reach the widgets.
		dialogo.setBlockOnOpen(false);
		dialogo.open();
	}

	@After
	public void cerrar() {
		dialogo.close();
	}

	/**
	 * Reads a private field of the open dialog by name; the cast to T is unchecked, so asking for
	 * the wrong widget type fails only where the caller uses it.
	 */
	private <T> T campo(String nombre) throws Exception {
		Field campo = ManejoInformanteEdit.class.getDeclaredField(nombre);
		campo.setAccessible(true);
		return (T) campo.get(dialogo);
	}

	private List<String> pulsar(int boton) {
		return Dialogos.abiertos(() -> Dialogos.pulsar(dialogo.getShell(), boton));
	}

	@Test
	public void guardarDaUnRegistroNuevoConElMismoId() throws Exception {
		assertEquals("CÉDULA", this.<Combo> campo("cmbTipoIdentificacion").getText());
		assertEquals("1710034065", this.<Text> campo("txtNumeroIdentificacion").getText());
		assertEquals("042345678", this.<Text> campo("txtTelefono").getText());
		// Province 109 and canton 0906 are expected to show as Guayas and Daule, so the combos
		// must be filled from the catalogs by code.
		assertEquals("Guayas", this.<Combo> campo("cmbProvincia").getText());
		assertEquals("Daule", this.<Combo> campo("cmbCiudad").getText());
		this.<Text> campo("txtCalle").setText("shyris");
		assertTrue(pulsar(1026).isEmpty());
		assertNull(dialogo.getShell());
		XmlInformante guardado = dialogo.informante;
		assertNotSame(original, guardado);
		assertEquals(7, guardado.getId());
		assertEquals("SHYRIS", guardado.getDirCalle());
		assertEquals("C", guardado.getTipoIdentificacion());
		assertEquals("1710034065", guardado.getIdentificacion());
		assertEquals("0906", guardado.getDirCanton());
		assertEquals("AMAZONAS", original.getDirCalle());
	}

	@Test
	public void campoVacioMantieneAbiertoYSinCambios() throws Exception {
		this.<Text> campo("txtNumero").setText("");
		List<String> vistos = pulsar(1026);
		assertEquals(1, vistos.size());
		assertTrue(vistos.get(0), vistos.get(0).contains("1: Ingrese el n\u00famero"));
		assertSame(original, dialogo.informante);
		assertTrue(dialogo.getShell() != null);
	}

	@Test
	public void cerrarConservaElRegistro() throws Exception {
		this.<Text> campo("txtCalle").setText("shyris");
		assertTrue(pulsar(IDialogConstants.OK_ID).isEmpty());
		assertNull(dialogo.getShell());
		assertSame(original, dialogo.informante);
	}
}
