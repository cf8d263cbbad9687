/*
 * Builds the SWT wizard page where the user enters a new informante: identification type and
 * number, names, phone, street address, province and city. Its widgets are public fields that
 * UtilsInformante.ValidarTotal reads directly, and that method turns them into an informante. When
 * the page is created it loads the province and identification catalogs. Each combo stores its
 * catalog objects under their display text, so code can get the object back from the selected
 * text. Verify listeners upper-case typed or pasted text, and key listeners filter keystrokes for
 * each field. Choosing a province refills the city combo with that province's cantons.
 */
package ec.gov.sri.dimm.comun.wizard.informante.nuevo;

import ec.gov.sri.dimm.comun.catalogoManager.CatalogoItemCanton;
import ec.gov.sri.dimm.comun.catalogoManager.CatalogoItemProvincia;
import ec.gov.sri.dimm.comun.catalogoManager.CatalogoItemTipoIdentificacion;
import ec.gov.sri.dimm.comun.catalogoManager.CatalogosManager;
import ec.gov.sri.dimm.comun.utils.DimmComunUtils;
import ec.gov.sri.dimm.core.DimmCoreUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class WizardInformanteNuevo extends WizardPage {

    public Text txtInterseccion;
    public Combo cmbCiudad;
    public Combo cmbProvincia;
    public Combo cmbTipoIdentificacion;
    public Text txtNumeroIdentificacion;
    public Text txtNumero;
    public Text txtTelefono;
    public Text txtCalle;
    public Text txtRazonSocial;
    /**
     * Set to true whenever the identification type selection changes.
     */
    public boolean bandera = false;
    /**
     * Replaced with the catalog lists when createControl runs. The empty lists only cover the time
     * before then.
     */
    private List<CatalogoItemProvincia> provinciasCompletas = new ArrayList<CatalogoItemProvincia>();
    private List<CatalogoItemTipoIdentificacion> tiposIdentificacionCompletas = new ArrayList<CatalogoItemTipoIdentificacion>();
    private CatalogosManager catalogosManager = new CatalogosManager();

    public WizardInformanteNuevo() {
        super("Nuevo Informante");
        setTitle("Nuevo Informante");
        setDescription("Ingrese los datos del nuevo Informante");
    }

    @Override
    public void createControl(Composite parent) {
        try {
            // The page marks itself complete straight away and never changes that later, so
            // required fields are not enforced through page completeness.
            setPageComplete(true);

            // Both catalogs are loaded before any widget is built, because the combos below are
            // filled from them in the same pass.
            provinciasCompletas = catalogosManager.obtenerProvincias();
            tiposIdentificacionCompletas = catalogosManager.obtenerIdentificaciones();

            Composite container = new Composite(parent, SWT.NONE);
            container.setLayout(new FormLayout());
            setControl(container);

            Composite composite = new Composite(container, SWT.NONE);
            GridLayout gridLayout = new GridLayout();
            gridLayout.numColumns = 2;
            composite.setLayout(gridLayout);
            FormData fd_composite = new FormData();
            fd_composite.top = new FormAttachment(0, 15);
            // The form block sits 15 pixels from the top-left and ends at a fixed 489 pixels from
            // the left edge, so it does not widen with the dialog.
            fd_composite.right = new FormAttachment(0, 489);
            fd_composite.left = new FormAttachment(0, 15);
            composite.setLayoutData(fd_composite);

            Label tipoIdentificacionLabel = new Label(composite, SWT.NONE);
            tipoIdentificacionLabel.setLayoutData(new GridData());
            tipoIdentificacionLabel.setText("Tipo de Identificación *");

            cmbTipoIdentificacion = new Combo(composite, SWT.READ_ONLY);
            // Changing the type clears the number and resets its length limit to match the type.
            // Index 0 and index 2 allow 13 characters and index 1 allows 10. For example,
            // switching from index 0 to index 1 empties the field and caps it at 10. These indices
            // must line up with the R/C/P mapping in ValidarTotal.
            cmbTipoIdentificacion.addSelectionListener(new SelectionAdapter() {

                @Override
                public void widgetSelected(SelectionEvent e) {
                    if (cmbTipoIdentificacion.getSelectionIndex() == 0) {
                        txtNumeroIdentificacion.setText("");
                        txtNumeroIdentificacion.setTextLimit(13);

                    } else {
                        if (cmbTipoIdentificacion.getSelectionIndex() == 1) {
                            txtNumeroIdentificacion.setText("");
                            txtNumeroIdentificacion.setTextLimit(10);
                        } else {
                            txtNumeroIdentificacion.setText("");
                            txtNumeroIdentificacion.setTextLimit(13);
                        }

                    }
                    bandera = true;
                }
            });
            cmbTipoIdentificacion.setToolTipText("Documento de identificación del contribuyente o representante legal");
            GridData gd_cmbTipoIdentificacion = new GridData(120, SWT.DEFAULT);
            cmbTipoIdentificacion.setLayoutData(gd_cmbTipoIdentificacion);
            // Each description is added as an item and also used as the data key for its catalog
            // object, so two types with the same description would share one key.
            for (CatalogoItemTipoIdentificacion tipoIdentificacion : tiposIdentificacionCompletas) {
                cmbTipoIdentificacion.add(tipoIdentificacion.getDescripcion());
                cmbTipoIdentificacion.setData(tipoIdentificacion.getDescripcion(), tipoIdentificacion);
            }
            cmbTipoIdentificacion.select(0);

            Label numeroIdentificacionLabel = new Label(composite, SWT.WRAP);
            GridData gd_numeroIdentificacionLabel = new GridData(226, SWT.DEFAULT);
            numeroIdentificacionLabel.setLayoutData(gd_numeroIdentificacionLabel);
            numeroIdentificacionLabel.setText("Número de Identificación *");

            txtNumeroIdentificacion = new Text(composite, SWT.BORDER);
            txtNumeroIdentificacion.setToolTipText("Número de identificación del contribuyente o representante legal");
            txtNumeroIdentificacion.setTextLimit(13);
            txtNumeroIdentificacion.setLayoutData(new GridData(120, SWT.DEFAULT));

            // Upper-cases the inserted text before it reaches the field, which covers pasted text
            // as well as typed characters.
            txtNumeroIdentificacion.addVerifyListener(new VerifyListener() {
                @Override
                public void verifyText(VerifyEvent e) {
                    e.text = e.text.toUpperCase();
                }
            });

            // Setting doit to false cancels the keystroke. Keys that isFunctionKeyCP accepts are
            // always let through. Other keys are filtered by type: index 2 allows the passport
            // characters accepted by isPasaport, and indices 0 and 1 allow only characters
            // accepted by isNumeric.
            txtNumeroIdentificacion.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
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

            Label apellidosNombresLabel = new Label(composite, SWT.NONE);
            GridData gd_apellidosNombresLabel = new GridData(138, SWT.DEFAULT);
            apellidosNombresLabel.setLayoutData(gd_apellidosNombresLabel);
            apellidosNombresLabel.setText("Apellidos y Nombres *");

            txtRazonSocial = new Text(composite, SWT.BORDER);
            txtRazonSocial.addVerifyListener(new VerifyListener() {
                @Override
                public void verifyText(VerifyEvent e) {
                    e.text = e.text.toUpperCase();
                }

            });
            txtRazonSocial.setToolTipText("Nombres y Apellidos");
            GridData gd_txtRazonSocial = new GridData(208, SWT.DEFAULT);
            // Letters only, as judged by DimmComunUtils.isLetter, unless isFunctionKeyLetrasCP
            // accepts the key code.
            txtRazonSocial.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (!DimmComunUtils.isFunctionKeyLetrasCP(e.keyCode)) {

                        e.doit = DimmComunUtils.isLetter(e.character);
                    } else {
                        e.doit = true;
                    }
                }
            });

            txtRazonSocial.setLayoutData(gd_txtRazonSocial);
            // A 60-character cap on the names field.
            txtRazonSocial.setTextLimit(60);

            Label telefonoLabel = new Label(composite, SWT.NONE);
            telefonoLabel.setLayoutData(new GridData());
            telefonoLabel.setText("Teléfono ");

            txtTelefono = new Text(composite, SWT.BORDER);
            txtTelefono.setToolTipText("Teléfono");
            // Nine characters is the maximum here. validarCampos rejects a non-empty phone shorter
            // than nine, so an accepted phone has exactly nine digits. Keystrokes are limited to
            // characters accepted by isNumeric.
            txtTelefono.setTextLimit(9);
            txtTelefono.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (!DimmComunUtils.isFunctionKeyCP(e.keyCode)) {
                        e.doit = DimmComunUtils.isNumeric(e.character);
                    } else {
                        e.doit = true;
                    }

                }
            });
            txtTelefono.setLayoutData(new GridData(120, SWT.DEFAULT));

            Label calleLabel = new Label(composite, SWT.NONE);
            calleLabel.setText("Calle Principal*");

            txtCalle = new Text(composite, SWT.BORDER);
            txtCalle.addVerifyListener(new VerifyListener() {
                @Override
                public void verifyText(VerifyEvent e) {
                    e.text = e.text.toUpperCase();
                }

            });
            txtCalle.setToolTipText("Dirección matriz");
            txtCalle.setTextLimit(20);
            GridData gd_txtCalle = new GridData(208, SWT.DEFAULT);
            // The street field allows only characters accepted by DimmComunUtils.isAlphabetical,
            // up to the 20-character limit.
            txtCalle.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (!DimmComunUtils.isFunctionKeyCP(e.keyCode)) {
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
            txtNumero.addVerifyListener(new VerifyListener() {
                @Override
                public void verifyText(VerifyEvent e) {
                    e.text = e.text.toUpperCase();
                }

            });

            txtNumero.setToolTipText("Número");
            txtNumero.setTextLimit(8);
            // This field uses DimmCoreUtils.isAlphabetical rather than the DimmComunUtils version
            // that the street field uses.
            txtNumero.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (!DimmComunUtils.isFunctionKeyCP(e.keyCode)) {
                        e.doit = DimmCoreUtils.isAlphabetical(e.character);
                    } else {
                        e.doit = true;
                    }

                }
            });
            txtNumero.setLayoutData(new GridData(120, SWT.DEFAULT));

            Label interseccionLabel = new Label(composite, SWT.NONE);
            interseccionLabel.setLayoutData(new GridData());
            interseccionLabel.setText("Intersección *");

            txtInterseccion = new Text(composite, SWT.BORDER);
            // The intersection field has a 20-character limit and upper-casing but no key filter,
            // so any character can be typed.
            txtInterseccion.setTextLimit(20);
            GridData gd_txtInterseccion = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_txtInterseccion.widthHint = 207;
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
            // The selected province is found by its display text. The city combo is then emptied
            // and refilled with that province's cantons, each stored under its name so that
            // ValidarTotal can look up the canton object. If the text maps to no province, the
            // city combo is left empty.
            cmbProvincia.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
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
            GridData gd_cmbProvincia = new GridData(175, SWT.DEFAULT);
            cmbProvincia.setLayoutData(gd_cmbProvincia);
            // Provinces are keyed by name in the same way as the identification types, so that
            // ValidarTotal can get the selected province object back.
            for (CatalogoItemProvincia provincia : provinciasCompletas) {
                cmbProvincia.add(provincia.getNombre());
                cmbProvincia.setData(provincia.getNombre(), provincia);

            }

            Label ciudadLabel = new Label(composite, SWT.NONE);
            ciudadLabel.setText("Ciudad *");

            cmbCiudad = new Combo(composite, SWT.READ_ONLY);
            GridData gd_cmbCiudad = new GridData(176, SWT.DEFAULT);
            cmbCiudad.setLayoutData(gd_cmbCiudad);

            // The form block's bottom edge can only be attached once this label exists, so the
            // bottom is set here, 5 pixels above the label's top. The label itself sits between
            // 435 and 455 pixels from the top, in a 165-pixel slot that ends 21 pixels from the
            // right edge.
            Label camposObligatoriosLabel = new Label(container, SWT.NONE);
            fd_composite.bottom = new FormAttachment(camposObligatoriosLabel, -5, SWT.TOP);
            FormData fd_camposObligatoriosLabel = new FormData();
            fd_camposObligatoriosLabel.bottom = new FormAttachment(0, 455);
            fd_camposObligatoriosLabel.top = new FormAttachment(0, 435);
            fd_camposObligatoriosLabel.right = new FormAttachment(100, -21);
            fd_camposObligatoriosLabel.left = new FormAttachment(100, -186);
            camposObligatoriosLabel.setLayoutData(fd_camposObligatoriosLabel);
            camposObligatoriosLabel.setText("* Campos obligatorios");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
