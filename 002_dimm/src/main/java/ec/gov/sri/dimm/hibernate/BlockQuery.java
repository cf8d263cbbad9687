/*
 * Sets up a paged Hibernate select over one session and hands it to BlockIterator, which reads it
 * block by block. The constructor gets the session and fixes the first row and the page size.
 * execute then builds the iterator over that same query and session. close flushes and closes the
 * session once iteration is finished.
 */
package ec.gov.sri.dimm.hibernate;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/**
 * Permite ejecutar un select por bloques
 * 
 * @param <T>
 */
public class BlockQuery<T> {

    /** The Constant BATCH_SIZE. */
    public static final int BATCH_SIZE = 20000;

    /** The session. */
    private Session session = null;

    /** The query. */
    private Query query = null;

    /** The block size. */
    private int blockSize;

    /**
     * Uses BATCH_SIZE rows per block.
     */
    public BlockQuery(String query, SessionFactory sessionFactory) {
        this(query, sessionFactory, BATCH_SIZE);
    }

    /**
     * Construye el query.
     * 
     * @param query
     *            cadena del query no el objeto
     * @param blockSize
     *            tamano del bloque
     */
    public BlockQuery(String query, SessionFactory sessionFactory,
            int blockSize) {

        this.blockSize = blockSize;

        // Se crea la sesion
        session = SessionFactoryUtils.getSession(sessionFactory, true);
        // The true flag lets SessionFactoryUtils create a new session when none is bound to the
        // current thread.
        this.query = session.createQuery(query);

        // Se fija el inicio de la consulta
        this.query.setFirstResult(0);
        // This page size is what limits each select in BlockIterator to at most one block.
        this.query.setMaxResults(blockSize);
    }

    /**
     * Ejecuta el query y retorna el iterator
     * 
     * @return the block iterator
     */
    @SuppressWarnings("unchecked")
    public BlockIterator<T> execute() {

        // The iterator shares this query and session and moves the query's first result as it
        // advances, so the session must stay open until iteration ends.
        return new BlockIterator<T>(query, session, blockSize);
    }

    /**
     * Gets the query.
     * 
     * @return the query
     */
    public Query getQuery() {
        return this.query;
    }

    /**
     * Cierra el query.
     */
    public void close() {
        // Pending changes are written before the session is released, which happens even when
        // the flush fails.
        try {
            this.session.flush();
        } finally {
            SessionFactoryUtils.closeSession(session);
        }
    }

}
