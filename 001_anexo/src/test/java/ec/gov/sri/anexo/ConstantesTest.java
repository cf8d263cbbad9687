/*
 * Checks each section's XPath expression in Constantes against a small document built for that
 * section. SECCIONES pairs every expression with its section element and its detail element. The
 * test builds a decPat document with three details flagged 1, 0 and 1 and expects a count of 2. A
 * bare decPat must give 0.
 */
package ec.gov.sri.anexo;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class ConstantesTest {

	private static final String[][] SECCIONES = { { Constantes.EXPRESSION_DINERO, "dinero", "detalleDinero" },
			{ Constantes.EXPRESSION_INVERSIONES, "inversiones", "detalleInversiones" },
			{ Constantes.EXPRESSION_CUENTAS, "ctasXCobrar", "detalleCtasXCobrar" },
			{ Constantes.EXPRESSION_VEHICULOS, "vehiculos", "detalleVehiculos" },
			{ Constantes.EXPRESSION_OTROS_BIENES, "otrosBienes", "detalleOtrosBienes" },
			{ Constantes.EXPRESSION_BIENES, "bienesInmuebles", "detalleBienesInmuebles" },
			{ Constantes.EXPRESSION_OTROS_ACTIVOS, "otrosActivos", "detalleOtrosActivos" },
			{ Constantes.EXPRESSION_DERECHOS, "derechos", "detalleDerechos" } };

	/**
	 * XPathConstants.NUMBER makes evaluate return a Double, so the cast holds and the count comes
	 * back as a double.
	 */
	private static double contar(String expresion, String xml) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		XPath xpath = XPathFactory.newInstance().newXPath();
		return (Double) xpath.evaluate(expresion, doc, XPathConstants.NUMBER);
	}

	@Test
	public void cadaExpresionCuentaSoloLosRegularizados() throws Exception {
		for (String[] s : SECCIONES) {
			// %s is left in the template so that the three String.format calls below put the flags
			// 1, 0 and 1, in that order, into otherwise identical details.
			String detalle = "<" + s[2] + "><regularizacionActivos>%s</regularizacionActivos></" + s[2] + ">";
			String xml = "<decPat><" + s[1] + ">" + String.format(detalle, "1") + String.format(detalle, "0")
					+ String.format(detalle, "1") + "</" + s[1] + "></decPat>";
			assertEquals(s[1], 2d, contar(s[0], xml), 0d);
			assertEquals(s[1], 0d, contar(s[0], "<decPat/>"), 0d);
		}
	}
}
