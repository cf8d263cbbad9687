/*
 * Checks the check-digit validation of cédula and RUC. Each kind gets one valid number and the
 * same number with one digit changed. Wrong lengths and letters must be refused.
 */
package ec.gov.sri.dimm.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DimmCoreUtilsCommonTest {

	@Test
	public void cedulaYRucPorSuDigitoVerificador() {
		assertTrue(DimmCoreUtilsCommon.isValidCedula("1710034065"));
		assertFalse(DimmCoreUtilsCommon.isValidCedula("1710034064"));
		// persona natural: la cedula seguida de 001
		assertTrue(DimmCoreUtilsCommon.isValidRuc("1710034065001"));
		assertFalse(DimmCoreUtilsCommon.isValidRuc("1710034064001"));
		// entidad publica: noveno digito modulo 11 y 0001
		assertTrue(DimmCoreUtilsCommon.isValidRuc("1760012320001"));
		assertFalse(DimmCoreUtilsCommon.isValidRuc("1760012330001"));
		// sociedad: decimo digito modulo 11 y 001
		assertTrue(DimmCoreUtilsCommon.isValidRuc("1790011674001"));
		assertFalse(DimmCoreUtilsCommon.isValidRuc("1790011675001"));
	}

	@Test
	public void largoOLetraNoValen() {
		assertFalse(DimmCoreUtilsCommon.isValidCedula("171003406"));
		// A valid 10-digit cédula is still not a RUC; thirteen digits are required.
		assertFalse(DimmCoreUtilsCommon.isValidRuc("1710034065"));
		assertFalse(DimmCoreUtilsCommon.isValidCedula("17100340A5"));
		assertFalse(DimmCoreUtilsCommon.isValidRuc("179001167400A"));
	}
}
