/*
 * One tipo element of the identification-type catalog, with its code and description.
 */
package ec.gov.sri.dimm.comun.catalogoManager;

import javax.xml.bind.annotation.XmlAttribute;

public class CatalogoItemTipoIdentificacion {

	@XmlAttribute
	private String codigo;

	@XmlAttribute
	private String descripcion;

	public String getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
