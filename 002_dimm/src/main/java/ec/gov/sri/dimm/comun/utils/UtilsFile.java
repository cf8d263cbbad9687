/*
 * Lets the user save a copy of an existing file: a save dialog proposes the given name plus .xml,
 * and the chosen destination receives a byte-for-byte copy of src.
 */
package ec.gov.sri.dimm.comun.utils;

import ec.gov.sri.dimm.comun.Activator;
import ec.gov.sri.dimm.core.DimmCoreUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class UtilsFile {
	
	/**
	 * Captured once when the class loads, so the class must first be used on the UI thread while a
	 * workbench window is active.
	 */
	static IWorkbenchWindow window = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow();

	public static void copiarArchivo(final String src, final String nombreArchivo) {
		final String nombre = nombreArchivo + ".xml";
		final FileDialog dialog = new FileDialog(window.getShell(), SWT.SAVE);
		dialog.setText("Save");
		dialog.setFilterPath(".");
		final String[] filterExt = new String[] { "*.xml", "*.*" };
		dialog.setFileName(nombre);
		dialog.setFilterExtensions(filterExt);
		String filename = dialog.open();

		if (filename != null) {
			try {
				// Destination joins the dialog's folder and file name with a slash; a cancelled
				// dialog returns null and nothing is written.
				String dst = dialog.getFilterPath() + "/" + dialog.getFileName();
				// Both files are closed on leaving the block, also after a read or write failure.
				try (InputStream is = new BufferedInputStream(new FileInputStream(src));
						OutputStream os = new BufferedOutputStream(new FileOutputStream(dst))) {
					int len = 0;
					byte[] buffer = new byte[1024];
					// Copies in 1 KB chunks until read returns -1 at end of file.
					for (len = is.read(buffer); len > 0; len = is.read(buffer)) {
						os.write(buffer, 0, len);
					}
				}
			} catch (Exception e) {
				// Read or write failures are reported to the user through
				// DimmCoreUtils.desplegarError.
				DimmCoreUtils.desplegarError("Error 04. generando el archivo XML.", e);
				e.printStackTrace();
				return;
			}
		} else {
			return;
		}
	}
}
