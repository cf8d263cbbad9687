/*
 * Shared helpers for the form screens: length checks on identification numbers, display of
 * validation results and message lists in Eclipse error or message dialogs, keystroke and
 * character filters backed by allowed-character strings, and formatting and rounding of numeric
 * text. Every dialog method looks up the shell of the active workbench window, so they must run on
 * the UI thread while a window is open. The validation and dialog methods pair up: a list returned
 * by validarIdentificacion can be passed to desplegarError.
 */
package ec.gov.sri.dimm.comun.utils;

import ec.gov.sri.dimm.comun.Activator;
import ec.gov.sri.dimm.comun.internal.ExceptionDetailsErrorDialog;
import ec.gov.sri.validacion.Critica;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class DimmComunUtils {
	public static final String ALFABETICO = "A";
	public static final String NUMERICO = "N";
	public static final String PASAPORTE = "P";

	/**
	 * Checks only lengths by type: R needs 13 characters ending in 001, C exactly 10, P between 1
	 * and 13; digits are not checked. A null type or number, or any other type, yields an empty
	 * list. Example: type R with 123 gives the 13-digit message.
	 */
	public static List<String> validarIdentificacion(String tipoIdentificacion, String numeroIdentificacion) {
		List<String> errores = new ArrayList<String>();
		if (tipoIdentificacion != null && numeroIdentificacion != null) {
			if (tipoIdentificacion.equals("R")) {

				if (numeroIdentificacion.length() == 13) {
					if (!numeroIdentificacion.endsWith("001")) {
						errores.add("Los campos tipo RUC deben terminar en 001");
					}
				} else {
					errores.add("Los campos tipo RUC deben tener 13 dígitos");
				}
			}
			if (tipoIdentificacion.equals("C")) {
				if (numeroIdentificacion.length() != 10) {
					errores.add("El número de Identificación debe tener 10 dígitos");
				}
			}
			if (tipoIdentificacion.equals("P")) {
				if (numeroIdentificacion.length() < 1 || numeroIdentificacion.length() > 13) {
					errores.add("El número de Identificación debe tener máximo 13 dígitos");
				}
			}
		}
		return errores;
	}

	public static void desplegarCriticasDialog(Collection<Critica> criticas) {
		desplegarCriticasDialog(criticas, false);
	}

	/**
	 * A non-empty collection always shows the error dialog; an empty one shows the success message
	 * only when showInformation is true, otherwise nothing appears.
	 */
	public static void desplegarCriticasDialog(Collection<Critica> criticas, boolean showInformation) {
		if (!criticas.isEmpty()) {
			desplegarCriticasDialogError(criticas);
		} else if (showInformation) {
			desplegarCriticasDialogSinErrores(criticas);
		}
	}

	private static void desplegarCriticasDialogError(Collection<Critica> criticas) {
		Shell shell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		if (criticas.size() > 0) {
			// Builds the dialog summary from the count, e.g. two criticas give 2 error(es)
			// detectado(s): followed by children numbered 1: and 2:.
			String razon = criticas.size() + " error(es) detectado(s):";
			MultiStatus statusList = new MultiStatus("ec.gov.sri.dimm.comun", IStatus.ERROR, razon, null);
			int idx = 1;
			for (Critica c : criticas) {
				// Line breaks inside each message become spaces so every numbered entry stays on
				// one row of the details list.
				IStatus status = new Status(IStatus.ERROR, "org.alloy", 0, idx + ": " + c.getMensaje().replace("\r\n", " "), null);
				statusList.add(status);
				idx++;
			}
			ErrorDialog.openError(shell, "Validación Formulario", "Se detectaron errores al momento de validar el documento", statusList);
		} else {
			return;
		}
	}

	/**
	 * Same layout as the error dialog but with WARNING severity on the summary and on each entry;
	 * an empty collection opens nothing.
	 */
	public static void desplegarCriticasDialogAdvertencia(Collection<Critica> criticas) {
		Shell shell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		if (criticas.size() > 0) {
			String razon = criticas.size() + " advertencia(s) detectado(s):";
			MultiStatus statusList = new MultiStatus("ec.gov.sri.dimm.comun", IStatus.WARNING, razon, null);
			int idx = 1;
			for (Critica c : criticas) {
				IStatus status = new Status(IStatus.WARNING, "org.alloy", 0, idx + ": " + c.getMensaje().replace("\r\n", " "), null);
				statusList.add(status);
				idx++;
			}
			ErrorDialog.openError(shell, "Validación Formulario", "Se detectaron advertencias al momento de validar el documento", statusList);
		} else {
			return;
		}
	}

	private static void desplegarCriticasDialogSinErrores(Collection<Critica> criticas) {
		Shell shell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		MessageDialog.openInformation(shell, "Resultado validación", "El archivo fue validado con éxito.");

	}

	/**
	 * Numbers the plain messages from 1 inside one error dialog; an empty list returns without
	 * showing anything.
	 */
	public static void desplegarError(List<String> errores) {
		Shell shell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		if (errores.size() > 0) {
			String razon = errores.size() + " error(es) detectado(s):";
			MultiStatus statusList = new MultiStatus("ec.gov.sri.dimm.comun", IStatus.ERROR, razon, null);
			int cont = 1;
			for (String e : errores) {
				IStatus status = new Status(IStatus.ERROR, "org.alloy", 0, cont + ": " + e, null);
				statusList.add(status);
				cont++;
			}
			ErrorDialog.openError(shell, "Error", "Se encontraron errores al realizar la acción solicitada", statusList);
		} else {
			return;
		}
	}

	/**
	 * Warning counterpart of desplegarError, built the same way with WARNING severity.
	 */
	public static void desplegarAdvertencias(List<String> advertencias) {
		Shell shell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		if (advertencias.size() > 0) {
			String razon = advertencias.size() + " advertencia(s) detectada(s):";
			MultiStatus statusList = new MultiStatus("ec.gov.sri.dimm.comun", IStatus.WARNING, razon, null);
			int cont = 1;
			for (String e : advertencias) {
				IStatus status = new Status(IStatus.WARNING, "org.alloy", 0, cont + ": " + e, null);
				statusList.add(status);
				cont++;
			}
			ErrorDialog.openError(shell, "Advertencia", "Se encontraron advertencias al realizar la acción solicitada", statusList);
		} else {
			return;
		}
	}

	/**
	 * Passes the throwable into the status so the exception dialog can show its details; the
	 * status text is the exception message.
	 */
	public static void desplegarError(String accion, Throwable ex) {
		Shell shell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		IStatus status = new Status(IStatus.ERROR, "ec.gov.sri.dimm.comun", 0, ex.getMessage(), ex);
		ExceptionDetailsErrorDialog.openError(shell, "Error", "Se encontraron errores al realizar la acción solicitada", status);
	}

	/** Codigos SWT de teclas de control y de funcion **/
	public static int[] FUNCTION_KEYS = { SWT.CTRL, SWT.ESC, SWT.SHIFT, SWT.TAB, SWT.ARROW_DOWN, SWT.ARROW_UP, SWT.ARROW_LEFT, SWT.ARROW_RIGHT, SWT.END, SWT.HOME, SWT.DEL, SWT.ALT, SWT.INSERT, SWT.BS, SWT.KEYPAD_0, SWT.KEYPAD_1, SWT.KEYPAD_2, SWT.KEYPAD_3, SWT.KEYPAD_4, SWT.KEYPAD_5, SWT.KEYPAD_6, SWT.KEYPAD_7, SWT.KEYPAD_8, SWT.KEYPAD_9 };

	public static int[] FUNCTION_KEYS_LETRAS = { SWT.CTRL, SWT.ESC, SWT.SHIFT, SWT.TAB, SWT.ARROW_DOWN, SWT.ARROW_UP, SWT.ARROW_LEFT, SWT.ARROW_RIGHT, SWT.END, SWT.HOME, SWT.DEL, SWT.ALT, SWT.INSERT, SWT.BS };
	public static int[] FUNCTION_KEYS_LETRAS_CP = { SWT.CTRL, SWT.ESC, SWT.SHIFT, SWT.TAB, SWT.ARROW_DOWN, SWT.ARROW_UP, SWT.ARROW_LEFT, SWT.ARROW_RIGHT, SWT.END, SWT.HOME, SWT.DEL, SWT.ALT, SWT.INSERT, SWT.BS };
	public static int[] FUNCTION_KEYS_CP = { SWT.CTRL, SWT.ESC, SWT.SHIFT, SWT.TAB, SWT.ARROW_DOWN, SWT.ARROW_UP, SWT.ARROW_LEFT, SWT.ARROW_RIGHT, SWT.END, SWT.HOME, SWT.DEL, SWT.ALT, SWT.INSERT, SWT.BS };

	/**
	 * Allowed-character sets for the is* filters: each method accepts a char only if it appears in
	 * its string, so adding a character here widens what that filter accepts.
	 */
	public static String ALPHABETICALS = "1234567890" + "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ" + "abcdefghijklmnñopqrstuvwxyz" + ".,"
			+ " ";

	/**
	 * Digits and the decimal point only; a minus sign is accepted only through NUMERICSNEG and
	 * isDecimalNeg.
	 */
	public static String NUMERICS = "01234567890.";

	public static String NUMERICSNEG = "01234567890." + "-";

	public static String PASAPORT = "0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefgjhijklmnopqrstuvwxyz";

	public static String LETTERS = "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ" + "abcdefgjhijklmnñopqrstuvwxyz" + " ";

	public static String ALPHABETICALNOSPACE = "0123456789" + "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ" + "abcdefgjhijklmnñopqrstuvwxyz";

	public static String ALPHABETICALSPACE = "0123456789" + "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ" + "abcdefgjhijklmnñopqrstuvwxyz" + " ";

	public static String ALPHABETICALSSIGNAL = "1234567890" + "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ" + "abcdefghijklmnñopqrstuvwxyz" + "-" + " ";

	/**
	 * Linear scan of FUNCTION_KEYS, stopping at the first match; returns false for any code not in
	 * the array.
	 */
	public static boolean isFunctionKey(int key) {
		boolean ok = false;

		for (int i = 0; i < FUNCTION_KEYS.length; i++) {
			if (key == FUNCTION_KEYS[i]) {
				ok = true;
				break;
			}
		}

		return ok;
	}

	public static boolean isFunctionKeyLetras(int key) {
		boolean ok = false;

		for (int i = 0; i < FUNCTION_KEYS_LETRAS.length; i++) {
			if (key == FUNCTION_KEYS[i]) {
				ok = true;
				break;
			}
		}

		return ok;
	}

	public static boolean isFunctionKeyLetrasCP(int key) {
		boolean ok = false;

		for (int i = 0; i < FUNCTION_KEYS_LETRAS_CP.length; i++) {
			if (key == FUNCTION_KEYS[i]) {
				ok = true;
				break;
			}
		}

		return ok;
	}

	public static boolean isFunctionKeyCP(int key) {
		boolean ok = false;

		for (int i = 0; i < FUNCTION_KEYS_CP.length; i++) {
			if (key == FUNCTION_KEYS[i]) {
				ok = true;
				break;
			}
		}

		return ok;
	}

	/**
	 * Uses Character.isDigit, so digits from other Unicode scripts also pass, unlike the
	 * string-based checks below.
	 */
	public static boolean isNumeric(char chr) {
		return Character.isDigit(chr);
	}

	/**
	 * Membership test: the character is allowed only if it occurs in ALPHABETICALS; the other is*
	 * methods work the same way with their own strings.
	 */
	public static boolean isAlphabetical(char chr) {
		if (ALPHABETICALS.indexOf(String.valueOf(chr)) != -1) {
			return true;
		}
		return false;
	}

	public static boolean isPasaport(char chr) {
		if (PASAPORT.indexOf(String.valueOf(chr)) != -1) {
			return true;
		}
		return false;
	}

	public static boolean isDecimal(char chr) {
		if (NUMERICS.indexOf(String.valueOf(chr)) != -1) {
			return true;
		}
		return false;
	}

	public static boolean isDecimalNeg(char chr) {
		if (NUMERICSNEG.indexOf(String.valueOf(chr)) != -1) {
			return true;
		}
		return false;
	}

	public static boolean isLetter(char chr) {
		if (LETTERS.indexOf(String.valueOf(chr)) != -1) {
			return true;
		}
		return false;
	}

	public static boolean isAlphabeticalNoSpace(char chr) {
		if (ALPHABETICALNOSPACE.indexOf(String.valueOf(chr)) != -1) {
			return true;
		}
		return false;
	}

	public static boolean isAlphabeticalSpace(char chr) {
		if (ALPHABETICALSPACE.indexOf(String.valueOf(chr)) != -1) {
			return true;
		}
		return false;
	}

	public static boolean isAlphabeticalSignal(char chr) {
		if (ALPHABETICALSSIGNAL.indexOf(String.valueOf(chr)) != -1) {
			return true;
		}
		return false;
	}

	public static String formatearTotales(Object numero)
	{
		// The pattern groups thousands and keeps up to two fraction digits, dropping trailing
		// zeros, e.g. 1234567.891 becomes 1,234,567.89 with the default locale's separators;
		// numero must be a Number or format throws IllegalArgumentException.
		DecimalFormat myFormatter = new DecimalFormat("###,###.##");
		return myFormatter.format(numero);
	}

	/**
	 * Lazily built map from decimal count to pattern; only counts 1 to 7 have an entry.
	 */
	private static Map<Integer, String> formatoDecimal;

	public static String formatDecimal(String textoIn, Integer decimal) {
		if (formatoDecimal == null) {
			formatoDecimal = new HashMap<Integer, String>();
			formatoDecimal.put(1, "#0.0#");
			formatoDecimal.put(2, "#0.00#");
			formatoDecimal.put(3, "#0.000#");
			formatoDecimal.put(4, "#0.0000#");
			formatoDecimal.put(5, "#0.00000#");
			formatoDecimal.put(6, "#0.000000#");
			formatoDecimal.put(7, "#0.0000000#");
		}

		String texto = textoIn;
		// Null or empty text is formatted as zero, e.g. with 2 decimals the result is 0.00.
		if (texto == null || texto.equals("")) {
			texto = "0";
		}

		double d = Double.valueOf(texto);
		// Each pattern forces the given number of decimals and allows one more, so 3.14159 with 2
		// gives 3.142 and 1.5 with 2 gives 1.50; a count outside 1 to 7 gets null from the map.
		DecimalFormat df = new DecimalFormat(formatoDecimal.get(decimal));
		String temp = df.format(d);
		// Turns a locale's decimal comma into a point so the text uses a point either way; the
		// patterns have no grouping, so no other comma can appear.
		temp = temp.replace(",", ".");

		return temp;
	}

	public static String formatBigDecimal(String textoIn) {
		String texto = textoIn;
		if (texto == null || texto.equals("")) {
			texto = "0";
		}

		// Parses with BigDecimal so long inputs keep their exact digits before formatting; text
		// that is not a plain decimal throws NumberFormatException.
		BigDecimal d = new BigDecimal(texto);
		DecimalFormat df = new DecimalFormat("#0.00#");
		String temp = df.format(d);
		temp = temp.replace(",", ".");

		return temp;
	}

	/**
	 * Splits off the floor, scales the fraction, rounds it with Math.round and adds it back:
	 * 3.14159 with 2 decimals gives 14.159, rounded to 14, so 3.14. For negatives the floor lies
	 * below the value, e.g. -2.5 with 0 decimals gives floor -3 plus round(0.5)=1, so -2.
	 */
	public static double redondearDecimales(double valorInicial, int numeroDecimales) {
		double parteEntera, resultado;
		resultado = valorInicial;
		parteEntera = Math.floor(resultado);
		resultado = (resultado - parteEntera) * Math.pow(10, numeroDecimales);
		resultado = Math.round(resultado);
		resultado = (resultado / Math.pow(10, numeroDecimales)) + parteEntera;
		return resultado;
	}

	public static String formatNumber(String textoIn) {
		String texto = textoIn;
		if (texto == null || texto.equals("")) {
			texto = "0";
		}

		// Parsed with Integer.valueOf, so text with a decimal point or beyond int range throws
		// NumberFormatException; the result is the integer without grouping, e.g. 042 becomes 42.
		double d = Integer.valueOf(texto);
		DecimalFormat df = new DecimalFormat("0");
		return df.format(d);
	}
}
