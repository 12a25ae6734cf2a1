// Stand-in for GMF's ElementTypeRegistry (emf.type.core): GMF's runtime is not served (of GMF only the notation 1.0.1 model is).
package org.eclipse.gmf.runtime.emf.type.core;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import host.Extensions;

public class ElementTypeRegistry {

	private static ElementTypeRegistry instance;

	private final Map<String, IElementType> types = new LinkedHashMap<>();

	public static synchronized ElementTypeRegistry getInstance() {
		if (instance == null) {
			instance = new ElementTypeRegistry();
			for (Element metamodel : Extensions.elements("org.eclipse.gmf.runtime.emf.type.core.elementTypes", "metamodel")) {
				NodeList list = metamodel.getElementsByTagName("metamodelType");
				for (int i = 0; i < list.getLength(); i++)
					instance.register(new DeclaredType(metamodel.getAttribute("nsURI"), (Element) list.item(i)));
			}
		}
		return instance;
	}

	public boolean register(IElementType type) {
		return types.putIfAbsent(type.getId(), type) == null;
	}

	public IElementType getType(String id) {
		return types.get(id);
	}

	public IElementType getElementType(Object context) {
		if (context instanceof IElementType)
			return (IElementType) context;
		if (context instanceof EditHelperContext)
			context = ((EditHelperContext) context).getEObject();
		if (context instanceof EObject && !(context instanceof EClass))
			context = ((EObject) context).eClass();
		if (!(context instanceof EClass))
			return null;
		for (IElementType type : types.values())
			if (type.getEClass() == context)
				return type;
		for (EClass superType : ((EClass) context).getESuperTypes()) {
			IElementType type = getElementType(superType);
			if (type != null)
				return type;
		}
		// Gives null when neither the class nor any of its supertypes has a type, whereas GMF
		// returns its default metamodel type.
		return null;
	}

	private static class DeclaredType extends MetamodelType implements IHintedType {

		private final String nsURI, className, hint;

		private EClass eClass;

		DeclaredType(String nsURI, Element e) {
			super(e.getAttribute("id"), null, e.getAttribute("name"), null,
					e.hasAttribute("edithelper") ? (IEditHelper) Extensions.create(e, "edithelper") : null);
			this.nsURI = nsURI;
			this.className = e.getAttribute("eclass");
			String value = null;
			NodeList params = e.getElementsByTagName("param");
			for (int i = 0; i < params.getLength(); i++)
				if ("semanticHint".equals(((Element) params.item(i)).getAttribute("name")))
					value = ((Element) params.item(i)).getAttribute("value");
			this.hint = value;
		}

		@Override
		public EClass getEClass() {
			EPackage p = eClass == null ? EPackage.Registry.INSTANCE.getEPackage(nsURI) : null;
			if (p != null)
				eClass = (EClass) p.getEClassifier(className);
			return eClass;
		}

		@Override
		public String getSemanticHint() {
			return hint;
		}
	}
}
