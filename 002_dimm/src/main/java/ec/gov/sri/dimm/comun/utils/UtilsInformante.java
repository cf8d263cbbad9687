/*
 * Builds a new informante from the wizard form and decides whether the form may be accepted.
 * ValidarTotal runs two stages, and the second runs only if the first passes. validarCampos checks
 * that required fields are filled and shows every problem in one error dialog. ValidarTotal then
 * copies the values into the informante object by reflection and checks the cédula or RUC and the
 * phone prefix against the province. It shows any failures together as critiques and returns
 * whether none were found.
 */
package ec.gov.sri.dimm.comun.utils;

import ec.gov.sri.validacion.Critica;
import ec.gov.sri.dimm.comun.catalogoManager.CatalogoItemCanton;
import ec.gov.sri.dimm.comun.catalogoManager.CatalogoItemProvincia;
import ec.gov.sri.dimm.comun.wizard.informante.nuevo.WizardInformanteNuevo;
import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.core.DimmCoreUtilsCommon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UtilsInformante {

    /**
     * Returns true only when both stages pass. The informante is filled in before the cédula, RUC
     * and phone checks run, so it already holds the entered values even when this returns false.
     * Its class must expose the single-String setters named below; if it can't be filled, that is
     * shown as a critique and this returns false.
     */
    public static boolean ValidarTotal(WizardInformanteNuevo page, Object informante) {
        Collection<Critica> criticas = new ArrayList<>();
        if (validarCampos(page)) {

            String tipoIdentificacion = "";

            // Maps the combo position to a one-letter code: 0 gives "R", 1 gives "C", and any
            // other index gives "P". This relies on the catalog listing the types in that order in
            // the wizard combo.
            if (page.cmbTipoIdentificacion.getSelectionIndex() == 0) {
                tipoIdentificacion = "R";
            } else if (page.cmbTipoIdentificacion.getSelectionIndex() == 1) {
                tipoIdentificacion = "C";
            } else {
                tipoIdentificacion = "P";
            }

            // Both combos store each catalog item under its display text, so looking up the
            // current text returns the selected province or canton object.
            CatalogoItemProvincia provincia = (CatalogoItemProvincia) page.cmbProvincia.getData(page.cmbProvincia.getText());
            CatalogoItemCanton canton = (CatalogoItemCanton) page.cmbCiudad.getData(page.cmbCiudad.getText());

            // The informante type is not known here, so its setters are called by reflection
            try {
                informante.getClass().getMethod("setTipoIdentificacion", String.class).invoke(informante, tipoIdentificacion);

                informante.getClass().getMethod("setIdentificacion", String.class).invoke(informante, page.txtNumeroIdentificacion.getText());

                informante.getClass().getMethod("setNombresApellidos", String.class).invoke(informante, page.txtRazonSocial.getText());

                // The phone is optional, so its setter is skipped when the field is empty and
                // whatever value the informante already has is kept.
                if (!"".equalsIgnoreCase(page.txtTelefono.getText())) {
                    informante.getClass().getMethod("setTelefono", String.class).invoke(informante, page.txtTelefono.getText());
                }

                informante.getClass().getMethod("setDirCalle", String.class).invoke(informante, page.txtCalle.getText());

                informante.getClass().getMethod("setDirNumero", String.class).invoke(informante, page.txtNumero.getText());

                informante.getClass().getMethod("setDirProvincia", String.class).invoke(informante, provincia.getCodigo());

                informante.getClass().getMethod("setDirCanton", String.class).invoke(informante, canton.getCodigo());

                informante.getClass().getMethod("setDirInterseccion", String.class).invoke(informante, page.txtInterseccion.getText());

            } catch (Exception e) {
                // A missing or failing setter, or no province or canton, leaves the informante
                // partly filled, so it is reported and the form is not accepted.
                Critica critica = new Critica();
                critica.setDescripcion("No se pudieron registrar los datos del informante");
                criticas.add(critica);
            }

            // Only cédula and RUC numbers are checked against their formats. A passport ("P") gets
            // no number check here.
            if ("C".equalsIgnoreCase(tipoIdentificacion)) {
                if (!DimmCoreUtilsCommon.isValidCedula(page.txtNumeroIdentificacion.getText())) {
                    Critica critica = new Critica();
                    critica.setDescripcion("El número de cédula ingresado es incorrecto");
                    criticas.add(critica);
                }
            } else if ("R".equalsIgnoreCase(tipoIdentificacion)) {
                if (!DimmCoreUtilsCommon.isValidRuc(page.txtNumeroIdentificacion.getText())) {
                    Critica critica = new Critica();
                    critica.setDescripcion("El número de RUC ingresado es incorrecto");
                    criticas.add(critica);
                }
            }

            // The prefix check needs the province code, so it runs only for a non-empty phone and a
            // province found in the combo.
            if (provincia != null && !"".equalsIgnoreCase(page.txtTelefono.getText())) {
                if (!Utils.validarTelefonoProvincia(page.txtTelefono.getText(), provincia.getCodigo())) {
                    Critica critica = new Critica();
                    critica.setDescripcion("El número de teléfono es incorrecto, debido a que el prefijo no corresponde a la provincia");
                    criticas.add(critica);
                }
            }
            // All failures collected above are shown in one critique dialog rather than stopping
            // at the first one.
            if (!criticas.isEmpty()) {
                DimmCoreUtils.desplegarCriticasDialog(criticas);
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Checks every field, not just up to the first blank one, so the user sees all missing entries
     * in a single error dialog. Returns false if any message was added.
     */
    private static boolean validarCampos(WizardInformanteNuevo page) {
        List<String> mensajes = new ArrayList<>();
        if ("".equals(page.cmbTipoIdentificacion.getText())) {
            mensajes.add("Seleccione el tipo de identificación");
        }
        if ("".equals(page.txtNumeroIdentificacion.getText())) {
            mensajes.add("Ingrese el número de identificación");
        }
        if ("".equals(page.txtRazonSocial.getText())) {
            mensajes.add("Ingrese los apellidos y nombres");
        }
        // A phone is optional, but if one is given it must be at least 9 characters. Together with
        // the field's 9-character limit on the page, this means exactly 9.
        if (!"".equalsIgnoreCase(page.txtTelefono.getText())) {
            if (page.txtTelefono.getText().length() < 9) {
                mensajes.add("El número telefónico deben ser 9 dígitos");
            }
        }
        if ("".equals(page.txtCalle.getText())) {
            mensajes.add("Ingrese la calle");
        }
        if ("".equals(page.txtNumero.getText())) {
            mensajes.add("Ingrese el número");
        }
        if ("".equals(page.cmbProvincia.getText())) {
            mensajes.add("Seleccione una provincia");
        }
        if ("".equals(page.cmbCiudad.getText())) {
            mensajes.add("Seleccione una ciudad");
        }
        if ("".equalsIgnoreCase(page.txtInterseccion.getText())) {
            mensajes.add("Ingrese la Interseccón");
        }
        if (!mensajes.isEmpty()) {
            DimmCoreUtils.desplegarError(mensajes);
            return false;
        } else {
            return true;
        }
    }

}
