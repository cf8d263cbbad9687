package ec.gov.sri.dimm.comun.servicios;

import ec.gov.sri.validacion.Critica;

import java.util.Collection;

/**
 * Interfaz de validacion
 * 
 *
 */
public interface ServicioValidacion {

	/**
	 * Permite realizar la validacion de un archivo
	 * 
	 * @param rutaArchivo
	 *            String, es la direccion del archivo
	 * @return Collection<Critica>
	 */
	Collection<Critica> validarArchivo(String rutaArchivo);
}
