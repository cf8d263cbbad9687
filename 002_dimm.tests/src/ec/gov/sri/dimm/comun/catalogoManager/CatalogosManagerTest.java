/*
 * Checks the catalogs CatalogosManager builds. Provinces come in strictly ascending name order and
 * none lacks cantones. Identification types come in the order R, C, P, and maps go from each code
 * to a name or to a parent code.
 */
package ec.gov.sri.dimm.comun.catalogoManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class CatalogosManagerTest {

	private CatalogosManager manager = new CatalogosManager();

	@Test
	public void provinciasOrdenadasConSusCantonesYTiposEnOrden() {
		List<CatalogoItemProvincia> provincias = manager.obtenerProvincias();
		assertEquals(24, provincias.size());
		for (int i = 1; i < provincias.size(); i++) {
			// The strict < 0 also rules out two provinces with the same name.
			assertTrue(provincias.get(i - 1).getNombre().compareTo(provincias.get(i).getNombre()) < 0);
		}
		for (CatalogoItemProvincia provincia : provincias) {
			assertFalse(provincia.getNombre(), provincia.getCantones().isEmpty());
		}
		List<CatalogoItemTipoIdentificacion> tipos = manager.obtenerIdentificaciones();
		assertEquals(3, tipos.size());
		assertEquals("R", tipos.get(0).getCodigo());
		assertEquals("C", tipos.get(1).getCodigo());
		assertEquals("P", tipos.get(2).getCodigo());
	}

	@Test
	public void mapasPorCodigo() {
		assertEquals("Pichincha", manager.obtenerMapaProvincias().get("217"));
		assertEquals(24, manager.obtenerMapaProvincias().size());
		// The canton map gives the province code, for example 1701 maps to 217, which the province
		// map names Pichincha.
		assertEquals("217", manager.obtenerMapaCantones().get("1701"));
		assertEquals("109", manager.obtenerMapaCantones().get("0907"));
		assertEquals("CÉDULA", manager.obtenerMapaIdentificaciones().get("C"));
		assertEquals("PASAPORTE", manager.obtenerMapaIdentificaciones().get("P"));
	}
}
