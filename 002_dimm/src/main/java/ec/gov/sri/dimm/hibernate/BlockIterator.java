/*
 * Walks the results of a Hibernate query one block at a time, so only one block of entities is
 * held at once. The constructor runs the first select. hasNext runs the next select when the
 * current block's list iterator runs out, flushing and clearing the shared session first. The
 * query must already have its max results set to the block size and its first result set to the
 * starting row.
 */
package ec.gov.sri.dimm.hibernate;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.impl.AbstractQueryImpl;

/**
 * Iterador que hace un select por cada bloque y permite recorrer los objetos
 * 
 * 
 * @param <T>
 */
public class BlockIterator<T> implements Iterator<T>, Iterable<T> {

    /** Logger. */
    private static Logger log = Logger.getLogger(BlockIterator.class);

    /** The query. */
    private Query query = null;

    /** The block size. */
    private int blockSize = 0;

    /** The block count. */
    private int blockCount;

    /** The it. */
    private Iterator<T> it;

    /** The session. */
    private Session session;

    /** The starting row: the query's first result when the iterator is made. */
    private int primeraFila;

    public BlockIterator(Query query, Session session, int blockSize) {
        super();
        this.query = query;
        this.session = session;
        this.blockSize = blockSize;

        this.it = null;
        this.blockCount = 0;
        Integer primera = ((AbstractQueryImpl) query).getSelection().getFirstRow();
        this.primeraFila = primera == null ? 0 : primera;

        // The first block is loaded at once. An empty result leaves the iterator null, so hasNext
        // returns false straight away.
        List<T> l = query.list();
        if (l.size() != 0) {
            this.it = l.iterator();
        } else {
            this.it = null;
        }

        this.blockCount++;
    }

    /**
     * Revisa si hay elemento, mira la siguiente pagina, si hay está en esta
     * retorna tru, sino retorna false
     * 
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        if (this.it != null && !this.it.hasNext()) {

            if (log.isDebugEnabled()) {
                log.debug("Buscando bloque " + this.blockCount);
            }

            // Flushing writes any changes made to the previous block's entities. Clearing then
            // detaches them, so the session does not keep every block in memory.
            this.session.flush();
            this.session.clear();
            // The offset is the starting row plus the blocks already read times the block size. With
            // start 0 and blockSize 20000, blockCount is 1 after the first block, so this select
            // starts at row 20000.
            query.setFirstResult(this.primeraFila + this.blockCount * this.blockSize);
            List<T> l = query.list();
            if (l.size() != 0) {
                this.it = l.iterator();
            } else {
                // Once the iterator is null, the outer check skips further selects, so later calls
                // keep returning false.
                it = null;
            }
            this.blockCount++;
        }

        if (it != null && this.it.hasNext()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Obtiene el sigiente registro
     * 
     * @see java.util.Iterator#next()
     */
    public T next() {

        // This relies on hasNext having been called first; after an empty result the iterator is
        // null.
        return this.it.next();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Iterator#remove()
     */
    public void remove() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Iterable#iterator()
     */
    public Iterator<T> iterator() {
        // Returns itself, so it can be walked only once in a for-each loop.
        return this;
    }

}
