/*
 * The plug-in's activator. getDefault gives the running instance, through which the helpers reach
 * the workbench and open the files shipped in the bundle.
 */
package ec.gov.sri.dimm.comun;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class Activator extends AbstractUIPlugin {

	private static Activator plugin;

	public Activator() {
		plugin = this;
	}

	public static Activator getDefault() {
		return plugin;
	}
}
