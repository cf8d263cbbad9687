/*
 * The core name of the form helpers: every member stands in DimmComunUtils.
 */
package ec.gov.sri.dimm.core;

import ec.gov.sri.dimm.comun.utils.DimmComunUtils;

public class DimmCoreUtils extends DimmComunUtils {
}
