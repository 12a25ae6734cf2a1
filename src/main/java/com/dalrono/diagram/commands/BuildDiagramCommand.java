/*
 * Assigns a node name to every wired terminal of the circuit and stores it as each Terminal's node
 * value. It first clears the node on every wire end and on every terminal child of the diagram's
 * top-level parts. It then finds a reference terminal and sorts the wires by how close their
 * nearer end lies to it. Wires are visited in that order: a wire touching a reference terminal
 * takes that terminal's name, otherwise a non-empty wire name is used. setConnectionNodes floods
 * the chosen name to every wire reachable through shared terminals, and the first name to arrive
 * wins. Groups still unnamed are numbered 1, 2, 3 in the same order, and the names are finally
 * written to both ends of each wire.
 */
package com.dalrono.diagram.commands;

import com.dalrono.diagram.edit.parts.TerminalEditPart;
import com.dalrono.diagram.providers.DiagramElementTypes;
import com.dalrono.semantic.Terminal;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.figures.IBorderItemLocator;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Node;

public class BuildDiagramCommand extends AbstractTransactionalCommand {
	
	/**
	 * Supplies the wires and top-level parts; every wire end is cast to TerminalEditPart, so wires
	 * must join terminals.
	 */
	private DiagramEditPart diagramEditPart;
	
    /**
     * Orders wires by the distance from the reference point to the wire figure's nearer end; e.g.
     * with reference (0,0), a wire ending at (3,4) and (30,40) scores 5.
     */
    class ConnectionComparator implements Comparator<ConnectionEditPart>{
        //Reference point from which distance is to be measured
        private Point referencePoint;

        public ConnectionComparator(Point referencePoint){
            this.referencePoint = referencePoint;
        }

        @Override
        public int compare(ConnectionEditPart cep1, ConnectionEditPart cep2) {
            double d1 = getMinimumDistance(cep1);
            double d2 = getMinimumDistance(cep2);
            return Double.compare(d1, d2);
        }

        private double getMinimumDistance(ConnectionEditPart cep){
            PointList pts = cep.getConnectionFigure().getPoints();
            Point p1 = pts.getFirstPoint();
            Point p2 = pts.getLastPoint();
            return Math.min(referencePoint.getDistance(p1), referencePoint.getDistance(p2));
        }
    }	
	
	public BuildDiagramCommand(TransactionalEditingDomain editingDomain,
			DiagramEditPart diagramEditPart) {
		super(editingDomain,"Build Diagram",null);
		Assert.isNotNull(diagramEditPart,"DiagramEditPart cannot be null");
		this.diagramEditPart = diagramEditPart;
	}
	
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
	
		//Get the connections and test to see if they are connected to ground...
		List<IGraphicalEditPart> views = diagramEditPart.getChildren();
		List<ConnectionEditPart> connections = diagramEditPart.getConnections();

		// reset the nodes...
		for (ConnectionEditPart cep:connections) {
			// Clearing happens before any checks, so a run that finds no reference terminal leaves
			// every terminal with no node.
			TerminalEditPart source =  (TerminalEditPart) cep.getSource();
			setTerminalNodeIndex(source,null);
			TerminalEditPart target = (TerminalEditPart) cep.getTarget();
			setTerminalNodeIndex(target,null);
		}
		// ...and the terminals that no wire reaches.
		for (IGraphicalEditPart gep : views) {
			for (Object child : gep.getChildren()) {
				if (child instanceof TerminalEditPart) {
					setTerminalNodeIndex((TerminalEditPart) child, null);
				}
			}
		}
		
		Map<ConnectionEditPart,String> connectionNodeMap = new HashMap<ConnectionEditPart, String>();
		//find the grounding point...
		Point gndPt = getGroundingPoint(views);
		
		//If I can't find a grounding point, then exit...
		if (gndPt==null) {
			// Every terminal stays cleared here, since the resets above have already run.
			return CommandResult.newOKCommandResult();
		}
		
