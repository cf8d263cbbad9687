/*
 * Vetoes keystrokes that would push a SWT Text past a set number of integer and decimal digits. It
 * builds the text the keystroke would produce, splits it at the dot and checks each side against
 * its limit. Backspace, delete, dot and zero characters always pass, except a second dot.
 */
package ec.gov.sri.dimm.comun;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class NumericListener implements Listener {

	Text text;
	int numDecimal;
	int numEntero;
	boolean ignorar = false;

	public NumericListener(Text text, int numEntero, int numDecimal) {
		this.text = text;
		this.numDecimal = numDecimal;
		this.numEntero = numEntero;
	}

	@Override
	public void handleEvent(Event e) {
		try {
			if (e.character == SWT.BS || e.character == SWT.DEL || e.character == '.' || e.character == 0) {
				if (e.character == '.' && text.getText().indexOf('.') != -1) {
					e.doit = false;
					return;
				}
			} else {

				String tmp = "";
				// When the whole text is selected the keystroke replaces it, so tmp stays empty
				// and passes both checks for any non-negative limit.
				if (text.getSelectionCount() != text.getText().length()) {
					// insertarCaracter places the character after index e.start - 1, that is
					// before e.start; for "12" with start 1 this gives "1x2".
					tmp = insertarCaracter(text.getText(), e.start - 1, e.character);
				}
				/**
				 * verificar la distribucion entera
				 */
				int indexPunto = tmp.indexOf('.');
				if (indexPunto == -1) {
					if (tmp.length() > numEntero) {
						e.doit = false;
						return;
					}
				} else {
					String valorEntero = tmp.substring(0, indexPunto);
					String valorDecimal = tmp.substring(indexPunto + 1);
					if (valorEntero.length() > numEntero) {
						e.doit = false;
						return;
					} else if (valorDecimal.length() > numDecimal) {
						e.doit = false;
						return;
					}
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Also reached after a caught exception is printed, so any failure lets the keystroke
		// through.
		e.doit = true;
	}

	/**
	 * The character follows the one at posicion, goes first when posicion is below 0, or is
	 * appended when posicion is at or past the end.
	 */
	private String insertarCaracter(String cadena, int posicion, char chr) {
		char[] aux = cadena.toCharArray();
		String cad = posicion < 0 ? String.valueOf(chr) : "";
		for (int i = 0; i < cadena.length(); i++) {

			cad += i == posicion ? (aux[i] + "" + chr) : aux[i];

		}
		if (posicion >= cadena.length())
			cad += chr;

		return cad;
	}
}
