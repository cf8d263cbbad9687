/*
 * Maps an XML document with a provincias root, whose provincia children fill items, onto objects
 * through JAXB. load unmarshals a stream using a context built once when the class initializes.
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

@XmlRootElement(name = "provincias")
public class CatalogoProvincia {

	@XmlElement(name = "provincia")
	private List<CatalogoItemProvincia> items = new ArrayList<CatalogoItemProvincia>();

	private static final JAXBContext CONTEXT; // immutable and thread-safe
	static {
		try {
			CONTEXT = JAXBContext.newInstance(CatalogoProvincia.class);
		} catch (JAXBException e) {
			// Wrapping in Error makes class initialization fail, so a bad mapping shows up on
			// first use of the class.
			throw new Error(e);
		}
	}

	public static CatalogoProvincia load(final InputStream is) throws JAXBException {
		// A new unmarshaller is made per call because unmarshallers are not thread-safe, while the
		// context is shared.
		final Unmarshaller u = CONTEXT.createUnmarshaller();
		return (CatalogoProvincia) u.unmarshal(is);
	}

	public List<CatalogoItemProvincia> getItems() {
		return items;
	}

}
