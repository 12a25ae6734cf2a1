/*
 * Builds Ecore classes lazily. The first lookup of an unknown classifier name creates an EClass
 * from a .csem semantic file in the package's folder, then registers an EVL script found beside
 * that file. fillClass turns the semantic's supertypes and features into ESuperTypes, EReferences
 * and EAttributes. Referenced types are resolved through getGenericEClass, which looks the class
 * up with getEClassifier on a registered or newly made package. Class and feature IDs come from
 * counters, and each class and feature gets an editAnnotation whose details the item provider
 * reads.
 */
package com.dalrono.diagram.model;

import com.dalrono.common.util.DirUtil;
import com.dalrono.library.model.notation.NotationPackage;
import com.dalrono.library.model.semantic.Attribute;
import com.dalrono.library.model.semantic.Datatype;
import com.dalrono.library.model.semantic.Feature;
import com.dalrono.library.model.semantic.Reference;
import com.dalrono.library.model.semantic.Semantic;
import com.dalrono.semantic.impl.AttributeEnumerator;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EAttributeImpl;
import org.eclipse.emf.ecore.impl.EEnumImpl;
import org.eclipse.emf.ecore.impl.EEnumLiteralImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EReferenceImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.epsilon.evl.emf.validation.CompositeEValidator;
import org.eclipse.epsilon.evl.emf.validation.EvlValidator;

/**
 * 
 * Base package that creates its EClasses on demand from semantic files "*.csem"
 * 
 */
@SuppressWarnings("restriction")
public abstract class AbstractPackage extends EPackageImpl {

	/**
	 * Counter behind getNextID, starting at 0 for each package instance; each created EClass takes
	 * the next value, while generated enums take none.
	 */
	private int classID;
	
	public AbstractPackage(String packageURI, EFactory eFactoryInstance) {
		super(packageURI, eFactoryInstance);
	}

	/**
	 * Creates a class only when the name is neither found by super nor present as a key in the
	 * name map, adds it to the classifier list, then returns a fresh lookup by name.
	 */
	@Override
	public EClassifier getEClassifier(String name) {
		
		EClassifier eclass = super.getEClassifier(name);
		 if (eclass ==  null && !eNameToEClassifierMap.containsKey(name)) {
			 eclass = createEClass(name);
			 getEClassifiers().add(eclass);
		 }
		 return getEClassifierGen(name); 
	}
			
	
	/**
	 * Create an EClass with the className
	 * 
	 * @param className the name of the EClass to create
	 * 
	 * @return an EClass
	 */
	protected ElementEClassImpl createEClass(String className) {
		
		// The default supertype, if any, is added before the semantic's own supertypes, so it
		// comes first in ESuperTypes.
		ElementEClassImpl eClass = new ElementEClassImpl(); 
		
		// load the superType if it exists
		EClass defaultSuperType = getDefaultSuperType(className);
		if (defaultSuperType!=null)
			eClass.getESuperTypes().add(defaultSuperType);
		
		eClass.setClassifierID(getNextID());
		eClass.setName(className);	
						
		// A null path, when the package folder can't be resolved, yields a class with supertypes
		// only and no features or annotations.
		String path = getSemanticPath(className); 
		if (path!= null) {
			
			Semantic cxSem = getSemantic(path);
			if (cxSem!= null) {
				fillClass(cxSem, eClass);
				// if it made it this far, then check for validation script and register it
				String evlScriptPathString = path.replaceAll("\\.csem$", ".evl");
				registerValidator(evlScriptPathString, className);
			}
		
		}
		// Only reached empty when there is no default supertype and no supertype in the semantic
		// resolved.
		if (eClass.getESuperTypes().size() == 0)	// if no super types added default to EObject
			eClass.getESuperTypes().add(EcorePackage.eINSTANCE.getEObject());
		
		return eClass;
	}
	
	/**
	 * Hook returning null here; subclasses may supply a common supertype for every class they
	 * create.
	 */
	protected EClass getDefaultSuperType(String className) {
		return null;
	}

