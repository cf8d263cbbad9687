/*
 * Checks that the extension registry lists StartupComun as the class of an org.eclipse.ui.startup
 * contribution.
 */
package ec.gov.sri.dimm.comun;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;

public class StartupComunTest {

	@Test
	public void registradoEnElArranqueDelWorkbench() {
		assertTrue(Arrays.stream(Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.startup"))
				.anyMatch(e -> StartupComun.class.getName().equals(e.getAttribute("class"))));
	}
}
