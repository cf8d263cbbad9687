/*
 * Maps an XML document with a tipoIdentificacion root, whose tipo children fill items, through
 * JAXB. load unmarshals a stream with a context built once in the static initializer and shared by
 * all calls.
 */
package ec.gov.sri.dimm.comun.catalogoManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "tipoIdentificacion")
public class CatalogoTipoIdentificacion {

	@XmlElement(name = "tipo")
	private List<CatalogoItemTipoIdentificacion> items = new ArrayList<CatalogoItemTipoIdentificacion>();

	private static final JAXBContext CONTEXT; // immutable and thread-safe
	static {
		try {
			CONTEXT = JAXBContext.newInstance(CatalogoTipoIdentificacion.class);
		} catch (final JAXBException e) {
			throw new Error(e);
		}
	}

	public static CatalogoTipoIdentificacion load(final InputStream is) throws JAXBException {
		// The unmarshaller is created per call because, unlike the context, it must not be shared
		// across threads.
		final Unmarshaller u = CONTEXT.createUnmarshaller();
		return (CatalogoTipoIdentificacion) u.unmarshal(is);
	}

	public List<CatalogoItemTipoIdentificacion> getItems() {
		return items;
	}

}
