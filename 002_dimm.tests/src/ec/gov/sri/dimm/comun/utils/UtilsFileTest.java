package ec.gov.sri.dimm.comun.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.Test;

/** GTK's own save dialog, answered as a person would, through xdotool on the X display. */
public class UtilsFileTest {

	private static Path origen() throws Exception {
		byte[] datos = new byte[3000];
		new Random(7).nextBytes(datos);
		return Files.write(Files.createTempFile("origen", ".bin"), datos);
	}

	/** Once the save dialog shows, focuses it, types the folder before the proposed name, then presses tecla. */
	private static void responder(Path carpeta, String tecla) throws Exception {
		new ProcessBuilder("sh", "-c", "xdotool search --sync --onlyvisible --name '^Save$' windowfocus --sync sleep 1 key Home type '"
				+ carpeta + "/' && xdotool sleep 0.5 key " + tecla).inheritIO().start();
	}

	@Test
	public void copiaConElNombrePropuestoEnLaCarpetaElegida() throws Exception {
		Path origen = origen();
		Path carpeta = Files.createTempDirectory("destino");
		// the folder goes in front of the proposed name, which must be copia.xml
		responder(carpeta, "Return");
		UtilsFile.copiarArchivo(origen.toString(), "copia");
		assertArrayEquals(Files.readAllBytes(origen), Files.readAllBytes(carpeta.resolve("copia.xml")));
	}

	@Test
	public void cancelarNoEscribe() throws Exception {
		Path carpeta = Files.createTempDirectory("destino");
		responder(carpeta, "Escape");
		UtilsFile.copiarArchivo(origen().toString(), "cancelado");
		assertFalse(Files.exists(carpeta.resolve("cancelado.xml")));
	}
}
