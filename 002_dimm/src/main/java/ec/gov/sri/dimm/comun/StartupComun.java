/*
 * Registers with workbench early startup, but the callback does nothing.
 */
package ec.gov.sri.dimm.comun;

import org.eclipse.ui.IStartup;

public class StartupComun implements IStartup {

	@Override
	public void earlyStartup() {
	}

}
