package ec.gov.sri.dimm.hibernate;

/** A row of the test table that BlockQueryTest walks. */
public class Fila {

	private Long id;

	private String nombre;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