		//Sort the wires based on distance from ground...
		connections.sort(new ConnectionComparator(gndPt));
		
		//Go through the wires and set the connections to nodes
		EAttribute attribute = getConnectionNameFeature();
		// Wires nearest the reference terminal are visited first; when two names could reach the
		// same group, the one met earlier wins, because setConnectionNodes never overwrites an
		// entry.
		for (ConnectionEditPart cep:connections) {
			//Check to see if a name feature exists...
			String name = getReferenceNode(cep);
			// A reference terminal's name takes priority; a missing or empty one falls back to the
			// wire's name attribute when the wire type has one.
			if (name==null || name.length()==0) {
				if (attribute!=null) {
					name = getConnectionNode(cep, attribute);
				}
			}
			// A wire already reached by an earlier flood keeps its name, because
			// setConnectionNodes ignores mapped wires.
			if (name!=null) {
				//I have the name, I can write it to the nodes...
			    setConnectionNodes(connections, cep, connectionNodeMap, name);
			}
		}
		
		//Go through and auto-assign the unassigned wires
		int index = 1;
		// The flood from a group's first unnamed wire fills the map for the whole group, so its
		// other wires are skipped and index advances once per group; e.g. two separate unnamed
		// groups become 1 and 2.
		for (ConnectionEditPart cep:connections) {
			if (!connectionNodeMap.containsKey(cep)) {
				String name = String.valueOf(index);
				setConnectionNodes(connections, cep, connectionNodeMap, name);
				index++;
			}
		}
		
		//Write the values to the diagram
		for (Map.Entry<ConnectionEditPart, String> entry : connectionNodeMap.entrySet()) {
			ConnectionEditPart wire = entry.getKey();
			String nodeIndex = entry.getValue();
			// Wires that share a terminal always land in the same group with the same name, so
			// each terminal receives one consistent value even when it is written more than once.
			TerminalEditPart source = (TerminalEditPart) wire.getSource();
			setTerminalNodeIndex(source,nodeIndex);
			TerminalEditPart target = (TerminalEditPart) wire.getTarget();
			setTerminalNodeIndex(target,nodeIndex);
		}
		