	protected void fillClass(Semantic cxSem, EClass eClass) {
		String className = eClass.getName();
			
		eClass.setAbstract(cxSem.isAbstraction());
		
		// Feature IDs continue after all features the semantic's supertypes already have:
		// supertypes with 3 and 2 features give offset 5, so this class's first two features get
		// IDs 5 and 6.
		int offset = 0;
		
		EList<String> supertypes = cxSem.getSupertype();
		if (supertypes.size()>0) {
			for (String supertype : supertypes) {
				EClass superClass = getGenericEClass(className, supertype);
				if (superClass!=null) {
					eClass.getESuperTypes().add(superClass);
					offset += superClass.getEAllStructuralFeatures().size(); 
				}
			}
		} 
				
		EList<Feature> features = cxSem.getFeature();
		for (int i = 0; i < features.size(); i++) {
			
			Feature feature= features.get(i);
			EStructuralFeature eFeature= null;
			// Any feature that is not a Reference is cast to Attribute.
			if (feature instanceof Reference) {
				eFeature = createEReference(className, (Reference)feature, offset + i);			
			} else 
				eFeature = createEAttribute(className, (Attribute)feature, offset + i);

			if (eFeature!=null) {
				createAnnotations(eFeature, feature);
				eClass.getEStructuralFeatures().add(eFeature);
			}
	
		}
		createAnnotations(eClass, cxSem);

	}
	
	
	/**
	 * Does nothing unless the .evl file exists; any exception is caught and registration is
	 * skipped.
	 */
	private void registerValidator(String evlScriptPathString, String modelName) {
		try {
			Path evlScriptPath = Paths.get(evlScriptPathString);
			File evlScriptFile = evlScriptPath.toFile();
			if (!evlScriptFile.exists())
				return ;
			EvlValidator evlValidator = new EvlValidator(evlScriptPath.toUri(), modelName, getNsURI(), "com.dalrono.diagram");
			
			// The global registry holds one validator per package, so a composite collects every
			// class's script; when none is registered, EObjectValidator is kept as the first
			// delegate so standard Ecore checks still run.
			EValidator eValidator = EValidator.Registry.INSTANCE.getEValidator(this);
			if (eValidator instanceof CompositeEValidator) {
				((CompositeEValidator)eValidator).getDelegates().add(evlValidator);
			} else {
				if (eValidator == null)
					eValidator = EObjectValidator.INSTANCE;
				CompositeEValidator newValidator = new CompositeEValidator();
				newValidator.getDelegates().add(eValidator);
				newValidator.getDelegates().add(evlValidator);
				EValidator.Registry.INSTANCE.put(this, newValidator);
			}
		} catch (Exception e) {
		}
		
	}

	private int getNextID() {		
		return classID++;
	}
	
	/**
	 * The folder depends only on the package nsURI; className is passed so overriding subclasses
	 * can use it.
	 */
	protected String getPackageFolder(String className) {
		String nsURI = getNsURI();
		
		return DirUtil.getInstallResolvedPath(nsURI);
	}
		
	protected String getSemanticPath(String className) {
		
		String separator=System.getProperty("file.separator");
		
		String folder = getPackageFolder(className);
		if (folder == null)
			return null;
		// Builds folder + separator + className + ".csem", e.g. "/lib/pumps" and "Pump" give
		// "/lib/pumps/Pump.csem".
		return getPackageFolder(className)+separator+className+".csem";
	}

