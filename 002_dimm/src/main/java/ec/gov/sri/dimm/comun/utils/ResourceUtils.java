/*
 * Opens a resource by its path through the plugin Activator's openStream and returns the raw
 * stream, which the caller must close.
 */
package ec.gov.sri.dimm.comun.utils;

import ec.gov.sri.dimm.comun.Activator;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ResourceUtils {

	public static InputStream loadStream(final String filePath) throws IOException {
		IPath path = new Path(filePath);
		return Activator.getDefault().openStream(path);
	}

}