		return CommandResult.newOKCommandResult();
	}
	
	//Recursively propagate the node settings to all other connections
	//attached to any terminals...
	private void setConnectionNodes(List<ConnectionEditPart> connEditParts,
	        ConnectionEditPart targetConnEditPart,
			Map<ConnectionEditPart, String> connectionNodeMap,
			String value) {
		// Recursion stops on a null value or an already-named wire, which also keeps loops of
		// wires from recursing forever.
		if ((!connectionNodeMap.containsKey(targetConnEditPart)) &&
		        (value != null)) {
			connectionNodeMap.put(targetConnEditPart, value);
			TerminalEditPart sourceTerminalEditPart = (TerminalEditPart) targetConnEditPart.getSource();
			TerminalEditPart targetTerminalEditPart = (TerminalEditPart) targetConnEditPart.getTarget();
			
			//Go through and propagate this value to the other connections that are attached 
			for (ConnectionEditPart loopConnEditPart : connEditParts) {
			    if (loopConnEditPart!=targetConnEditPart &&
			            !connectionNodeMap.containsKey(loopConnEditPart)) {
				    TerminalEditPart loopSourceTerminalEditPart = (TerminalEditPart) loopConnEditPart.getSource();
				    TerminalEditPart loopTargetTerminalEditPart = (TerminalEditPart) loopConnEditPart.getTarget();
				    // Two wires belong to the same node when any end of one equals any end of the
				    // other.
				    if ((sourceTerminalEditPart.equals(loopSourceTerminalEditPart)) ||
				            (sourceTerminalEditPart.equals(loopTargetTerminalEditPart)) ||
				            (targetTerminalEditPart.equals(loopSourceTerminalEditPart)) ||
				            (targetTerminalEditPart.equals(loopTargetTerminalEditPart))) {
						setConnectionNodes(connEditParts, loopConnEditPart, connectionNodeMap, value);
				    }
			    }
			}
		}
	}
	
	//Return the name of the wire field...
	private EAttribute getConnectionNameFeature() {
		// Searches all attributes of the wire element type's EClass, inherited ones included, for
		// one named "name"; returns null when there is no EClass or no such attribute.
		IElementType type = DiagramElementTypes.WIRE;
		EClass eclass = type.getEClass();
		if (eclass != null) {
			EList<EAttribute> eAllAttributes = eclass.getEAllAttributes();
			for (EAttribute eAttribute: eAllAttributes) {
				String name = eAttribute.getName();
				if (name.equals("name")) {
					return eAttribute;
				}
			}
		}
		return null;
	}
	
	private void setTerminalNodeIndex(TerminalEditPart tep, String nodeIndex) {
		// Resolves the terminal's semantic element and casts it to Terminal; a null nodeIndex
		// clears the node.
		Terminal terminal = (Terminal) ViewUtil.resolveSemanticElement(tep.getNotationView());
		terminal.setNode(nodeIndex);
	}
	
	//Find if the terminal should be termed a reference node based on the
	//reference flag on the terminal...
	private String getReferenceNode(ConnectionEditPart cep) {
		String retval = null;
		// The source end is checked first, so when both ends are reference terminals the source's
		// name is used.
		EObject sourceModel = ((Node) cep.getSource().getModel()).getElement();
		EObject targetModel = ((Node) cep.getTarget().getModel()).getElement();
        if (sourceModel instanceof Terminal) {
            Terminal sourceTerminal = (Terminal) sourceModel;
            if (sourceTerminal.isReference()==true) {
            	retval = sourceTerminal.getName();
            }
        }
		if (retval==null) {
	        if (targetModel instanceof Terminal) {
	            Terminal targetTerminal = (Terminal) targetModel;
	            if (targetTerminal.isReference()==true) {
	            	retval = targetTerminal.getName();
	            }
	        }
		}
        return retval;
	}
	//Check the wire connections to see if there is any other node name
	private String getConnectionNode(ConnectionEditPart cep, EAttribute attribute) {
		// Reads the wire's semantic attribute through its string form; an empty string counts as
		// no name.
		EObject model = cep.getNotationView().getElement();
		if (model!=null) {
			Object value = model.eGet(attribute);
			if (value!=null) {
				if (value.toString().length()>0) {
					return value.toString();
				}
			}
		}
		return null;
	}
	
	private Point getGroundingPoint(List<IGraphicalEditPart> geps) {
		TerminalEditPart terminalEp = null;
		for (IGraphicalEditPart gep : geps) {
			// Within one part the last reference terminal found wins, and the search ends after
			// the first part that has one.
			for (Iterator iterator = gep.getChildren().iterator(); iterator.hasNext();) {
				Object obj = iterator.next();
				if (obj instanceof TerminalEditPart) {
					TerminalEditPart tep = (TerminalEditPart) obj;
					EObject semantic = ViewUtil.resolveSemanticElement(tep.getNotationView());
					if (semantic instanceof Terminal) {
						Terminal terminal = (Terminal) semantic;
						if (terminal.isReference()==true) {
							terminalEp = tep;
						}
					}
				}
			}
			if (terminalEp!=null) break;
		}
		if (terminalEp==null) return null;
		
		//Return the location on the border item locator...
		IBorderItemLocator borderItemLocator = terminalEp.getBorderItemLocator();
		IFigure terminalFigure = terminalEp.getFigure();
		PrecisionRectangle rect = new PrecisionRectangle(terminalFigure.getBounds().getCopy());
		// Asks the border item locator where the terminal's bounds validly sit, then converts that
		// rectangle to absolute coordinates; its top-left corner is the point the wires are sorted
		// against.
		Rectangle realLocation = borderItemLocator.getValidLocation(rect.getCopy(), terminalFigure);
		terminalFigure.translateToAbsolute(realLocation);
		return realLocation.getLocation();
	}


}
