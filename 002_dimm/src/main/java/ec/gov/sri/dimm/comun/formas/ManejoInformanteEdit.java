/*
 * A modal SWT/JFace dialog that shows one XmlInformante's identification, name, phone and address
 * in editable fields and, on save, builds a new XmlInformante from them. createDialogArea loads
 * the province and identification-type catalogs, builds the widgets with their input filters, and
 * then calls cargarDatos to copy the passed-in record into them. The Guardar button runs guardar,
 * which first checks the required fields through validarCampos and then checks the identification
 * and phone content. Only when both stages pass does it replace the public informante field and
 * close the dialog. Cerrar closes without touching informante, so callers read informante after
 * the dialog returns to get the edited data.
 */
package ec.gov.sri.dimm.comun.formas;

import ec.gov.sri.validacion.Critica;
import ec.gov.sri.dimm.comun.catalogoManager.CatalogoItemCanton;
import ec.gov.sri.dimm.comun.catalogoManager.CatalogoItemProvincia;
import ec.gov.sri.dimm.comun.catalogoManager.CatalogoItemTipoIdentificacion;
import ec.gov.sri.dimm.comun.catalogoManager.CatalogosManager;
import ec.gov.sri.dimm.comun.modelxml.XmlInformante;
import ec.gov.sri.dimm.comun.utils.DimmComunUtils;
import ec.gov.sri.dimm.comun.utils.Utils;
import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.core.DimmCoreUtilsCommon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ManejoInformanteEdit extends Dialog {
    private Text txtInterseccion;
    private Combo cmbCiudad;
    private Combo cmbProvincia;
    private Text txtNumero;
    private Text txtCalle;
    private Text txtTelefono;
    private Text txtRazonSocial;
    private Text txtNumeroIdentificacion;
    private Combo cmbTipoIdentificacion;
    /**
     * These lists are static, so every instance shares them. Each createDialogArea call reloads
     * them from the catalog service before any combo or cargarDatos iterates them.
     */
    private static List<CatalogoItemProvincia> listaProvincias;
    private static List<CatalogoItemTipoIdentificacion> listaTiposIdentificacion;
    private CatalogosManager servicioCatalogo = new CatalogosManager();

    /**
     * A custom button id that buttonPressed sends to guardar. It must differ from the JFace ids
     * handled there so the two branches stay apart.
     */
    private static final int BTN_GUARDAR = 1026;
    /**
     * On entry this holds the record to edit; after a successful save it holds the new record.
     * guardar replaces the reference and never mutates the object that was passed in.
     */
    public XmlInformante informante;
    /**
     * cargarDatos takes it from the record being edited, and guardar copies it onto the new record
     * when it is positive, so a saved record keeps its id.
     */
    private int id = -1;


    /**
     * This constructor leaves informante null. cargarDatos reads it without a check, so informante
     * must be assigned before the dialog area is created.
     */
    public ManejoInformanteEdit(Shell parentShell) {
        super(parentShell);
    }

    public ManejoInformanteEdit(Shell parentShell, XmlInformante informante) {
        super(parentShell);
        this.informante = informante;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite container = (Composite) super.createDialogArea(parent);
        container.setLayout(new FormLayout());

        // This reload runs on every dialog creation. The combo-filling loops below and cargarDatos
        // all depend on these lists, so it must come first.
        listaProvincias = servicioCatalogo.obtenerProvincias();
        listaTiposIdentificacion = servicioCatalogo.obtenerIdentificaciones();

        Composite composite = new Composite(container, SWT.NONE);
        FormData fd_composite = new FormData();
        fd_composite.bottom = new FormAttachment(100, -5);
        fd_composite.top = new FormAttachment(0, 15);
        // The right edge is fixed at 489 pixels from the left rather than relative to the dialog
        // width, so widening the shell past getInitialSize does not stretch the form.
        fd_composite.right = new FormAttachment(0, 489);
        fd_composite.left = new FormAttachment(0, 15);
        composite.setLayoutData(fd_composite);


        GridLayout gridLayout = new GridLayout();
        // Two columns pair each label with its input. Widgets are created label first and then
        // field, so the creation order below is the visual row order.
        gridLayout.numColumns = 2;
        composite.setLayout(gridLayout);

        Label tipoIdentificacionLabel = new Label(composite, SWT.NONE);
        tipoIdentificacionLabel.setLayoutData(new GridData());
        tipoIdentificacionLabel.setText("Tipo de Identificación *");

        cmbTipoIdentificacion = new Combo(composite, SWT.READ_ONLY);
        cmbTipoIdentificacion.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Index 1 allows 10 characters; index 0 and every other index allow 13. The number
                // is cleared so that text valid for the old type does not remain under the new
                // limit. These positions follow catalog order, the same order guardar uses to pick
                // R, C or P.
                if (cmbTipoIdentificacion.getSelectionIndex() == 0) {
                    txtNumeroIdentificacion.setText("");
                    txtNumeroIdentificacion.setTextLimit(13);
                } else if (cmbTipoIdentificacion.getSelectionIndex() == 1) {
                    txtNumeroIdentificacion.setText("");
                    txtNumeroIdentificacion.setTextLimit(10);
                } else {
                    txtNumeroIdentificacion.setText("");
                    txtNumeroIdentificacion.setTextLimit(13);
                }
            }
        });
        cmbTipoIdentificacion.setToolTipText("Documento de identificación del contribuyente o representante legal");

        // The width hint is 120 pixels, and SWT.DEFAULT keeps the natural height; the other fields
        // use the same pattern.
        GridData gd_cmbTipoIdentificacion = new GridData(120, SWT.DEFAULT);
        cmbTipoIdentificacion.setLayoutData(gd_cmbTipoIdentificacion);
        for (CatalogoItemTipoIdentificacion tipoIdentificacion : listaTiposIdentificacion) {
            cmbTipoIdentificacion.add(tipoIdentificacion.getDescripcion());
        }
        cmbTipoIdentificacion.select(0);

        Label numeroIdentificacionLabel = new Label(composite, SWT.WRAP);
        GridData gd_numeroIdentificacionLabel = new GridData(226, SWT.DEFAULT);
        numeroIdentificacionLabel.setLayoutData(gd_numeroIdentificacionLabel);
        numeroIdentificacionLabel.setText("Número de Identificación *");

        txtNumeroIdentificacion = new Text(composite, SWT.BORDER);
        txtNumeroIdentificacion.setToolTipText("Número de identificación del contribuyente o representante legal");
        txtNumeroIdentificacion.setTextLimit(13);
        GridData gd_txtNumeroIdentificacion = new GridData(120, SWT.DEFAULT);
        txtNumeroIdentificacion.setLayoutData(gd_txtNumeroIdentificacion);
        txtNumeroIdentificacion.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Setting doit to false drops the keystroke. Keys accepted by isFunctionKeyCP
                // always pass. Otherwise index 2 admits what isPasaport accepts, indices 0 and 1
                // admit digits only, and any other index leaves doit untouched.
                if (!DimmComunUtils.isFunctionKeyCP(e.keyCode)) {
                    if (cmbTipoIdentificacion.getSelectionIndex() == 2) {
                        e.doit = DimmCoreUtils.isPasaport(e.character);
                    } else if (cmbTipoIdentificacion.getSelectionIndex() == 1) {
                        e.doit = DimmCoreUtils.isNumeric(e.character);
                    } else if (cmbTipoIdentificacion.getSelectionIndex() == 0) {
                        e.doit = DimmCoreUtils.isNumeric(e.character);
                    }
                } else {
                    e.doit = true;
                }
            }
        });
        txtNumeroIdentificacion.addVerifyListener(new VerifyListener() {
            @Override
            public void verifyText(VerifyEvent e) {
                // Every insertion is upper-cased, including text set by cargarDatos, so the
                // identification reaches guardar in upper case.
                e.text = e.text.toUpperCase();
            }
        });

        Label apellidosNombresLabel = new Label(composite, SWT.NONE);
        apellidosNombresLabel.setLayoutData(new GridData(120, SWT.DEFAULT));
        apellidosNombresLabel.setText("Apellidos y Nombres *");

        txtRazonSocial = new Text(composite, SWT.BORDER);
        txtRazonSocial.addVerifyListener(new VerifyListener() {
            @Override
            public void verifyText(VerifyEvent e) {
                e.text = e.text.toUpperCase();

            }
        });
        txtRazonSocial.setToolTipText("Nombres y Apellidos");
        txtRazonSocial.setTextLimit(60);
        GridData gd_txtRazonSocial = new GridData(208, SWT.DEFAULT);
        txtRazonSocial.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Non-function keys must pass isLetter. Function keys here are judged by
                // isFunctionKeyLetrasCP, which is a different check from the one the numeric
                // fields use.
                if (!DimmComunUtils.isFunctionKeyLetrasCP(e.keyCode)) {
                    e.doit = DimmComunUtils.isLetter(e.character);
                } else {
                    e.doit = true;
                }
            }
        });
        txtRazonSocial.setLayoutData(gd_txtRazonSocial);

        Label telefonoLabel = new Label(composite, SWT.NONE);
        telefonoLabel.setLayoutData(new GridData());
        telefonoLabel.setText("Teléfono ");

        txtTelefono = new Text(composite, SWT.BORDER);
        txtTelefono.setToolTipText("Teléfono");
        // The limit of 9, together with the length check in validarCampos, means a non-empty phone
        // must have exactly 9 characters.
        txtTelefono.setTextLimit(9);
        GridData gd_txtTelefono = new GridData(120, SWT.DEFAULT);
        txtTelefono.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (!DimmComunUtils.isFunctionKeyCP(e.keyCode)) {
                    // Only digits are admitted once a key is not a function key, so the phone
                    // holds digits plus whatever keys isFunctionKeyCP lets through.
                    e.doit = DimmCoreUtils.isNumeric(e.character);
                } else {
                    e.doit = true;
                }
            }
        });
        txtTelefono.setLayoutData(gd_txtTelefono);

        Label calleLabel = new Label(composite, SWT.NONE);
        calleLabel.setText("Calle *");

        txtCalle = new Text(composite, SWT.BORDER);
        txtCalle.addVerifyListener(new VerifyListener() {
            @Override
            public void verifyText(VerifyEvent e) {
                e.text = e.text.toUpperCase();
            }
        });
        txtCalle.setToolTipText("Dirección matriz");
        txtCalle.setTextLimit(30);
        GridData gd_txtCalle = new GridData(208, SWT.DEFAULT);
        txtCalle.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (!DimmComunUtils.isFunctionKeyCP(e.keyCode)) {
                    // Street characters are filtered by isAlphabetical, and the verify listener
                    // above upper-cases them as they are inserted.
                    e.doit = DimmComunUtils.isAlphabetical(e.character);
                } else {
                    e.doit = true;
                }
            }
        });
        txtCalle.setLayoutData(gd_txtCalle);

        Label numeroLabel = new Label(composite, SWT.NONE);
        numeroLabel.setText("Número *");

        txtNumero = new Text(composite, SWT.BORDER);
        txtNumero.setToolTipText("Fax");
        txtNumero.setTextLimit(10);
        GridData gd_txtNumero = new GridData(120, SWT.DEFAULT);
        txtNumero.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                // This field tests function keys with isFunctionKey instead of isFunctionKeyCP and
                // filters the remaining keys with isAlphabetical.
                if (!DimmComunUtils.isFunctionKey(e.keyCode)) {
                    e.doit = DimmComunUtils.isAlphabetical(e.character);
                } else {
                    e.doit = true;
                }
            }
        });
        txtNumero.setLayoutData(gd_txtNumero);

        Label interseccionLabel = new Label(composite, SWT.NONE);
        interseccionLabel.setText("Intersección *");

        txtInterseccion = new Text(composite, SWT.BORDER);
        txtInterseccion.setTextLimit(30);
        // The field grabs the spare horizontal space, but the width hint of 211 keeps its
        // preferred width close to the other street fields.
        GridData gd_txtInterseccion = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_txtInterseccion.widthHint = 211;
        txtInterseccion.setLayoutData(gd_txtInterseccion);
        txtInterseccion.addVerifyListener(new VerifyListener() {
            @Override
            public void verifyText(VerifyEvent e) {
                e.text = e.text.toUpperCase();
            }
        });

        Label provinciaLabel = new Label(composite, SWT.NONE);
        provinciaLabel.setLayoutData(new GridData());
        provinciaLabel.setText("Provincia *");

        cmbProvincia = new Combo(composite, SWT.READ_ONLY);
        cmbProvincia.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Each province was stored as data under its visible name, so the current text
                // gets its catalog item back. Cities are cleared first so cantons of the previous
                // province never remain; after a switch, only the new province's cantons are
                // listed and no city is selected.
                CatalogoItemProvincia provincia = (CatalogoItemProvincia) cmbProvincia.getData(cmbProvincia.getText());
                cmbCiudad.clearSelection();
                cmbCiudad.removeAll();

                if (provincia != null) {
                    for (CatalogoItemCanton canton : provincia.getCantones()) {
                        cmbCiudad.add(canton.getNombre());
                        cmbCiudad.setData(canton.getNombre(), canton);
                    }
                }
            }
        });

        GridData gd_cmbProvincia = new GridData(174, SWT.DEFAULT);
        cmbProvincia.setLayoutData(gd_cmbProvincia);

        // Names double as data keys, so if two provinces shared a name only the last item would be
        // retrievable.
        for (CatalogoItemProvincia provincia : listaProvincias) {
            cmbProvincia.add(provincia.getNombre());
            cmbProvincia.setData(provincia.getNombre(), provincia);
        }

        Label ciudadLabel = new Label(composite, SWT.NONE);
        ciudadLabel.setText("Ciudad *");

        cmbCiudad = new Combo(composite, SWT.READ_ONLY);
        GridData gd_cmbCiudad = new GridData(175, SWT.DEFAULT);
        cmbCiudad.setLayoutData(gd_cmbCiudad);

        // This call runs last because it writes into every widget created above and selects
        // entries in combos that have already been filled from the catalogs.
        cargarDatos();

        return container;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // Guardar is not the default button, so pressing Enter triggers Cerrar rather than saving.
        createButton(parent, BTN_GUARDAR, "Guardar", false);
        createButton(parent, IDialogConstants.OK_ID,
                "Cerrar", true);
    }

    @Override
    protected void buttonPressed(int buttonId) {
        // Cerrar closes without saving. informante keeps what it held: the record passed in, or
        // one stored by an earlier successful save.
        if (buttonId == IDialogConstants.OK_ID) {
            close();
            return;
        }
        if (buttonId == BTN_GUARDAR) {
            guardar();
            return;
        }
        // Any other id falls back to the standard JFace handling.
        super.buttonPressed(buttonId);
    }

    @Override
    protected Point getInitialSize() {
        return new Point(520, 430);
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("Datos del Informante");
    }

    /**
     * The text fields are set directly. The identification type and province are matched by code,
     * ignoring case, against the catalog lists. The position of the match is selected because the
     * combo items were added in the same order as the lists.
     */
    public void cargarDatos() {
        id = this.informante.getId();
        txtCalle.setText(this.informante.getDirCalle());
        txtNumero.setText(this.informante.getDirNumero());
        txtNumeroIdentificacion.setText(this.informante.getIdentificacion());
        txtRazonSocial.setText(this.informante.getNombresApellidos());
        try {
            txtTelefono.setText(informante.getTelefono());
        } catch (Exception e) {
            // the phone number is optional and may be missing
        }
        txtInterseccion.setText(this.informante.getDirInterseccion());


        int cont = 0;
        for (CatalogoItemTipoIdentificacion identif : listaTiposIdentificacion) {
            // If no code matches, the combo keeps its previous selection.
            if (identif.getCodigo().equalsIgnoreCase(this.informante.getTipoIdentificacion())) {
                cmbTipoIdentificacion.select(cont);
                break;
            }
            cont++;
        }

        cont = 0;
        for (CatalogoItemProvincia provincia : listaProvincias) {
            if (provincia.getCodigo().equalsIgnoreCase(this.informante.getDirProvincia())) {
                cmbProvincia.select(cont);

                // The city list for the matched province is rebuilt here, just as the province
                // listener does, because a programmatic select does not fire widgetSelected. The
                // canton whose code matches is then selected.
                cmbCiudad.clearSelection();
                cmbCiudad.removeAll();

                int contador = 0;
                for (CatalogoItemCanton canton : provincia.getCantones()) {
                    cmbCiudad.add(canton.getNombre());
                    cmbCiudad.setData(canton.getNombre(), canton);
                    // There is no break here, so the loop keeps filling the list after the
                    // matching canton is selected.
                    if (canton.getCodigo().equalsIgnoreCase(this.informante.getDirCanton())) {
                        cmbCiudad.select(contador);
                    }
                    contador++;
                }
                break;
            }
            cont++;
        }

    }

    /**
     * A message is collected for every empty required field instead of stopping at the first. All
     * messages appear in one error dialog and the method returns false; it returns true only when
     * the list stays empty. Because these checks require text in both the province and city
     * combos, guardar can rely on finding their catalog items.
     */
    private boolean validarCampos() {
        List<String> mensajes = new ArrayList<String>();

        if ("".equals(cmbTipoIdentificacion.getText()))
            mensajes.add("Seleccione el tipo de identificaci\u00f3n");
        if ("".equals(txtNumeroIdentificacion.getText()))
            mensajes.add("Ingrese el n\u00famero de identificaci\u00f3n");
        if ("".equals(txtRazonSocial.getText()))
            mensajes.add("Ingrese los apellidos y nombres");
        // The phone is optional, so an empty value passes. Otherwise fewer than 9 characters
        // fails: "22345" (5 characters) adds the message, while a 9-digit value passes.
        if (!"".equals(txtTelefono.getText()) && txtTelefono.getText().length() < 9)
            mensajes.add("Ingrese el n\u00famero telef\u00f3nico deben ser 9 d\u00edgitos");
        if ("".equals(txtCalle.getText()))
            mensajes.add("Ingrese la calle");
        if ("".equals(txtNumero.getText()))
            mensajes.add("Ingrese el n\u00famero");
        if ("".equals(cmbProvincia.getText()))
            mensajes.add("Seleccione una provincia");
        if ("".equals(cmbCiudad.getText()))
            mensajes.add("Seleccione una ciudad");

        if ("".equalsIgnoreCase(txtInterseccion.getText())) {
            mensajes.add("Ingrese la Intersecc\u00f3n");
        }

        if (!mensajes.isEmpty()) {
            DimmCoreUtils.desplegarError(mensajes);
            return false;
        }

        return true;
    }

    /**
     * This is the second validation stage, run only after validarCampos passes. It checks the
     * content of the identification and phone, collecting every problem as a Critica before
     * deciding whether to save.
     */
    public void guardar() {
        Collection<Critica> criticas = new ArrayList<Critica>();
        if (validarCampos()) {

            String tipoIdentificacion = "";
            // The combo position maps to the stored type code: 0 to R, 1 to C, and anything else
            // to P. This mapping relies on the catalog listing the types in that order, whereas
            // cargarDatos matches them by code.
            if (cmbTipoIdentificacion.getSelectionIndex() == 0) {
                tipoIdentificacion = "R";
            } else if (cmbTipoIdentificacion.getSelectionIndex() == 1) {
                tipoIdentificacion = "C";
            } else {
                tipoIdentificacion = "P";
            }

            // Both lookups are non-null here, because validarCampos required text in both combos
            // and every entry was stored as data under its visible text.
            CatalogoItemProvincia provincia = (CatalogoItemProvincia) cmbProvincia.getData(cmbProvincia.getText());
            CatalogoItemCanton canton = (CatalogoItemCanton) cmbCiudad.getData(cmbCiudad.getText());

            // A new object is filled instead of the existing one, so the caller's original record
            // stays untouched until the reference is replaced on success.
            XmlInformante informant = new XmlInformante();
            informant.setTipoIdentificacion(tipoIdentificacion);
            informant.setIdentificacion(txtNumeroIdentificacion.getText());
            informant.setNombresApellidos(txtRazonSocial.getText());
            // An empty phone leaves telefono unset on the new record.
            if (!"".equalsIgnoreCase(txtTelefono.getText()))
                informant.setTelefono(txtTelefono.getText());
            informant.setDirCalle(txtCalle.getText());
            informant.setDirNumero(txtNumero.getText());
            informant.setDirProvincia(provincia.getCodigo());
            informant.setDirCanton(canton.getCodigo());
            informant.setDirInterseccion(txtInterseccion.getText());

            // A C number must pass isValidCedula and an R number must pass isValidRuc; a P number
            // gets no content check.
            if ("C".equalsIgnoreCase(tipoIdentificacion)) {
                if (!DimmCoreUtilsCommon.isValidCedula(txtNumeroIdentificacion.getText())) {
                    Critica critica = new Critica();
                    critica.setDescripcion("El n\u00famero de c\u00e9dula ingresado es incorrecto");
                    criticas.add(critica);
                }
            } else if ("R".equalsIgnoreCase(tipoIdentificacion)) {
                if (!DimmCoreUtilsCommon.isValidRuc(txtNumeroIdentificacion.getText())) {
                    Critica critica = new Critica();
                    critica.setDescripcion("El n\u00famero de RUC ingresado es incorrecto");
                    criticas.add(critica);
                }
            }

            if (!"".equalsIgnoreCase(txtTelefono.getText())) {
                // The phone is checked against the province code just stored on the new record, so
                // the same digits can pass for one province and fail for another.
                if (!Utils.validarTelefonoProvincia(informant.getTelefono(), informant.getDirProvincia())) {
                    Critica critica = new Critica();
                    critica.setDescripcion("El n\u00famero de tel\u00e9fono es incorrecto");
                    criticas.add(critica);
                }
            }

            // informante is replaced and the dialog closed only when there are no criticas.
            // Otherwise all criticas are shown together and the dialog stays open for corrections.
            if (criticas.isEmpty()) {
                if (id > 0) {
                    informant.setId(id);
                    this.informante = informant;
                } else {
                    this.informante = informant;
                }
                this.close();
            } else {
                DimmCoreUtils.desplegarCriticasDialog(criticas);
            }
        }


    }
}
