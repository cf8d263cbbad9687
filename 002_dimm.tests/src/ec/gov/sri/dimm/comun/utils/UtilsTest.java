/*
 * Checks the phone checks in Utils. validarTelefono returns one Critica naming both the phone and
 * the province when they do not match. validarTelefonoProvincia accepts a nine-digit number whose
 * prefix belongs to the province's group, and it refuses eight digits, a two-digit code or an
 * unknown province.
 */
package ec.gov.sri.dimm.comun.utils;

import static ec.gov.sri.dimm.comun.utils.Utils.validarTelefonoProvincia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ec.gov.sri.validacion.Critica;

import java.util.Collection;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void validarTelefonoDaUnaCriticaSiNoCorresponde() {
		assertTrue(new Utils().validarTelefono("022345678", "217").isEmpty());
		Collection<Critica> criticas = new Utils().validarTelefono("072345678", "217");
		assertEquals(1, criticas.size());
		String mensaje = criticas.iterator().next().getMensaje();
		assertTrue(mensaje, mensaje.contains("(072345678)") && mensaje.contains("(217)"));
	}

	@Test
	public void prefijoSegunElGrupoDeLaProvincia() {
		// Each row pairs a prefix with a province of its group. Trying each number against the
		// next row's province, wrapping with modulo, checks that the prefix is refused for another
		// group.
		String[][] grupos = { { "07", "211" }, { "05", "113" }, { "04", "124" }, { "06", "322" }, { "03", "202" }, { "02", "223" } };
		for (int i = 0; i < grupos.length; i++) {
			String numero = grupos[i][0] + "2345678";
			assertTrue(numero, validarTelefonoProvincia(numero, grupos[i][1]));
			assertFalse(numero, validarTelefonoProvincia(numero, grupos[(i + 1) % grupos.length][1]));
		}
		// The test expects 09 to pass for 217, and 08 to pass even for 999, which fails with 02
		// below, so these prefixes do not depend on the province.
		assertTrue(validarTelefonoProvincia("091234567", "217"));
		assertTrue(validarTelefonoProvincia("081234567", "999"));
	}

	@Test
	public void largoOCodigoFueraDeGrupoNoValen() {
		assertFalse(validarTelefonoProvincia("02234567", "217"));
		assertFalse(validarTelefonoProvincia("022345678", "17"));
		assertFalse(validarTelefonoProvincia("022345678", "999"));
	}
}
