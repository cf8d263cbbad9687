package ec.gov.sri.dimm.comun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/** Test helper: presses dialog buttons and closes, one by one, the dialogs that a call opens. */
public final class Dialogos {

	public static Shell ventana() {
		return Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	/** Presses the JFace button with that id, as a click does. */
	public static boolean pulsar(Control raiz, int id) {
		if (raiz instanceof Button && Integer.valueOf(id).equals(raiz.getData())) {
			raiz.notifyListeners(SWT.Selection, null);
			return true;
		}
		if (raiz instanceof Composite) {
			for (Control hijo : ((Composite) raiz).getChildren()) {
				if (pulsar(hijo, id)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Runs the call; each dialog it opens is read (title, labels, details) and closed. */
	public static List<String> abiertos(Runnable llamada) {
		// the test harness keeps error dialogs from opening; these tests want them open
		ErrorDialog.AUTOMATED_MODE = false;
		Display display = Display.getCurrent();
		List<Shell> previas = Arrays.asList(display.getShells());
		List<String> vistos = new ArrayList<String>();
		Runnable cerrar = new Runnable() {
			@Override
			public void run() {
				for (Shell shell : display.getShells()) {
					if (!previas.contains(shell) && shell.isVisible()) {
						pulsar(shell, IDialogConstants.DETAILS_ID);
						StringBuilder texto = new StringBuilder(shell.getText());
						leer(shell, texto);
						vistos.add(texto.toString());
						shell.close();
					}
				}
				display.timerExec(50, this);
			}
		};
		display.timerExec(50, cerrar);
		try {
			llamada.run();
		} finally {
			display.timerExec(-1, cerrar);
		}
		return vistos;
	}

	private static void leer(Control control, StringBuilder texto) {
		if (control instanceof Label) {
			texto.append('\n').append(((Label) control).getText());
		} else if (control instanceof org.eclipse.swt.widgets.List) {
			texto.append('\n').append(String.join("\n", ((org.eclipse.swt.widgets.List) control).getItems()));
		} else if (control instanceof Composite) {
			for (Control hijo : ((Composite) control).getChildren()) {
				leer(hijo, texto);
			}
		}
	}
}
