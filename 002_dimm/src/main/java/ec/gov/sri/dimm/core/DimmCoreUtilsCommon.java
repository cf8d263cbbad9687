/*
 * Check digits of Ecuadorian identifications. A cédula has 10 digits: a province 01 to 24 or 30, a
 * third digit below 6 and a tenth digit checked with weights 2,1,2,... (modulo 10). A RUC has 13
 * digits and its third digit tells its kind: below 6 a person (a cédula and 001), 6 a public body
 * (eight digits checked modulo 11 and 0001), 9 a company (nine digits checked modulo 11 and 001).
 */
package ec.gov.sri.dimm.core;

public class DimmCoreUtilsCommon {

	private static final int[] PESOS_PUBLICO = { 3, 2, 7, 6, 5, 4, 3, 2 };

	private static final int[] PESOS_SOCIEDAD = { 4, 3, 2, 7, 6, 5, 4, 3, 2 };

	public static boolean isValidCedula(String cedula) {
		if (cedula == null || !cedula.matches("\\d{10}")) {
			return false;
		}
		int provincia = Integer.parseInt(cedula.substring(0, 2));
		if (provincia < 1 || (provincia > 24 && provincia != 30) || cedula.charAt(2) >= '6') {
			return false;
		}
		int suma = 0;
		for (int i = 0; i < 9; i++) {
			int producto = (cedula.charAt(i) - '0') * (i % 2 == 0 ? 2 : 1);
			suma += producto > 9 ? producto - 9 : producto;
		}
		return (10 - suma % 10) % 10 == cedula.charAt(9) - '0';
	}

	public static boolean isValidRuc(String ruc) {
		if (ruc == null || !ruc.matches("\\d{13}")) {
			return false;
		}
		char tercerDigito = ruc.charAt(2);
		if (tercerDigito < '6') {
			return isValidCedula(ruc.substring(0, 10)) && ruc.endsWith("001");
		}
		if (tercerDigito == '6') {
			return verificarModulo11(ruc, PESOS_PUBLICO) && ruc.endsWith("0001");
		}
		if (tercerDigito == '9') {
			return verificarModulo11(ruc, PESOS_SOCIEDAD) && ruc.endsWith("001");
		}
		return false;
	}

	/**
	 * The digit after the weighted ones must be 11 - (sum % 11), where 11 gives 0; a result of 10
	 * never matches a digit, so such a number is never valid.
	 */
	private static boolean verificarModulo11(String numero, int[] pesos) {
		int suma = 0;
		for (int i = 0; i < pesos.length; i++) {
			suma += (numero.charAt(i) - '0') * pesos[i];
		}
		int digito = 11 - suma % 11;
		return (digito == 11 ? 0 : digito) == numero.charAt(pesos.length) - '0';
	}
}
