/*
 * Pins the outputs of DimmComunUtils's static helpers: the rules for identification length by
 * type, the character and key filters used by input fields, and number formatting and rounding.
 */
package ec.gov.sri.dimm.comun.utils;

import static ec.gov.sri.dimm.comun.utils.DimmComunUtils.validarIdentificacion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Collections;

import org.eclipse.swt.SWT;
import org.junit.Test;

public class DimmComunUtilsTest {

	@Test
	public void largoDeLaIdentificacionSegunSuTipo() {
		// R needs 13 digits ending in 001, C exactly 10, and P from 1 to 13 characters of any
		// kind. Each failing case gives exactly one message, and a null type gives none.
		assertEquals(Collections.emptyList(), validarIdentificacion("R", "1790011674001"));
		assertEquals(Arrays.asList("Los campos tipo RUC deben tener 13 dígitos"), validarIdentificacion("R", "123"));
		assertEquals(Arrays.asList("Los campos tipo RUC deben terminar en 001"), validarIdentificacion("R", "1790011674002"));
		assertEquals(Collections.emptyList(), validarIdentificacion("C", "1710034065"));
		assertEquals(Arrays.asList("El número de Identificación debe tener 10 dígitos"), validarIdentificacion("C", "171003406"));
		assertEquals(Collections.emptyList(), validarIdentificacion("P", "AB123"));
		assertEquals(Arrays.asList("El número de Identificación debe tener máximo 13 dígitos"), validarIdentificacion("P", ""));
		assertEquals(1, validarIdentificacion("P", "12345678901234").size());
		assertEquals(Collections.emptyList(), validarIdentificacion(null, "123"));
	}

	@Test
	public void filtrosDeCaracteresYTeclas() {
		// Each line pairs one accepted and one refused character. For example, ñ counts as
		// alphabetical, while Ñ is refused for passports even though Z is accepted.
		assertTrue(DimmComunUtils.isNumeric('5') && !DimmComunUtils.isNumeric('.'));
		assertTrue(DimmComunUtils.isAlphabetical('ñ') && !DimmComunUtils.isAlphabetical('-'));
		assertTrue(DimmComunUtils.isPasaport('Z') && !DimmComunUtils.isPasaport('Ñ'));
		assertTrue(DimmComunUtils.isDecimal('.') && !DimmComunUtils.isDecimal('-'));
		assertTrue(DimmComunUtils.isDecimalNeg('-') && !DimmComunUtils.isDecimalNeg('a'));
		assertTrue(DimmComunUtils.isLetter(' ') && !DimmComunUtils.isLetter('1'));
		assertTrue(DimmComunUtils.isAlphabeticalNoSpace('Ñ') && !DimmComunUtils.isAlphabeticalNoSpace(' '));
		assertTrue(DimmComunUtils.isAlphabeticalSpace(' ') && !DimmComunUtils.isAlphabeticalSpace('.'));
		assertTrue(DimmComunUtils.isAlphabeticalSignal('-') && !DimmComunUtils.isAlphabeticalSignal('.'));
		// KEYPAD_5 counts for isFunctionKey but not for the CP or Letras variants, which accept
		// backspace, tab and left arrow as checked below.
		assertTrue(DimmComunUtils.isFunctionKey(SWT.KEYPAD_5) && !DimmComunUtils.isFunctionKey('a'));
		for (int tecla : new int[] { SWT.KEYPAD_5, 'a' }) {
			assertFalse(DimmComunUtils.isFunctionKeyCP(tecla) || DimmComunUtils.isFunctionKeyLetras(tecla) || DimmComunUtils.isFunctionKeyLetrasCP(tecla));
		}
		assertTrue(DimmComunUtils.isFunctionKeyCP(SWT.BS) && DimmComunUtils.isFunctionKeyLetras(SWT.TAB) && DimmComunUtils.isFunctionKeyLetrasCP(SWT.ARROW_LEFT));
	}

	@Test
	public void formatosYRedondeo() {
		assertEquals("3.142", DimmComunUtils.formatDecimal("3.14159", 2));
		assertEquals("1.50", DimmComunUtils.formatDecimal("1.5", 2));
		assertEquals("0.00", DimmComunUtils.formatDecimal("", 2));
		// An empty string formats as 0.00, and a 20-digit value keeps every digit, which a double
		// could not hold exactly.
		assertEquals("0.00", DimmComunUtils.formatBigDecimal(""));
		assertEquals("12345678901234567.125", DimmComunUtils.formatBigDecimal("12345678901234567.125"));
		// Ties are expected to go up: -2.5 with 0 decimals gives -2.0, while -1.256 with 2 gives
		// -1.26.
		assertEquals(3.14, DimmComunUtils.redondearDecimales(3.14159, 2), 1e-9);
		assertEquals(-2.0, DimmComunUtils.redondearDecimales(-2.5, 0), 1e-9);
		assertEquals(-1.26, DimmComunUtils.redondearDecimales(-1.256, 2), 1e-9);
		// Leading zeros are dropped, and null reads as 0.
		assertEquals("42", DimmComunUtils.formatNumber("042"));
		assertEquals("0", DimmComunUtils.formatNumber(null));
		// The separators come from the default locale, so the expected text uses the same symbols
		// and the test holds in any locale; 1234567.891 keeps two decimals.
		DecimalFormatSymbols simbolos = DecimalFormatSymbols.getInstance();
		char miles = simbolos.getGroupingSeparator();
		assertEquals("1" + miles + "234" + miles + "567" + simbolos.getDecimalSeparator() + "89", DimmComunUtils.formatearTotales(1234567.891));
	}
}
