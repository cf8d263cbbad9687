/*
 * The program's start: runs the workbench with an empty perspective until its window closes.
 */
package ec.gov.sri.dimm.comun;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

public class Aplicacion implements IApplication {

	@Override
	public Object start(IApplicationContext context) {
		// JAXB looks its implementation up through the context class loader: the plug-in's sees it.
		Thread.currentThread().setContextClassLoader(Aplicacion.class.getClassLoader());
		Display display = PlatformUI.createDisplay();
		try {
			int codigo = PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				@Override
				public String getInitialWindowPerspectiveId() {
					return "ec.gov.sri.dimm.comun.perspectiva";
				}
			});
			return codigo == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	@Override
	public void stop() {
		if (PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getDisplay().syncExec(() -> PlatformUI.getWorkbench().close());
		}
	}
}
