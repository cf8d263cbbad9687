/*
 * Shared constants: three-letter operational codes with their two-digit version codes, context
 * names, a zero double and XPath expressions that count regularized asset entries in a decPat
 * document. The class keeps no state and holds only static final values.
 */
package ec.gov.sri.anexo;

public final class Constantes {
	
	//CODIGOS OPERATIVOS
	public static final String CODIGO_OPERATIVO_ICE = "ICE"; 
	public static final String CODIGO_OPERATIVO_PVP = "PVP"; 
	public static final String CODIGO_OPERATIVO_REOC = "REO"; 
	public static final String CODIGO_OPERATIVO_GPR = "GPR"; 
	public static final String CODIGO_OPERATIVO_DPT = "DPT"; 
	public static final String CODIGO_OPERATIVO_PTF = "PTF"; 
	public static final String CODIGO_OPERATIVO_MID = "MID";
	/**
	 * IFI and COU are sub-codes kept beside MID, and each has its own version constant further
	 * down.
	 */
	public static final String CODIGO_OPERATIVO_MID_IFI = "IFI";
	public static final String CODIGO_OPERATIVO_MID_COURIER = "COU";
	public static final String CODIGO_OPERATIVO_NOT = "NOT";
	public static final String CODIGO_OPERATIVO_REM = "REM";
	public static final String CODIGO_OPERATIVO_REP = "REP";
	public static final String CODIGO_OPERATIVO_ANR = "ANR";
	
	/**
	 * Versions are zero-padded two-character strings, so "01" is not equal to "1"; only the
	 * courier version is "02".
	 */
	public static final String CODIGO_OPERATIVO_VERSION_IFI = "01"; 
	public static final String CODIGO_OPERATIVO_VERSION_COURIER = "02"; 
	public static final String CODIGO_OPERATIVO_VERSION_NOT = "01"; 
	public static final String CODIGO_OPERATIVO_VERSION_REM = "01"; 
	public static final String CODIGO_OPERATIVO_VERSION_REP = "01"; 

	
	/**
	 * Both context names carry the same release suffix, and the batch name differs only by its
	 * "-batch" segment.
	 */
	public static final String NOMBRE_CONTEXTO = "anexos-rig-3.42.0"; 
	public static final String NOMBRE_CONTEXTO_BATCH = "anexos-rig-batch-3.42.0"; 
	
	public static final String CODIGO_OPERATIVO_IVA = "IVA";
	public static final String CODIGO_OPERATIVO_RDEP = "RDP";
	
	public static final double CERO_DOUBLE = 0.00d;
	
	/**
	 * Each expression counts the detail nodes under one decPat section whose regularizacionActivos
	 * child equals the text '1'. For example, two detalleDinero entries with '1' and one with '0'
	 * give 2, and an absent section gives 0.
	 */
	public static final String EXPRESSION_DINERO = "count(//decPat/dinero/detalleDinero[regularizacionActivos='1'])";
	public static final String EXPRESSION_INVERSIONES = "count(//decPat/inversiones/detalleInversiones[regularizacionActivos='1'])";
	public static final String EXPRESSION_CUENTAS = "count(//decPat/ctasXCobrar/detalleCtasXCobrar[regularizacionActivos='1'])";
	public static final String EXPRESSION_VEHICULOS = "count(//decPat/vehiculos/detalleVehiculos[regularizacionActivos='1'])";
	public static final String EXPRESSION_OTROS_BIENES = "count(//decPat/otrosBienes/detalleOtrosBienes[regularizacionActivos='1'])";
	public static final String EXPRESSION_BIENES = "count(//decPat/bienesInmuebles/detalleBienesInmuebles[regularizacionActivos='1'])";
	public static final String EXPRESSION_OTROS_ACTIVOS = "count(//decPat/otrosActivos/detalleOtrosActivos[regularizacionActivos='1'])";
	public static final String EXPRESSION_DERECHOS = "count(//decPat/derechos/detalleDerechos[regularizacionActivos='1'])";

}
