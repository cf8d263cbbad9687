/*
 * Opens a JFace error dialog whose details list the status's exception, one line of its stack
 * trace per entry.
 */
package ec.gov.sri.dimm.comun.internal;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

public class ExceptionDetailsErrorDialog {

	public static int openError(Shell parent, String title, String message, IStatus status) {
		MultiStatus detalles = new MultiStatus(status.getPlugin(), status.getCode(), status.getMessage(), status.getException());
		StringWriter traza = new StringWriter();
		status.getException().printStackTrace(new PrintWriter(traza));
		for (String linea : traza.toString().split("\\R")) {
			detalles.add(new Status(status.getSeverity(), status.getPlugin(), linea.replace("\t", "    ")));
		}
		return ErrorDialog.openError(parent, title, message, detalles);
	}
}
