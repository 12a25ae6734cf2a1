/*
 * Holds the localised user-interface texts of the diagram plugin as static String fields. When the
 * class is first used, its static block has NLS read the properties bundle named by BUNDLE_NAME
 * for the current locale. NLS then assigns each value to the public static field whose name equals
 * the key. Callers just read a field, such as DiagramEditorUtilNewDiagramOperation in the
 * new-diagram handler, and adding a text means adding both a field and a key with exactly the same
 * name.
 */
package com.dalrono.diagram.i10n;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    /**
     * Resolved as messages.properties in the com/dalrono/diagram/i10n class-path package, with
     * locale variants such as messages_de.properties tried first; the trailing marker tells
     * Eclipse externalisation tooling to leave this literal alone.
     */
    private static final String BUNDLE_NAME
            = "com.dalrono.diagram.i10n.messages";//$NON-NLS-1$

    /**
     * Fields must stay public, static and non-final, because NLS assigns them reflectively and a
     * final field could not receive its text.
     */
    public static String PaletteEdit_Label;

    /**
     * A field with no matching key is not left null: NLS fills it with a missing-message notice
     * naming the key, so a gap shows up as text in the interface rather than as an exception.
     */
    public static String DiagramUnableToLoadResource;

    public static String DiagramNoDiagramInResource;

    public static String ElementActionRotationTitle;

    public static String ElementActionMirrorTitle;

    public static String DeleteActionText;

    public static String DeleteActionTooltip;

    public static String BuildNodeActionMessage;

    /**
     * Renaming any field here means renaming its key in every locale file, otherwise the new name
     * gets the missing-message text.
     */
    public static String DiagramCreationWizardNewDiagramWizardTitle;

    public static String DiagramWizardPageBrowseButtonText;

    public static String DiagramWizardPageBrowseDialogTitle;

    public static String DiagramWizardPageDefaultFileName;

    public static String DiagramWizardPageNewDiagramWizardDescription;

    public static String DiagramWizardPageNewCircuitDiagramWizardTitle;

    public static String DiagramWizardPageSeparateDiagramAndModel;

    public static String DiagramWizardPageModelOptions_GroupName;

    public static String DiagramWizardPageModelOptions_EmptyName;

    public static String DiagramWizardPageModelOptions_GroundName;

    /**
     * Used as the trace message when the operation that builds the new temporary diagram file
     * throws an ExecutionException.
     */
    public static String DiagramEditorUtilErrorCreatingDiagram;

    /**
     * Used as the trace message when saving that new diagram resource throws an IOException.
     */
    public static String DiagramEditorUtilErrorSavingDiagram;

    /**
     * Becomes the label of the AbstractEMFOperation that fills and saves the new diagram resource.
     */
    public static String DiagramEditorUtilNewDiagramOperation;

    /**
     * Field names may mix camel case and underscores freely; the only rule is that the key in the
     * bundle is spelled identically.
     */
    public static String DiagramDocumentProvider_isModifiable;

    public static String DiagramDocumentProvider_handleElementContentChanged;

    public static String DiagramDocumentProvider_IncorrectInputError;

    public static String DiagramDocumentProvider_NoDiagramInResourceError;

    public static String DiagramDocumentProvider_DiagramLoadingError;

    public static String DiagramDocumentProvider_UnsynchronizedFileSaveError;

    public static String DiagramDocumentProvider_SaveDiagramTask;

    public static String DiagramDocumentProvider_SaveNextResourceTask;

    public static String DiagramDocumentProvider_ValidateDiagramTask;

    public static String DiagramDocumentProvider_GenerateSourceTask;

    public static String DiagramDocumentProvider_SaveAsOperation;

    public static String DiagramDocumentProvider_BuildDiagramNodesTask;

    public static String DiagramEditor_SavingDeletedFile;

    public static String DiagramEditor_SaveAsErrorTitle;

    public static String DiagramEditor_SaveAsErrorMessage;

    public static String DiagramEditor_SaveErrorTitle;

    public static String DiagramEditor_SaveErrorMessage;

    /**
     * NLS stores each value as written; any {0}-style placeholders are filled only when a caller
     * passes the text to NLS.bind.
     */
    public static String Editor_error_setinput_title;

    public static String Editor_error_setinput_message;

    public static String Editor_error_setinput_status_message;

    public static String CreateLibraryDrawer;

    public static String EditLibraryDrawer;

    public static String DrawerDialog_ErrorIdRequired;

    public static String DrawerDialog_ErrorIdInvalid;

    public static String DrawerDialog_ErrorTitleRequired;

    public static String ValidateActionMessage;

    public static String GenerateActionMessage;

    /**
     * Texts are read once, when the class loads, so switching the locale at run time does not
     * reload them.
     */
    public static String PreferenceGroupSymbolStandard;

    public static String PreferenceLabelSymbolStandard;

    public static String PreferenceSymbolStandardANSI;

    public static String PreferenceSymbolStandardIEC;

    public static String PreferenceSymbolStandardANSI_Sample;

    public static String PreferenceSymbolStandardIEC_Sample;

    /**
     * NLS skips keys in the properties file that have no field here, so extra entries do not break
     * loading.
     */
    public static String PaletteGroup_Standard_Name;

    public static String PaletteDrawer_Control_Name;

    public static String PaletteDrawer_Elementary_Name;

    public static String PaletteDrawer_Sources_Name;

    public static String PaletteDrawer_Txl_Name;

    public static String PaletteDrawer_Semiconductors_Name;

    public static String PaletteDrawer_Analogs_Name;

    public static String PaletteDrawer_Hybrids_Name;

    public static String PaletteDrawer_Digital_Name;

    public static String PaletteDrawer_Miscellaneous_Name;

    public static String PaletteDrawer_UserDefinition_Name;

    public static String PaletteTool_Wire_Name;

    public static String PaletteTool_Wire_Desc;
     
    public static String PaletteUnableToLoadResource;

    public static String SetLocationCommand_Label_Resize;

    public static String DialogYesButton;

    public static String DialogNoButton;

    public static String BrowseButton;

    public static String RotationDialogMessage;

    public static String ValidationInvalidAngle;

    public static String FontStylesPropertySection_GroupTitle;

    public static String FontColor_commandText;

    public static String FillColor_commandText;

    public static String LineColor_commandText;

    public static String Font_commandText;

    public static String FontStylesPropertySection_BoldFont;

    public static String FontStylesPropertySection_ItalicsFont;

    public static String LineStylesPropertySection_LineWidth;

    public static String LineStylesPropertySection_LineColor;

    public static String LineStylesPropertySection_GroupTitle;

    public static String JumpLinkStylesPropertySection_JumpLinkType;

    public static String JumpLinkStylesPropertySection_ReverseJumpLinkt;

    public static String JumpLinkStylesPropertySection_JumpLinks;

    public static String JumpLinkStylesPropertySection_GroupTitle;

    public static String JumpLinkStylesPropertySection_JumpLinksCommand;

    public static String JumpLinkStylesPropertySection_JumpLinkTypeCommand;

    public static String JumpLinkStylesPropertySection_ReverseJumpLinksCommand;

    /**
     * Every field is null until the static block runs, but reading any of them from another class
     * triggers that initialisation first.
     */
    public static String Grid_On_Label_Text;

    public static String Grid_Level_Label_Text;

    public static String Snap_To_Grid_Label_Text;

    public static String Snap_To_Geometry_Label_Text;

    public static String Grid_Spacing_Label_Text;

    public static String Ruler_On_Label_Text;

    public static String Ruler_Units_Label_Text;

    public static String Display_Group_Label_Text;

    public static String Measurement_Group_Label_Text;

    public static String Gridline_Group_Label_Text;

    public static String Line_Color_Label_Text;

    public static String Line_Style_Label_Text;

    public static String Inches_Label_Text;

    public static String Centimeters_Label_Text;

    public static String Pixel_Label_Text;

    public static String Solid_Label_Text;

    public static String Dash_Label_Text;

    public static String Dot_Label_Text;

    public static String Dash_Dot_Label_Text;

    public static String Dash_Dot_Dot_Label_Text;

    public static String Spaced_Dot_Label_Text;

    public static String Restore_Defaults_Label_Text;

    public static String LibraryToolPreferencePage_title;

    public static String LibraryToolPreferencePage_mainDescription;

    public static String LibraryToolPreferencePage_availablePathVariables;

    public static String LibraryToolPreferencePage_newVariable;

    public static String LibraryToolPreferencePage_editVariable;

    public static String LibraryToolPreferencePage_removeVariable;

    public static String LibraryToolPreferencePage_moveUpVariable;

    public static String LibraryToolPreferencePage_moveDownVariable;

    public static String LibraryDrawerPreferencePage_title;

    public static String LibraryDrawerPreferencePage_mainDescription;

    public static String LibraryDrawerPreferencePage_availablePaletteDrawers;

    public static String DrawerInputDialogTitle;

    public static String DrawerId_Label;

    public static String DrawerTitle_Label;

    public static String GenerationPreferencePage_title;

    public static String GenerationPreferencePage_scriptFile;

    public static String GenerationPreferencePage_outExtension;

    public static String DiagramPreferencePage_autoValidateOff;

    public static String DiagramPreferencePage_nodeReferenceHints;

    public static String DiagramPreferencePage_diagramSemantic;

    public static String DiagramPreferencePage_connectionSemantic;

    public static String ReferencePage_InvalidInt;

    public static String ReferencePage_InvalidDouble;

    public static String ReferencePage_InvalidValue;

    public static String ReferenceDialogWizard_delete;

    public static String ReferenceDialogWizard_import;

    public static String ReferenceTypePage_title;

    public static String ReferenceTypePage_desc;

    public static String ReferencePage_ImportTitle;

    public static String ReferencePage_ImportMessage;

    public static String ErrorDiagramSemanticPath;
    
    /**
     * The static block follows the last field, but its position does not matter: NLS sets the
     * fields by reflection after they exist, whatever their order.
     */
    public static String ErrorConnSemanticPath;
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

}
