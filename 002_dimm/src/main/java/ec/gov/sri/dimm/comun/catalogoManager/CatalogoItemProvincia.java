/*
 * One provincia element of the province catalog: its code and name as attributes and its cantons
 * as canton children.
 */
package ec.gov.sri.dimm.comun.catalogoManager;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class CatalogoItemProvincia {

	@XmlAttribute
	private String codigo;

	@XmlAttribute
	private String nombre;

	@XmlElement(name = "canton")
	private List<CatalogoItemCanton> cantones = new ArrayList<CatalogoItemCanton>();

	public String getCodigo() {
		return codigo;
	}

	public String getNombre() {
		return nombre;
	}

	public List<CatalogoItemCanton> getCantones() {
		return cantones;
	}
}
