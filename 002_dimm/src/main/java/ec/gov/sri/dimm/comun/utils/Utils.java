/*
 * Validates phone numbers against a province code: validarTelefono wraps the static prefix check
 * and turns a failure into a single Critica whose description quotes the number and the code. The
 * check accepts a mobile prefix for any province and otherwise requires the landline prefix of the
 * group the code falls in.
 */
package ec.gov.sri.dimm.comun.utils;

import ec.gov.sri.validacion.Critica;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Clase con utilidades
 * 
 *
 */
public class Utils {
	/**
	 * Both fields are instance state rewritten on each validarTelefono call, so a returned
	 * collection is the same object this field holds until the next call on this instance.
	 */
	private Critica critica;
	private Collection<Critica> criticas;

	/**
	 * Valida un número telefónico (Convencional/Celular) de acuerdo a su prefijo y al código de provincia asociado.
	 * 
	 * @param numeroTelefono
	 *            String, es el número a validar.
	 * @param codigoProvincia
	 *            String, código de la provincia involucrada.
	 * @return Collection<Critica> vacía si el número telefónico es válido, con una crítica si no lo es.
	 */
	public Collection<Critica> validarTelefono(String numeroTelefono, String codigoProvincia) {
		// A fresh empty list each call, so an accepted number returns an empty collection.
		criticas = new ArrayList<Critica>(0);
		
		if (!validarTelefonoProvincia(numeroTelefono, codigoProvincia)) {
			critica = new Critica();
			critica.setDescripcion(new StringBuilder("El teléfono (").append(numeroTelefono).append(")").append(" no es válido o no corresponde al código de provincia (").append(codigoProvincia).append(").").toString());
			criticas.add(critica);
		}
		
		return criticas;
	}

	/**
	 * Valida un número telefonico de acuerdo a su codigo de provincia
	 * 
	 * @param numeroTelefono
	 *            String, es el numero telefonico
	 * @param codigoProvincia
	 *            String, es el codigo de la provincia
	 * @return Boolean
	 */
	public static boolean validarTelefonoProvincia(String numeroTelefono, String codigoProvincia) {
		// Only a 9-character number with a 3-character code is checked; anything else returns
		// false, and a null argument throws NullPointerException.
		if (numeroTelefono.length() == 9 && codigoProvincia.length() == 3) {

			// The first two characters pick the area: e.g. 072345678 with code 107 passes, while
			// the same number with code 420 fails because that group needs 05.
			String prefijo = numeroTelefono.substring(0, 2);

			// Se trata de un numero celular (prefijos 09 y 08)
			if ("09".equalsIgnoreCase(prefijo) || "08".equalsIgnoreCase(prefijo)) {
				return Boolean.TRUE;
			} else if ("107".equalsIgnoreCase(codigoProvincia) || "201".equalsIgnoreCase(codigoProvincia) || "203".equalsIgnoreCase(codigoProvincia) || "211".equalsIgnoreCase(codigoProvincia) || "314".equalsIgnoreCase(codigoProvincia) || "319".equalsIgnoreCase(codigoProvincia)) {
				// provincias con prefijo 07
				if ("07".equalsIgnoreCase(prefijo)) {
					return Boolean.TRUE;
				}
				return Boolean.FALSE;
			} else if ("420".equalsIgnoreCase(codigoProvincia) || "112".equalsIgnoreCase(codigoProvincia) || "113".equalsIgnoreCase(codigoProvincia)) {
				// provincias con prefijo 05
				if ("05".equalsIgnoreCase(prefijo)) {
					return Boolean.TRUE;
				} else {
					return Boolean.FALSE;
				}
			} else if ("109".equalsIgnoreCase(codigoProvincia) || "124".equalsIgnoreCase(codigoProvincia)) {
				// provincias con prefijo 04
				if ("04".equalsIgnoreCase(prefijo)) {
					return Boolean.TRUE;
				} else {
					return Boolean.FALSE;
				}
			} else if ("204".equalsIgnoreCase(codigoProvincia) || "108".equalsIgnoreCase(codigoProvincia) || "210".equalsIgnoreCase(codigoProvincia) || "315".equalsIgnoreCase(codigoProvincia) || "322".equalsIgnoreCase(codigoProvincia) || "321".equalsIgnoreCase(codigoProvincia)) {
				// provincias con prefijo 06
				if ("06".equalsIgnoreCase(prefijo)) {
					return Boolean.TRUE;
				} else {
					return Boolean.FALSE;
				}
			} else if ("205".equalsIgnoreCase(codigoProvincia) || "218".equalsIgnoreCase(codigoProvincia) || "316".equalsIgnoreCase(codigoProvincia) || "206".equalsIgnoreCase(codigoProvincia) || "202".equalsIgnoreCase(codigoProvincia)) {
				// provincias con prefijo 03
				if ("03".equalsIgnoreCase(prefijo)) {
					return Boolean.TRUE;
				} else {
					return Boolean.FALSE;
				}
			} else if ("217".equalsIgnoreCase(codigoProvincia) || "223".equalsIgnoreCase(codigoProvincia) || "224".equalsIgnoreCase(codigoProvincia)) {
				// provincias con prefijo 02
				if ("02".equalsIgnoreCase(prefijo)) {
					return Boolean.TRUE;
				} else {
					return Boolean.FALSE;
				}
			}
		}

		// Reached for wrong lengths and for codes in none of the groups, so an unlisted code
		// rejects every landline number.
		return Boolean.FALSE;
	}
}
