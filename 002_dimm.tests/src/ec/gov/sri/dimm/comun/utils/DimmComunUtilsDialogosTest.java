/*
 * Calls the DimmComunUtils dialog helpers through Dialogos.abiertos and checks the text of the
 * single dialog each one opens: the title, a count line and numbered entries. An empty list must
 * open nothing. The success dialog appears only when it is asked for with true.
 */
package ec.gov.sri.dimm.comun.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ec.gov.sri.dimm.comun.Dialogos;
import ec.gov.sri.validacion.Critica;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DimmComunUtilsDialogosTest {

	/**
	 * Passes the whole list as the failure message, so a missing or extra dialog shows up in the
	 * report, and returns the only text.
	 */
	private static String unico(List<String> vistos) {
		assertEquals(vistos.toString(), 1, vistos.size());
		return vistos.get(0);
	}

	private static void contiene(String texto, String... partes) {
		for (String parte : partes) {
			assertTrue(texto, texto.contains(parte));
		}
	}

	@Test
	public void erroresYAdvertenciasNumerados() {
		contiene(unico(Dialogos.abiertos(() -> DimmComunUtils.desplegarError(Arrays.asList("uno", "dos")))),
				"Error", "2 error(es) detectado(s):", "1: uno", "2: dos");
		contiene(unico(Dialogos.abiertos(() -> DimmComunUtils.desplegarAdvertencias(Arrays.asList("uno")))),
				"Advertencia", "1 advertencia(s) detectada(s):", "1: uno");
		assertTrue(Dialogos.abiertos(() -> DimmComunUtils.desplegarError(Collections.<String> emptyList())).isEmpty());
		assertTrue(Dialogos.abiertos(() -> DimmComunUtils.desplegarAdvertencias(Collections.<String> emptyList())).isEmpty());
	}

	@Test
	public void criticasYExitoSoloSiSePide() {
		Critica critica = new Critica();
		// The CRLF inside the description is expected to become one space in the numbered entry.
		critica.setDescripcion("linea uno\r\nlinea dos");
		contiene(unico(Dialogos.abiertos(() -> DimmComunUtils.desplegarCriticasDialog(Arrays.asList(critica)))),
				"Validación Formulario", "1 error(es) detectado(s):", "1: linea uno linea dos");
		contiene(unico(Dialogos.abiertos(() -> DimmComunUtils.desplegarCriticasDialogAdvertencia(Arrays.asList(critica)))),
				"1 advertencia(s) detectado(s):", "1: linea uno linea dos");
		contiene(unico(Dialogos.abiertos(() -> DimmComunUtils.desplegarCriticasDialog(Collections.<Critica> emptyList(), true))),
				"Resultado validación", "El archivo fue validado con éxito.");
		assertTrue(Dialogos.abiertos(() -> DimmComunUtils.desplegarCriticasDialog(Collections.<Critica> emptyList())).isEmpty());
		assertTrue(Dialogos.abiertos(() -> DimmComunUtils.desplegarCriticasDialogAdvertencia(Collections.<Critica> emptyList())).isEmpty());
	}

	@Test
	public void excepcionConSuTraza() {
		// The frame naming this test class shows that the exception's stack trace reaches the
		// dialog, and not just its message; Dialogos presses Details first so the trace is read
		// too.
		contiene(unico(Dialogos.abiertos(() -> DimmComunUtils.desplegarError("accion", new IllegalStateException("falla")))),
				"Error", "falla", "java.lang.IllegalStateException: falla", "at ec.gov.sri.dimm.comun.utils.DimmComunUtilsDialogosTest");
	}
}
