/*
 * One canton element inside a provincia of the province catalog, with its code and name.
 */
package ec.gov.sri.dimm.comun.catalogoManager;

import javax.xml.bind.annotation.XmlAttribute;

public class CatalogoItemCanton {

	@XmlAttribute
	private String codigo;

	@XmlAttribute
	private String nombre;

	public String getCodigo() {
		return codigo;
	}

	public String getNombre() {
		return nombre;
	}
}
