/*
 * Drives NumericListener with synthetic SWT Verify events on a Text in the workbench window, and
 * reads doit back to tell whether each keystroke was let through.
 */
package ec.gov.sri.dimm.comun;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

public class NumericListenerTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own Text with the listener
	 * attached, and liberar disposes it.
	 */
	private Text text = new Text(Dialogos.ventana(), SWT.BORDER);

	{
		text.addListener(SWT.Verify, new NumericListener(text, 3, 2));
	}

	@After
	public void liberar() {
		text.dispose();
	}

	/** A keystroke of c with the caret at posicion, as SWT reports it to Verify listeners. */
	private boolean teclear(String contenido, int posicion, char c) {
		text.setText(contenido);
		text.setSelection(posicion);
		Event evento = new Event();
		evento.character = c;
		evento.text = String.valueOf(c);
		evento.start = posicion;
		evento.end = posicion;
		// doit starts true, so a false after notifyListeners can only come from the listener
		// vetoing the key.
		evento.doit = true;
		text.notifyListeners(SWT.Verify, evento);
		return evento.doit;
	}

	@Test
	public void limitaEnterosYDecimales() {
		// The pairs fit the constructor's 3 and 2: a fourth integer digit is refused, even when
		// typed at the start, and so are a third decimal and a second point.
		assertTrue(teclear("12", 2, '3'));
		assertTrue(teclear("12.3", 4, '4'));
		assertFalse(teclear("123", 3, '4'));
		assertFalse(teclear("12.34", 5, '5'));
		assertFalse(teclear("1.2", 3, '.'));
		assertFalse(teclear("123", 0, '4'));
	}
}
