/*
 * Runs BlockQuery over an in-memory H2 table of Fila rows that Hibernate builds. Hibernate's
 * statistics count the selects it runs and the sessions it closes. Seven rows read in blocks of
 * three must take four selects, an empty table must have no first row, and close must save a
 * change made to a row that was read.
 */
package ec.gov.sri.dimm.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.dialect.H2Dialect;
import org.hibernate.stat.Statistics;
import org.junit.BeforeClass;
import org.junit.Test;

public class BlockQueryTest {

	private static SessionFactory fabrica;

	private static Statistics estadisticas;

	@BeforeClass
	public static void crearBase() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so every
		// session sees the same table; create builds that table from Fila's mapping.
		fabrica = new Configuration().setProperty(Environment.DRIVER, "org.h2.Driver")
				.setProperty(Environment.URL, "jdbc:h2:mem:bloques;DB_CLOSE_DELAY=-1")
				.setProperty(Environment.DIALECT, H2Dialect.class.getName())
				.setProperty(Environment.HBM2DDL_AUTO, "create")
				.setProperty(Environment.AUTOCOMMIT, "true")
				.setProperty(Environment.GENERATE_STATISTICS, "true")
				.addClass(Fila.class).buildSessionFactory();
		estadisticas = fabrica.getStatistics();
	}

	/** Leaves rows 1..filas in the table, saved through Hibernate's bound parameters. */
	private static void llenar(int filas) {
		Session sesion = fabrica.openSession();
		Transaction transaccion = sesion.beginTransaction();
		// Deleting first makes each test independent of the rows another test left; clearing the
		// statistics at the end keeps these inserts and this session's close out of the counts.
		sesion.createQuery("delete from Fila").executeUpdate();
		for (long id = 1; id <= filas; id++) {
			Fila fila = new Fila();
			fila.setId(id);
			fila.setNombre("fila " + id);
			sesion.save(fila);
		}
		transaccion.commit();
		sesion.close();
		estadisticas.clear();
	}

	@Test
	public void recorreTodoUnSelectPorBloque() {
		llenar(7);
		BlockQuery<Fila> consulta = new BlockQuery<Fila>("from Fila order by id", fabrica, 3);
		BlockIterator<Fila> filas = consulta.execute();
		List<Long> ids = new ArrayList<Long>();
		for (Fila fila : filas) {
			ids.add(fila.getId());
		}
		assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L, 7L), ids);
		// three blocks of three, and the select that finds the end
		assertEquals(4, estadisticas.getQueryExecutionCount());
		assertFalse(filas.hasNext());
		// The iterator must remember that it reached the end, so hasNext runs no further select.
		assertEquals(4, estadisticas.getQueryExecutionCount());
		consulta.close();
	}

	@Test
	public void tablaVaciaNoTieneSiguiente() {
		llenar(0);
		BlockQuery<Fila> consulta = new BlockQuery<Fila>("from Fila", fabrica);
		assertFalse(consulta.execute().hasNext());
		consulta.close();
	}

	@Test
	public void closeGuardaLosCambiosYCierraLaSesion() {
		llenar(2);
		BlockQuery<Fila> consulta = new BlockQuery<Fila>("from Fila order by id", fabrica, 3);
		BlockIterator<Fila> filas = consulta.execute();
		filas.hasNext();
		filas.next().setNombre("cambiada");
		consulta.close();
		// llenar cleared the statistics after closing its own session, so this single close is the
		// block query's.
		assertEquals(1, estadisticas.getSessionCloseCount());
		Session sesion = fabrica.openSession();
		assertEquals("cambiada", ((Fila) sesion.get(Fila.class, 1L)).getNombre());
		sesion.close();
	}
}
