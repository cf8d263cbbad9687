/*
 * Sorts province and canton catalog items by name, picking the cast from the first item's simple
 * class name; both items are expected to be of that same type.
 */
package ec.gov.sri.dimm.comun.utils;

import ec.gov.sri.dimm.comun.catalogoManager.CatalogoItemCanton;
import ec.gov.sri.dimm.comun.catalogoManager.CatalogoItemProvincia;

import java.util.Comparator;

public class ComunComparator implements Comparator {

	@Override
	public int compare(Object item, Object anotherItem) {

		String tipo = item.getClass().getSimpleName();

		String nombreItem = "";
		String nombreAnotherItem = "";

		if (tipo.equals("CatalogoItemProvincia")) {
			nombreItem = ((CatalogoItemProvincia) item).getNombre();
			nombreAnotherItem = ((CatalogoItemProvincia) anotherItem).getNombre();
		}

		if (tipo.equals("CatalogoItemCanton")) {
			nombreItem = ((CatalogoItemCanton) item).getNombre();
			nombreAnotherItem = ((CatalogoItemCanton) anotherItem).getNombre();
		}

		// Items of any other type keep both names empty, so they compare as equal (0).
		return nombreItem.compareTo(nombreAnotherItem);

	}
}
