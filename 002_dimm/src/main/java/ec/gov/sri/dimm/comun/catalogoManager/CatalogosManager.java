/*
 * Loads the province and identification-type catalogs from bundled XML once and keeps them in
 * static fields shared by every instance. Lookup maps keyed by code are built lazily from those
 * lists. Each map method calls its list loader, so the methods can be called in any order, and
 * every later call returns the same cached objects.
 */
package ec.gov.sri.dimm.comun.catalogoManager;

import ec.gov.sri.dimm.comun.utils.ComunComparator;
import ec.gov.sri.dimm.comun.utils.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

public class CatalogosManager {

	private static List<CatalogoItemProvincia> listaProvincias;

	private static List<CatalogoItemTipoIdentificacion> listaTiposIdentificacion;

	private static Map<String, String> mapaProvincias;

	private static Map<String, String> mapaCantones;

	private static Map<String, String> mapaTiposIdentificacion;

	ComunComparator comunComparator = new ComunComparator();

	public List<CatalogoItemProvincia> obtenerProvincias() {
		if (listaProvincias == null) {
			// Set to empty before loading, so a failed load leaves an empty list that later calls
			// return without retrying.
			listaProvincias = new ArrayList<CatalogoItemProvincia>();
			try (final InputStream is = ResourceUtils.loadStream("catalogos/tipoProvincias.xml")) {
				final CatalogoProvincia catalogo = CatalogoProvincia.load(is);
				// The catalog's own list replaces the empty one and becomes the cached list.
				listaProvincias = catalogo.getItems();
			} catch (final JAXBException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}

		// Sorts the shared cached list in place on every call, so callers holding it see the
		// reordering.
		Collections.sort(listaProvincias, comunComparator);

		return listaProvincias;
	}

	public List<CatalogoItemTipoIdentificacion> obtenerIdentificaciones() {
		if (listaTiposIdentificacion == null) {
			listaTiposIdentificacion = new ArrayList<CatalogoItemTipoIdentificacion>();
			try (final InputStream is = ResourceUtils.loadStream("catalogos/tipoIdentificacion.xml")) {
				final CatalogoTipoIdentificacion catalogo = CatalogoTipoIdentificacion.load(is);
				listaTiposIdentificacion = catalogo.getItems();
			} catch (final JAXBException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}

		// Unlike provinces, this list is returned in document order without sorting.
		return listaTiposIdentificacion;
	}

	public Map<String, String> obtenerMapaProvincias() {
		if (mapaProvincias == null) {
			mapaProvincias = new HashMap<String, String>();
			final List<CatalogoItemProvincia> listaProvincias = obtenerProvincias();
			for (final CatalogoItemProvincia itemProvincia : listaProvincias) {
				// If two items share a code, the later one overwrites the earlier.
				mapaProvincias.put(itemProvincia.getCodigo(), itemProvincia.getNombre());
			}
		}
		return mapaProvincias;
	}

	public Map<String, String> obtenerMapaCantones() {
		if (mapaCantones == null) {
			mapaCantones = new HashMap<String, String>();
			final List<CatalogoItemProvincia> listaProvincias = obtenerProvincias();
			for (final CatalogoItemProvincia itemProvincia : listaProvincias) {
				// Sorts each province's canton list in place as a side effect; the map itself does
				// not depend on this order.
				Collections.sort(itemProvincia.getCantones(), comunComparator);
				for (final CatalogoItemCanton itemCanton : itemProvincia.getCantones()) {
					// Maps a canton code to the code of the province that contains it, so the
					// province of a canton can be found by its code.
					mapaCantones.put(itemCanton.getCodigo(), itemProvincia.getCodigo());
				}
			}
		}
		return mapaCantones;
	}

	public Map<String, String> obtenerMapaIdentificaciones() {
		if (mapaTiposIdentificacion == null) {
			mapaTiposIdentificacion = new HashMap<String, String>();
			final List<CatalogoItemTipoIdentificacion> listaTiposIdentificacion = obtenerIdentificaciones();
			for (final CatalogoItemTipoIdentificacion itemTipoIdentificacion : listaTiposIdentificacion) {
				// Code to description; for duplicate codes the last item wins.
				mapaTiposIdentificacion.put(itemTipoIdentificacion.getCodigo(), itemTipoIdentificacion.getDescripcion());
			}
		}
		return mapaTiposIdentificacion;
	}

}
