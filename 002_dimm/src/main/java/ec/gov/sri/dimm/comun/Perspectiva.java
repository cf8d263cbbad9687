/*
 * The window's only perspective; it holds no views, the work is done from the Informante menu.
 */
package ec.gov.sri.dimm.comun;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class Perspectiva implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
	}
}
