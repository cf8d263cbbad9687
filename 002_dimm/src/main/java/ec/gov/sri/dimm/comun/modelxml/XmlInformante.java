/*
 * The informante's identification, names, phone and address, with the id of its record.
 */
package ec.gov.sri.dimm.comun.modelxml;

/**
 * Holds one informante's data as a plain mutable bean: each getter returns its field and each
 * setter stores the value as given, with no checking, trimming or copying. A new instance has id 0
 * and every text field null until set. The address is kept as five separate strings: street,
 * number, provincia, canton and intersection. InformanteNuevoWizard.performFinish creates a fresh
 * instance on each Finish and passes it with the wizard page to UtilsInformante.ValidarTotal.
 */
public class XmlInformante {

	private int id;
	private String tipoIdentificacion;
	private String identificacion;
	private String nombresApellidos;
	private String telefono;
	private String dirCalle;
	private String dirNumero;
	private String dirProvincia;
	private String dirCanton;
	private String dirInterseccion;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTipoIdentificacion() {
		return tipoIdentificacion;
	}

	public void setTipoIdentificacion(String tipoIdentificacion) {
		this.tipoIdentificacion = tipoIdentificacion;
	}

	public String getIdentificacion() {
		return identificacion;
	}

	public void setIdentificacion(String identificacion) {
		this.identificacion = identificacion;
	}

	public String getNombresApellidos() {
		return nombresApellidos;
	}

	public void setNombresApellidos(String nombresApellidos) {
		this.nombresApellidos = nombresApellidos;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getDirCalle() {
		return dirCalle;
	}

	public void setDirCalle(String dirCalle) {
		this.dirCalle = dirCalle;
	}

	public String getDirNumero() {
		return dirNumero;
	}

	public void setDirNumero(String dirNumero) {
		this.dirNumero = dirNumero;
	}

	public String getDirProvincia() {
		return dirProvincia;
	}

	public void setDirProvincia(String dirProvincia) {
		this.dirProvincia = dirProvincia;
	}

	public String getDirCanton() {
		return dirCanton;
	}

	public void setDirCanton(String dirCanton) {
		this.dirCanton = dirCanton;
	}

	public String getDirInterseccion() {
		return dirInterseccion;
	}

	public void setDirInterseccion(String dirInterseccion) {
		this.dirInterseccion = dirInterseccion;
	}
}
