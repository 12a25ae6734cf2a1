/*
 * Builds the diagram editor's palette from three sources. First comes a standard group with the
 * selection and wire tools. Next come closed drawers read from a comma-separated "id=title"
 * preference, into which any pending palette.txt from the library folder is merged first. Last
 * come node tools loaded from each .cnot notation file under the library tools folder. Each
 * notation goes into the container whose id equals its path, and a three-segment stack is created
 * when no such container exists. updatePalette builds a fresh root and merges it into the live one
 * by entry key, so matched existing entries keep their identity.
 */
package com.dalrono.diagram.editor;

import com.dalrono.common.CommonPlugin;
import com.dalrono.common.preferences.PaletteDrawersPreferencePage;
import com.dalrono.common.util.DirUtil;
import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.DiagramPluginImages;
import com.dalrono.diagram.edit.helpers.ElementEditHelper;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.model.ElementMetamodelType;
import com.dalrono.diagram.model.WireMetamodelType;
import com.dalrono.diagram.tools.ElementCreationTool;
import com.dalrono.diagram.tools.UnspecifiedElementTypeCreationTool;
import com.dalrono.library.model.notation.Notation;
import com.dalrono.library.model.notation.NotationPackage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteStack;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.ConnectionCreationTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.MetamodelType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

public class DiagramPaletteService {

    /**
     * Sorts files from newest to oldest by creation time.
     */
    static class FileComparator implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {
            // Sorting on these stamps puts the newest file first; for example, stamps 200 and 100
            // give Long.compare(100, 200) < 0, so the file stamped 200 comes before the other.
            long t1 = getCreationStamp(f1);
            long t2 = getCreationStamp(f2);
            return Long.compare(t2, t1);
        }

