// Stand-in for Eclipse's extension registry as the stand-in services use it: the workbench that reads
// plugin.xml is the host program, not served, so plugin.xml is read here with a plain DOM parser.
package host;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class Extensions {

	private static Document doc;

	// What the element library's own editor, another plug-in not part of this program, registers: its
	// notation editor and wizard, here their stand-ins
	private static final String LIBRARY = "<plugin><extension point='org.eclipse.ui.editors'><editor"
			+ " id='com.dalrono.library.editor.NotationEditorID' class='host.NotationEditor'/></extension>"
			+ "<extension point='org.eclipse.ui.newWizards'><wizard id='com.dalrono.library.wizard.NotationWizardID'"
			+ " name='Notation' class='host.NotationWizard'/></extension></plugin>";

	private static Document library;

	private Extensions() {
	}

	public static synchronized Document document() {
		if (doc == null) {
			try (InputStream in = Extensions.class.getResourceAsStream("/plugin.xml")) {
				doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} catch (Exception e) {
				throw new IllegalStateException("plugin.xml not readable", e);
			}
		}
		return doc;
	}

	public static List<Element> elements(String extensionPoint, String elementName) {
		return elements(document(), extensionPoint, elementName);
	}

	/** The elements of plugin.xml and then those the element library registers. */
	public static synchronized List<Element> withLibrary(String extensionPoint, String elementName) {
		try {
			if (library == null)
				library = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new InputSource(new StringReader(LIBRARY)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		List<Element> result = elements(extensionPoint, elementName);
		result.addAll(elements(library, extensionPoint, elementName));
		return result;
	}

	private static List<Element> elements(Document from, String extensionPoint, String elementName) {
		List<Element> result = new ArrayList<>();
		NodeList exts = from.getElementsByTagName("extension");
		for (int i = 0; i < exts.getLength(); i++) {
			Element ext = (Element) exts.item(i);
			if (!extensionPoint.equals(ext.getAttribute("point")))
				continue;
			NodeList nodes = ext.getElementsByTagName(elementName == null ? "*" : elementName);
			for (int j = 0; j < nodes.getLength(); j++)
				result.add((Element) nodes.item(j));
		}
		return result;
	}

	public static Object create(Element element, String classAttr) {
		String name = element.getAttribute(classAttr);
		try {
			return Class.forName(name.split(":")[0].trim()).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + name, e);
		}
	}

	public static List<Object> createAll(String extensionPoint, String elementName, String classAttr) {
		List<Object> result = new ArrayList<>();
		for (Element e : elements(extensionPoint, elementName))
			if (e.hasAttribute(classAttr))
				result.add(create(e, classAttr));
		return result;
	}
}