	protected Semantic getSemantic(String path) {
		if (path==null || path.length()==0)
			return null;
		try {

			// A new resource set per call, with the notation package registered under its URI so
			// the file's contents can be resolved.
			ResourceSet resourceSet = new ResourceSetImpl();
			resourceSet.getPackageRegistry().put("http://www.dalrono.com/library/model/notation", NotationPackage.eINSTANCE);
			Resource resource = resourceSet.getResource(URI.createFileURI(path), true);
			// Only the first root object is used; an empty resource throws here, and that
			// exception is printed and returns null.
			EObject model = resource.getContents().get(0);

			if (model == null || !(model instanceof Semantic))
				return null;
			return (Semantic)model;
			
		} catch (Exception e) {
			e.printStackTrace();
			return  null;
		}

	}

	
	protected EReference createEReference(String className, Reference reference,int id) {
		
		EClass genericType = null;
		try {
			// Failures in resolving the target fall back to EObject below.
			genericType = getGenericEClass(className, reference.getReferenceURI());
		} catch (Exception e) {
			
		}
		if (genericType==null)
			genericType = EcorePackage.eINSTANCE.getEObject();	
	
		// Sub-reference classes are recorded on the target only when it was built by this package
		// family as an ElementEClassImpl.
		if (reference.getSubReferenceURI().size()>0 && genericType instanceof ElementEClassImpl) {
			
			ElementEClassImpl eeclass= (ElementEClassImpl)genericType;
			
			for (String subRefURI : reference.getSubReferenceURI()) {
				
				try {
					EClass subclass = getGenericEClass(className, subRefURI);
					if (subclass!=null)
						eeclass.getSubTypes().add(subclass);
				} catch (Exception e) {
	
				}
			
			}
			
		}
		// The reference's wizard flag is passed as the containment flag.
		return createEReference(genericType, reference.getName(), id, reference.isMultiple(), reference.isWizard());
	}
	
	
	protected EReference createEReference(EClass genericType, String name, int id, boolean multiple, boolean containment) {
		
		EReferenceImpl eReference = (EReferenceImpl)ecoreFactory.createEReference();
		eReference.setFeatureID(id);
		eReference.setName(name);
		eReference.setEType(genericType);
		eReference.setContainment(containment);
		
		// Multiple means 0..unbounded (-1); otherwise the Ecore default bounds stay.
		if (multiple) {
			eReference.setLowerBound(0);
			eReference.setUpperBound(-1);
		}

		return eReference;
	
	}

	protected EAttribute createEAttribute(String classname, Attribute attribute,int id) {
	
		EAttributeImpl eAttribute = (EAttributeImpl)ecoreFactory.createEAttribute();
		eAttribute.setFeatureID(id);
		eAttribute.setName(attribute.getName());
		eAttribute.setEType(createEDataType(classname, attribute));
		
		// A null default value leaves the Ecore default literal unset.
		if (attribute.getDefaultValue()!=null) {
			eAttribute.setDefaultValueLiteral(attribute.getDefaultValue());
		}
		
		if (attribute.isMultiple()) {
			eAttribute.setLowerBound(0);
			eAttribute.setUpperBound(-1);
		}
		
		
		return eAttribute;
	 
	}
	
	/**
	 * Resolves basePath against the parent class's package folder and splits it into a package
	 * path and class name, e.g. folder "/lib/a" and "../b/Tank.csem" give "/lib/b/Tank", so
	 * package path "/lib/b" and class "Tank".
	 */
	protected EClass getGenericEClass(String parentClassName, String basePath) {
		
		
		Path packagePath = Paths.get(getPackageFolder(parentClassName));
		packagePath=packagePath.resolve(basePath).toAbsolutePath();
		
		String separator=System.getProperty("file.separator");
		
		String path = packagePath.normalize().toString();
		if (path!=null)
			path=path.replaceAll("\\.csem$", "");
				
		int index = path.lastIndexOf(separator);
		String nsURI = path.substring(0, index);
		String className = path.substring(index+1);
		// The registry is keyed by the install-relative form of the folder.
		nsURI = DirUtil.getInstallRelativePath(nsURI);
		
	 	
		EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(nsURI);
    	if (ePackage==null) {
    		index = nsURI.lastIndexOf(separator);
    		String name = nsURI.substring(index+1);
    		// An unregistered folder gets a new package named after the last path segment.
    		ePackage = new ElementPackage(nsURI, name);
    	} 
    		
    
		
		if (ePackage!=null) {
    
			EClassifier classifier = ePackage.getEClassifier(className);
			if (classifier!=null && classifier instanceof EClass) {
				return  (EClass)classifier;
			}
		}
			
		return null;
		
	}


	protected EDataType createEDataType(String classname, Attribute attribute) {
		
		Datatype datatype = attribute.getDatatype();
		
		// Maps the datatype value to an Ecore type: 0 double, 1 int, 3 boolean, 7 map, 5 a
		// generated enum, anything else string.
		switch (datatype.getValue()) {
		case 0:
			return EcorePackage.eINSTANCE.getEDouble();
			
		case 1:
			return EcorePackage.eINSTANCE.getEInt();
			
		case 5:
			EEnum eenum = createEEnumType(classname, attribute);
			// An attribute of enum type with no options becomes a plain string.
			return eenum!=null? eenum : EcorePackage.eINSTANCE.getEString();
		
		case 7:
			return EcorePackage.eINSTANCE.getEMap();
			
		case 3:		
			return EcorePackage.eINSTANCE.getEBoolean();
			
		default:
			return EcorePackage.eINSTANCE.getEString();
		}
	}
	
