/*
 * STUB: stand-in for the Critica class of the maker's validation library, which can't be had
 * here. It keeps only what this plug-in calls: a critique holds the text given to setDescripcion
 * and getMensaje returns it.
 */
package ec.gov.sri.validacion;

public class Critica {

	private String descripcion;

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getMensaje() {
		return descripcion;
	}
}
