/*
 * Checks that ManejadorCache gives null for a key never stored, and that a value stored through
 * one instance comes back as the same object through a new instance.
 */
package ec.gov.sri.dimm.comun.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/** The test is itself a subclass of ManejadorCache, as its users are. */
public class ManejadorCacheTest extends ManejadorCache {

	@Test
	public void mapasCompartidosEntreInstancias() {
		assertNull(obtenerObjetoCache("nunca"));
		Map<String, String> provincias = Collections.singletonMap("217", "Pichincha");
		ingresarCache("provincias", provincias);
		assertSame(provincias, obtenerObjetoCache("provincias").getObjectValue());
		assertSame(provincias, new ManejadorCacheTest().obtenerObjetoCache("provincias").getObjectValue());
	}
}