	protected EEnum createEEnumType(String classname, Attribute attribute) {
		String optString = attribute.getOptions();
		
		if (optString!=null && optString.length()>0) {

			EEnumImpl eenum = (EEnumImpl)EcoreFactory.eINSTANCE.createEEnum();
			
			// The literal value is the token's position, counting skipped empty tokens: "Low,
			// Med=Medium, ,High" gives Low=0, Med with literal Medium=1 and High=3.
			String[] tokens = optString.split(",");
			for (int i=0; i < tokens.length; i++) {
				String token = tokens[i].trim();
				if (token.length() ==0)
					continue;
				EEnumLiteralImpl literal = (EEnumLiteralImpl)EcoreFactory.eINSTANCE.createEEnumLiteral();
				// allow for tokens to specify name=literal
				String[] keyValue= token.split("=");
				// With "name=literal" the part before "=" is the name and the part after is the
				// literal; further "=" parts are ignored.
				if (keyValue.length>1)
					literal.setInstance(new AttributeEnumerator(i, keyValue[0].trim(), keyValue[1].trim()));
				else
					literal.setInstance(new AttributeEnumerator(i, token, token));
				literal.setGeneratedInstance(true);
				
				eenum.getELiterals().add(literal);
			}
			
			String name = attribute.getName();
			name = name.toLowerCase();
			// Class "Pump" and attribute "flowRATE" give the enum name "PumpFlowrateType".
			name = name.substring(0,1).toUpperCase() + name.substring(1);			
			eenum.setName(classname + name + "Type");
			eenum.setInstanceClass(AttributeEnumerator.class);
			eenum.setGeneratedInstanceClass(true);
			
			
			// add this eenum to the EClassifiers in this package
			getEClassifiers().add(eenum);
			return eenum;
		}
		return null;
		
	}
	
	protected void createAnnotations(EClass eClass, Semantic type) {
		String source="editAnnotation";
		// An existing editAnnotation means the class was already annotated, so nothing is added
		// twice.
		EAnnotation annotation = eClass.getEAnnotation(source);
		if (annotation!=null)
			return;
		
		String icon = type.getIcon();
		if (icon!=null && icon.length()>0) {
			
			// Relative icon paths are made absolute against the package folder, so the item
			// provider can load them directly.
			Path packagePath = Paths.get(getPackageFolder(eClass.getName()));
			Path iconPath=packagePath.resolve(icon).toAbsolutePath();
			icon = iconPath.toString();
		} 
			
			
		// Details alternate key and value; the item provider reads "title", "desc" and "icon".
		String[] details = new String[] {"title", type.getTitle(), "desc", type.getDescription(), "icon", icon};
		addAnnotation(eClass, source, details);
	}

	protected void createAnnotations(EStructuralFeature eFeature, Feature feature) {
		
		String source="editAnnotation";
		
		if (feature instanceof Reference) {
			Reference reference = (Reference)feature;
			// Boolean flags are stored as "true"/"false" strings; only references carry "wiz" and
			// only attributes "units" and "editPattern".
			String[] details = {"title", reference.getTitle(), "desc", reference.getDescription(), "cat", reference.getCategory(), "visible", String.valueOf(reference.isVisible()) , "wiz",  String.valueOf(reference.isWizard()) , "viewPattern", reference.getViewPattern()};
			addAnnotation(eFeature, source, details);
		} else {
			Attribute attribute = (Attribute)feature;
			String[] details = {"title", attribute.getTitle(), "desc", attribute.getDescription(), "cat", feature.getCategory(), "visible", String.valueOf(attribute.isVisible()), "viewPattern", attribute.getViewPattern(), "units", attribute.getUnits(), "editPattern", attribute.getEditPattern()};
			addAnnotation(eFeature, source, details);
		}
		

	}


}