        private long getCreationStamp(File file) {
            try {
                FileTime creationTime = (FileTime) Files.getAttribute(file.toPath(), "creationTime");
                return creationTime.toMillis();
            } catch (IOException e) {
                // An unreadable attribute counts as time 0, so such files sort after every file
                // with a readable timestamp.
                return 0;
            }
        }
    }

    /**
     * Singleton
     */
    private static final DiagramPaletteService instance = new DiagramPaletteService();

    /**
     * Protected so that callers go through getInstance, while subclasses can still be created.
     */
    protected DiagramPaletteService() {
    }

    ;

    public static DiagramPaletteService getInstance() {
        return instance;
    }

    public PaletteRoot createPalette(IEditorPart editor, Object content) {
        PaletteRoot root = new PaletteRoot();

        // Predefined entries must come first, because library contributions find their target
        // drawer by id among the containers already in the root.
        addPredefinedEntries(editor, root, content);
        addLibraryContributions(editor, content, root);

        return root;
    }

    public void updatePalette(PaletteRoot existingRoot, IEditorPart editor, Object content) {
        // The fresh root is only a source of entries; existing entries that match are kept in
        // place, and only new entries move across.
        PaletteRoot newRoot = createPalette(editor, content);
        updatePaletteContainerEntries(existingRoot, newRoot);
    }

    protected void addPredefinedEntries(IEditorPart editor, PaletteRoot root, Object content) {
        PaletteGroup group = new PaletteGroup(Messages.PaletteGroup_Standard_Name);
        group.setId("/standard");

        SelectionToolEntry selectionTool = new SelectionToolEntry();
        selectionTool.setSmallIcon(DiagramPluginImages.DESC_SELECTION_TOOL_SM);
        selectionTool.setLargeIcon(DiagramPluginImages.DESC_SELECTION_TOOL_LG);
        group.add(selectionTool);
        // The selection tool is the entry that is active when no other tool is chosen.
        root.setDefaultEntry(selectionTool);

        WireMetamodelType wireMm = new WireMetamodelType();
        // The wire type is registered with the global element type registry before the link tool
        // that creates wires is built from it.
        ElementTypeRegistry.getInstance().register(wireMm);
        group.add(new LinkToolEntry(Messages.PaletteTool_Wire_Name, Messages.PaletteTool_Wire_Desc, wireMm,
                DiagramPluginImages.DESC_WIRE_TOOL_SM, DiagramPluginImages.DESC_WIRE_TOOL_LG));
        root.add(group);

        // Library drawers - merge any pending 'palette.txt' into the preferences.
        IPreferenceStore store = CommonPlugin.getDefault().getPreferenceStore();
        // The merge below writes to this key, and the drawers are then read back from the same
        // key, so the merge must run first.
        String key = "com.dalrono.preference.library_drawers";
        Path toolsPath = Paths.get(DirUtil.LIB_PATH);
        File file = toolsPath.resolve("palette.txt").toFile();
        // updatePaletteDrawers deletes the file only after a merge actually happens, so a file it
        // skips is read again on the next build.
        if (file.exists()) {
            try {
                updatePaletteDrawers(file, store, key);
            } catch (IOException e) {
            }
        }

        String referencedPaletteDrawers = store.getString(key);
        // Force a default preference setting if nothing has been loaded.
        if (referencedPaletteDrawers == null || referencedPaletteDrawers.length() == 0) {
            // After the defaults are set, the key is read again so that the drawers come from the
            // default value.
            PaletteDrawersPreferencePage.initDefaults(store);
            referencedPaletteDrawers = store.getString(key);
        }

        // Drop them in the palette.
        StringTokenizer tokenizer = new StringTokenizer(referencedPaletteDrawers != null ? referencedPaletteDrawers : "", ",");
        Iterator<Object> iter = tokenizer.asIterator();
        while (iter.hasNext()) {
            String entry = (String) iter.next();
            String[] entryArray = entry.split("=");
            if (entryArray.length >= 2) {
                String id = entryArray[0];
                String title = entryArray[1];
                // The leading slash makes drawer ids match notation paths such as
                // "/samples/basic", which createEntry splits into an empty first token, "samples"
                // and "basic".
                if (!id.startsWith("/")) {
                    id = "/" + id;
                }
                PaletteDrawer drawer = new PaletteDrawer(title);
                drawer.setId(id);
                drawer.setInitialState(PaletteDrawer.INITIAL_STATE_CLOSED);
                root.add(drawer);
            }
        }
    }


    /**
     * Merges the drawer entries of a 'palette.txt' file in the library folder
     * into the palette drawer preferences and then deletes the file.
     * <p>
     * Each line of the 'palette.txt' file holds the id and title of a drawer
     * that will be included in the palette menu.
     * </p>
     *
     * <pre>
     * Ex:
     * samples/basic/elements=Basic Elements
     * samples/basic/connections=Basic Connections
     * </pre>
     *
     * @param file The palette file.
     * @throws IOException
     */
    protected void updatePaletteDrawers(File file, IPreferenceStore store, String preferenceKey) throws IOException {
        // Read failures in the helper yield a partial or empty map rather than an exception.
        Map<String, String> preferenceAdditionMap = getMapFromFile(file);
        String preferenceValue = store.getString(preferenceKey);
        // Nothing is merged unless both the file and the stored preference hold data.
        if (preferenceAdditionMap == null || preferenceAdditionMap.size() <= 0 || preferenceValue == null || preferenceValue.length() <= 0) {
            return;
        }
        // Convert String into Map<String, String> collection:
        Map<String, String> preferenceMap = getMapFromString(preferenceValue);
        // Merge with temp map from file.
        for (Map.Entry<String, String> entry : preferenceAdditionMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null && value.length() > 0) {
                // Values from the file replace stored values with the same id, and new ids are
                // added at the end. Example: stored "a=A,b=B" and file lines "b=X" and "c=C" give
                // "a=A,b=X,c=C", because a LinkedHashMap keeps the original position of a key that
                // is replaced.
                preferenceMap.put(key, value);
            }
        }

        // Make it official.
        saveMapToStore(store, preferenceKey, preferenceMap);

        // The file is deleted only after the merged value has been written to the store; the
        // boolean result of delete is not checked.
        file.delete();
    }

    /**
     * Reads one "id=title" pair per line in file order. A line without '=' is skipped, and a later
     * duplicate id replaces the earlier title.
     */
    private Map<String, String> getMapFromFile(File file) {
        Map<String, String> map = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the first two '='-separated fields are used, so a title containing '=' is
                // cut short at that character.
                String[] entryArray = line.split("=");
                if (entryArray.length >= 2) {
                    map.put(entryArray[0], entryArray[1]);
                }
            }
        } catch (IOException e) {
        }
        return map;
    }

    /**
     * Parses the same comma-separated "id=title" format that addPredefinedEntries reads, keeping
     * the order of entries.
     */
    private Map<String, String> getMapFromString(String strValue) {
        Map<String, String> map = new LinkedHashMap<>();
        if (strValue == null || strValue.length() <= 0) {
            return map;
        }
        StringTokenizer tokenizer = new StringTokenizer(strValue, ",");
        Iterator<Object> iter = tokenizer.asIterator();
        while (iter.hasNext()) {
            String entry = (String) iter.next();
            String[] entryArray = entry.split("=");
            if (entryArray.length >= 2) {
                map.put(entryArray[0], entryArray[1]);
            }
        }

        return map;
    }

    private void saveMapToStore(IPreferenceStore store, String preferenceKey, Map<String, String> map) {
        // This is the inverse of getMapFromString; the map {a=A, b=X} is written as "a=A,b=X".
        String preferenceValue = map.entrySet().stream()
                .map(entry -> entry.getKey() + "=" + entry.getValue())
                .collect(Collectors.joining(","));
        store.setValue(preferenceKey, preferenceValue);
    }

    /**
     * Any failure while scanning the library is logged, and the palette keeps the entries it
     * already has.
     */
    protected void addLibraryContributions(IEditorPart editor, Object content, PaletteRoot root) {
        try {
            // The root directory for library contributions.
            Path toolsPath = Paths.get(DirUtil .LIB_PATH);
            File libToolFolder = toolsPath.resolve("tools").toFile();
            addDirectoryContribution(libToolFolder, root, content);
        } catch (Exception e) {
            Status status = new Status(Status.ERROR, "com.dalrono.diagram", "Palette Service - Add Library Contribution", e);
            DiagramPlugin.getInstance().log(status);
        }
    }

    protected void addDirectoryContribution(File directory, PaletteRoot root, Object content) {

        // If the tools folder is missing, listFiles returns null and the loop throws;
        // addLibraryContributions catches and logs that. Entries are visited in listFiles order,
        // with subfolders handled depth-first.
        File[] files = directory.listFiles();
        for (File file : files) {

            if (file.isDirectory()) {
                addDirectoryContribution(file, root, content);
            }
            // otherwise try to add the file
            else {
                String extension = null;
                String filename = file.getName();
                int dotIndex = filename.lastIndexOf('.');
                // Requiring dotIndex > 0 means a name that starts with its only dot, such as
                // ".cnot", has no extension; "Tool.CNOT" still matches, because the comparison
                // ignores case.
                if (dotIndex > 0) {
                    extension = filename.substring(dotIndex + 1);
                }
                if (extension != null && extension.equalsIgnoreCase("cnot")) {
                    addFileContribution(file, root, content);
                }
            }
        }
    }

    protected void addFileContribution(File file, PaletteRoot root, Object content) {
        try {
            ResourceSet resourceSet = new ResourceSetImpl();
            // Mapping the notation package in this local registry lets the loader resolve the
            // namespace that .cnot files use.
            resourceSet.getPackageRegistry().put("http://www.dalrono.com/library/model/notation", NotationPackage.eINSTANCE);
            Resource resource = resourceSet.getResource(URI.createFileURI(file.getPath()), true);
            // Only the first root object is used. An empty resource makes get(0) throw, which is
            // logged, and the other files still load.
            EObject model = (resource != null) ? resource.getContents().get(0) : null;

            if (model != null && model instanceof Notation) {
                addModelContribution(file, (Notation) model, root, content);
            }
        } catch (Exception e) {
            // A failure is logged for this file only; the scan of the directory goes on.
            Status status = new Status(Status.ERROR, "com.dalrono.diagram", "Palette Service - Add File Contribution", e);
            DiagramPlugin.getInstance().log(status);
        }
    }

    /**
     * Icon names are resolved against the notation file's folder. A missing name, or a path that
     * can't be turned into a URL, gives a null icon.
     */
    private ImageDescriptor getImageDescriptor(String filename, Path relativeFolder) {
        if (filename == null || filename.length() <= 0) {
            return null;
        }

        Path path = relativeFolder.resolve(filename);
        try {
            return ImageDescriptor.createFromURL(path.toUri().toURL());
        } catch (Exception e) {
        }
        return null;
    }

    protected void addModelContribution(File file, Notation notation, PaletteRoot root, Object content) throws Exception {

        // first figure out the palette drawer
        PaletteEntry entry = findPaletteContainer(root, notation.getPath());
        // If no container matches and createEntry can't make one, the instanceof check below fails
        // and this notation adds no tool.
        if (entry == null) {
            entry = createEntry(root, notation.getPath());
        }

        if (entry != null && (entry instanceof PaletteContainer)) {
            PaletteContainer container = (PaletteContainer) entry;

            String parent = file.getParent();
            Path folder = Path.of(parent);
            String separator = System.getProperty("file.separator");

            // tool properties
            String title = notation.getTitle();
            String desc = notation.getTooltip();
            ImageDescriptor iconSm = getImageDescriptor(notation.getIconSm(), folder);
            ImageDescriptor iconLg = getImageDescriptor(notation.getIconLg(), folder);

            // register the model element & tool
            List<IElementType> elementTypes = new ArrayList<>();
            // One element type is registered for each semantic reference. With several references,
            // the tool later creates a tool that offers each type.
            if (notation.getSemantic() != null && notation.getSemantic().size() > 0) {
                for (String semanticURL : notation.getSemantic()) {
                    String relativeSemanticURL = resolveRelativePath(folder, semanticURL);
                    String hint = notation.getHint();
                    // An empty hint falls back to "Element", and the same hint applies to every
                    // semantic reference of this notation.
                    if (hint == null || hint.length() == 0) {
                        hint = "Element";
                    }
                    elementTypes.add(registerSemantic(folder, relativeSemanticURL, hint, separator));
                }
            }

            NodeToolEntry tool = new NodeToolEntry(title, desc, elementTypes, iconSm, iconLg);

            // make a diagram a tool property
            if (notation.getDiagram() != null) {
                // set the diagram url relative to the notation folder
                String diagramURL = resolveRelativePath(folder, notation.getDiagram());
                tool.setToolProperty("diagram", diagramURL);
            }

            // set the cnot file url
            tool.setToolProperty("notation", URI.createFileURI(file.getAbsolutePath()));

            container.add(tool);
        }
    }

    private MetamodelType registerSemantic(Path folder, String url, String hint, String separator) {
        // The type id is based on the install-relative path, so the same semantic file gets the
        // same id wherever the notation that refers to it is placed.
        url = DirUtil.getInstallRelativePath(url);
        // The type id is the install-relative semantic path with its ".csem" suffix removed.
        String id = url.replaceAll("\\.csem$", "");

        // Each registered type gets its own edit helper instance.
        IEditHelper editHelper = new ElementEditHelper();

        return new ElementMetamodelType(id, hint, editHelper);
    }

    private String resolveRelativePath(Path folder, String pathString) {
        return folder.resolve(pathString).toString();
    }

    /**
     * Merges by id (by label for entries without one). Matched existing entries are kept and their
     * children merged recursively.
     * Unmatched new entries are inserted in new-list order, and existing entries absent from the
     * new container are removed. Example: existing [A, C], new [A, B, C, D]: B goes to index 1
     * after A, C resets the index to 3, D goes to 3, giving [A, B, C, D].
     */
    protected void updatePaletteContainerEntries(PaletteContainer existingContainer, PaletteContainer newContainer) {
        LinkedHashMap<String, PaletteEntry> existingEntryIds = new LinkedHashMap<String, PaletteEntry>();
        Iterator<? extends PaletteEntry> iter = existingContainer.getChildren().iterator();
        while (iter.hasNext()) {
            PaletteEntry entry = iter.next();
            // If two existing entries share a key, the later one replaces the earlier in the map,
            // so only the later one can be matched or removed.
            existingEntryIds.put(getEntryKey(entry), entry);
        }

        int nextNewIndex = 0;
        Iterator<? extends PaletteEntry> newIter = newContainer.getChildren().iterator();
        while (newIter.hasNext()) {
            PaletteEntry newEntry = newIter.next();
            PaletteEntry existingEntry = existingEntryIds.get(getEntryKey(newEntry));
            if (existingEntry != null) {
                // The index is read from the live children, so it already counts any entries
                // inserted earlier in this loop.
                nextNewIndex = existingContainer.getChildren().indexOf(existingEntry) + 1;
                existingEntryIds.remove(getEntryKey(existingEntry));
                // The merge recurses only when both entries are containers; a matched tool keeps
                // its old instance unchanged.
                if (existingEntry instanceof PaletteContainer && newEntry instanceof PaletteContainer) {
                    updatePaletteContainerEntries((PaletteContainer) existingEntry, (PaletteContainer) newEntry);
                }
            } else {
                existingContainer.add(nextNewIndex++, newEntry);
            }
        }

        // Removal happens only after all insertions, so the index lookups during the loop still
        // see these entries in place.
        Iterator<PaletteEntry> removeIter = existingEntryIds.values().iterator();
        while (removeIter.hasNext()) {
            PaletteEntry entry = removeIter.next();
            existingContainer.remove(entry);
        }
    }

    /**
     * The id, or the label for an entry without one (the tools), so tools match by their label.
     */
    private static String getEntryKey(PaletteEntry entry) {
        // Container entries have ids, such as "/standard" or drawer paths; tools built here have
        // no id and are matched by label, so two tools with the same label in one container
        // collide.
        return entry.getId().length() > 0 ? entry.getId() : entry.getLabel();
    }

    /**
     * Depth-first search in child order that returns the first container whose id equals the path.
     * Ids of tools are never compared, but nested containers are searched.
     */
    protected PaletteEntry findPaletteContainer(PaletteContainer container, String aPath) {
        Iterator<? extends PaletteEntry> entries = container.getChildren().iterator();
        while (entries.hasNext()) {
            PaletteEntry entry = entries.next();

            // this only works on containers
            if (entry instanceof PaletteContainer) {
                // match the path?
                if (entry.getId().equals(aPath)) {
                    return entry;
                } else {
                    // not this container, but maybe in the sub container
                    entry = findPaletteContainer((PaletteContainer) entry, aPath);

                    if (entry != null) {
                        return entry;
                    }
                }
            }
        }
        return null;
    }

    protected PaletteEntry createEntry(PaletteEntry root, String path) {
        // Only paths of exactly three segments are supported: a stack named by the
        // last segment is added to the container found at the first two.
        if (path == null) {
            return null;
        }
        // Example: "/samples/basic" splits into "", "samples" and "basic", so the parent path is
        // "/samples", and a stack "basic" with id "/samples/basic" is added to that drawer. Paths
        // with two or four or more segments return null, and trailing empty segments are dropped
        // by split.
        String[] tokens = path.split("/");
        if (tokens.length != 3) {
            return null;
        }
        String parentPath = tokens[0] + "/" + tokens[1];

        PaletteEntry entry = findPaletteContainer((PaletteContainer) root, parentPath);
        if (entry != null && (entry instanceof PaletteContainer)) {
            // The stack's label is the last path segment, and it has no description or icon.
            PaletteStack stack = new PaletteStack(tokens[2], null, null);
            stack.setId(path);
            ((PaletteContainer) entry).add(stack);
            return stack;
        }

        return null;
    }

    static class LinkToolEntry extends ToolEntry {

        private final List<IElementType> relationshipTypes;

        private LinkToolEntry(String title, String description, IElementType elementType, ImageDescriptor smallIcon,
                              ImageDescriptor largeIcon) {
            this(title, description, Arrays.asList(elementType), smallIcon, largeIcon);
        }

        private LinkToolEntry(String title, String description, List<IElementType> relationshipTypes,
                              ImageDescriptor smallIcon, ImageDescriptor largeIcon) {
            super(title, description, smallIcon, largeIcon);
            this.relationshipTypes = relationshipTypes;
        }

        public Tool createTool() {
            // Several relationship types give a tool that lets the user pick the connection type,
            // while exactly one type gives a direct creation tool.
            Tool tool = (relationshipTypes.size() > 1) ? new UnspecifiedTypeConnectionTool(relationshipTypes) : new ConnectionCreationTool(
                    relationshipTypes.get(0));
            // Copying the entry's tool properties passes any properties set on this entry to every
            // tool it creates.
            tool.setProperties(getToolProperties());
            return tool;
        }
    }

    static class NodeToolEntry extends ToolEntry {

        private final List<IElementType> elementTypes;

        private NodeToolEntry(String title, String description, IElementType elementType, ImageDescriptor smallIcon,
                ImageDescriptor largeIcon) {
            this(title, description, Arrays.asList(elementType), smallIcon, largeIcon);
        }

        private NodeToolEntry(String title, String description, List<IElementType> elementTypes, ImageDescriptor smallIcon,
                              ImageDescriptor largeIcon) {
            super(title, description, smallIcon, largeIcon);
            this.elementTypes = elementTypes;
        }

        public Tool createTool() {
            // Several element types give a tool that offers each type, while one type gives a
            // direct creation tool for it.
            Tool tool = (elementTypes.size() > 1) ? new UnspecifiedElementTypeCreationTool(elementTypes) : new ElementCreationTool(
                    elementTypes.get(0));
            // This carries the "diagram" and "notation" properties set in addModelContribution
            // over to the created tool.
            tool.setProperties(getToolProperties());
            return tool;
        }
    }
}
