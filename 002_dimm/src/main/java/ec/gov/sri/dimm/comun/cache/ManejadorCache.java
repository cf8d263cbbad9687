/*
 * Gives subclasses put and get of maps in one named Ehcache region. The manager and region are
 * static, so every instance and subclass shares the same entries. The region is created on the
 * first call to either method.
 */
package ec.gov.sri.dimm.comun.cache;

import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.apache.log4j.Logger;

public class ManejadorCache {

	private static final Logger log = Logger.getLogger(ManejadorCache.class);

	private static CacheManager manager = new CacheManager();

	private static final String NOMBRE_CACHE = "cacheDimm";

	/**
	 * Stays null until the first call, which is why both methods check it before use.
	 */
	private static Cache cache;

	protected Map<?, ?> mapa;

	protected Element obtenerObjetoCache(String keyCache) {
		if (cache == null) {
			manager.addCache(NOMBRE_CACHE);
			cache = manager.getCache(NOMBRE_CACHE);
		}
		return cache.get(keyCache);
	}

	protected Element ingresarCache(String keyCache, Map<?, ?> mapa) {
		if (cache == null) {
			manager.addCache(NOMBRE_CACHE);
			cache = manager.getCache(NOMBRE_CACHE);
		}
		cache.put(new Element(keyCache, mapa));
		log.info("Ingresado elemento en cache: " + keyCache);
		return cache.get(keyCache);
	}
}
