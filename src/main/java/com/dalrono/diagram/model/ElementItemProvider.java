/*
 * Supplies EMF.Edit properties, labels and icons for elements of runtime-built classes, driven by
 * the editAnnotation details that AbstractPackage writes. getPropertyDescriptors rebuilds its list
 * for each object from every feature of its class that carries the annotation. getText combines
 * the "name" feature with the class's description or title. getImage loads the annotated icon file
 * through a static cache shared by all providers.
 */
package com.dalrono.diagram.model;

import com.dalrono.diagram.DiagramPlugin;

import java.net.MalformedURLException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.WeakHashMap;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.jface.resource.ImageDescriptor;

public class ElementItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * Cache of icon descriptors keyed by absolute path, shared by every instance; entries can drop
	 * once their key string is no longer referenced.
	 */
	public static WeakHashMap<String, ImageDescriptor> imageDescriptorMap = new WeakHashMap<String, ImageDescriptor>();
	
	public ElementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		
		// Descriptors depend on the object's class, so the inherited list is cleared and rebuilt
		// each call; super only creates it on the first call.
		if (itemPropertyDescriptors !=null)
			itemPropertyDescriptors.clear();
		else
			super.getPropertyDescriptors(object);
		
		EObject eo= (EObject)object;
		EList<EStructuralFeature> allEStructFeature= eo.eClass().getEAllStructuralFeatures();
		
		for (EStructuralFeature eStructFeature : allEStructFeature) {
			addParameterPropertyDescriptor(eo, eStructFeature);
		}
		
		return itemPropertyDescriptors;
	}
	
    protected void addParameterPropertyDescriptor(EObject eo, EStructuralFeature eStructFeature) {
        
    	// Features with no editAnnotation get no descriptor and so are not shown as properties.
    	EAnnotation annotation = eStructFeature.getEAnnotation("editAnnotation");
    	if (annotation!=null) {
    		EMap<String, String> details = annotation.getDetails(); 
        	      	
    		String title = details.get("title");
    		String desc = details.get("desc");
    		String category = details.get("cat");
    		
    		String useWizString = details.get("wiz");
    		boolean useWiz = false;
    		if (useWizString!=null)
    			useWiz = Boolean.parseBoolean(useWizString);
    		
    		// An empty category is treated as none, so the property is left uncategorized.
    		if (category!=null && category.length()==0)
    			category=null;
    		
    		// Title and category are shown in upper case; the property is settable, single-line
    		// and unsorted, and wizard features get the reference editor URI as their editor
    		// factory.
    		itemPropertyDescriptors.add
	            (createItemPropertyDescriptor(
	                 ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
	                 getResourceLocator(),
	                 title!=null? title.toUpperCase() : title,
	 				 desc,
	                 eStructFeature,
	                 true,
	                 false,
	                 false,
	                 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
	                 category!=null? category.toUpperCase() : category,
	                 null,
	                 useWiz? URI.createURI("editor://com.dalrono.diagram.reference/"): null));
    	}  
    }
    
    @Override
    protected EStructuralFeature getChildFeature(Object object, Object child) {
    	return super.getChildFeature(object, child);
    }
    
	@Override
	public String getText(Object object) {
		// Name "P1" with desc "Pump" gives "P1 (Pump)"; with no name it is just "Pump"; with
		// neither, null.
		String label = null;
		EObject eo= (EObject)object;
		EStructuralFeature feature = eo.eClass().getEStructuralFeature("name");
		if (feature!=null) {
			Object value = eo.eGet(feature);
			label = value != null ? value.toString() : null;
		}		
	
		EAnnotation annotation = eo.eClass().getEAnnotation("editAnnotation");
		if (annotation!=null) {
			String desc = annotation.getDetails().get("desc");
			// An empty or missing description falls back to the title.
			if (desc==null || desc.length() ==0)
				desc = annotation.getDetails().get("title");
			
			if (desc!=null && desc.length() >0) {
				label= label!=null? String.format("%s (%s)", label, desc) : desc;
			}
		}
		
		return label;
	}

	@Override
	public Object getImage(Object object) {
		// if the eobject has an editannotation -> icon annotation to return -- if null use default
		EObject eo= (EObject)object;
		EAnnotation annotation = eo.eClass().getEAnnotation("editAnnotation");
		if (annotation!=null) {
			String iconPath = annotation.getDetails().get("icon");
			// An annotated icon replaces the default image; if its URL can't be formed, null is
			// returned instead.
			if (iconPath!=null && iconPath.length() >0) {
				return getOrCreateImage(iconPath);
			}
		}
				
		return super.getImage(object);
	}
	
	protected ImageDescriptor getOrCreateImage(String pathString) {
		
		ImageDescriptor descriptor = imageDescriptorMap.get(pathString);
		if (descriptor==null)
			try {
				// The path is expected to be absolute on the file system, as AbstractPackage
				// resolves it.
				Path path = Paths.get(pathString);
				descriptor = ImageDescriptor.createFromURL(path.toUri().toURL());
				imageDescriptorMap.put(pathString, descriptor);				
			} catch (MalformedURLException e) {
			}
		
		return descriptor;
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return DiagramPlugin.getInstance();
	}
	
	protected ItemPropertyDescriptor createItemPropertyDescriptor
    (AdapterFactory adapterFactory,
     ResourceLocator resourceLocator,
     String displayName,
     String description,
     EStructuralFeature feature,
     boolean isSettable,
     boolean multiLine,
     boolean sortChoices,
     Object staticImage,
     String category,
     String[] filterFlags,
     Object propertyEditorFactory)
	{
		// Every descriptor built here is an ElementItemPropertyDescriptor with the same arguments.
		return new ElementItemPropertyDescriptor
				(adapterFactory,
			     resourceLocator,
			     displayName,
			     description,
			     feature,
			     isSettable,
			     multiLine,
			     sortChoices,
			     staticImage,
			     category,
			     filterFlags,
			     propertyEditorFactory);
	}

}
