// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation;

public interface RoutingStyle extends Style {

	default Routing getRouting() {
		return (Routing) eGet(NotationPackage.eINSTANCE.getRoutingStyle_Routing());
	}

	default void setRouting(Routing value) {
		eSet(NotationPackage.eINSTANCE.getRoutingStyle_Routing(), value);
	}

	default JumpLinkStatus getJumpLinkStatus() {
		return (JumpLinkStatus) eGet(NotationPackage.eINSTANCE.getRoutingStyle_JumpLinkStatus());
	}

	default void setJumpLinkStatus(JumpLinkStatus value) {
		eSet(NotationPackage.eINSTANCE.getRoutingStyle_JumpLinkStatus(), value);
	}

	default JumpLinkType getJumpLinkType() {
		return (JumpLinkType) eGet(NotationPackage.eINSTANCE.getRoutingStyle_JumpLinkType());
	}

	default void setJumpLinkType(JumpLinkType value) {
		eSet(NotationPackage.eINSTANCE.getRoutingStyle_JumpLinkType(), value);
	}

	/**
	 * Unlike GMF's RoutingStyle, this stub has no setJumpLinksReverse and no avoid-obstructions or
	 * closest-distance accessors.
	 */
	default boolean isJumpLinksReverse() {
		return (Boolean) eGet(NotationPackage.eINSTANCE.getRoutingStyle_JumpLinksReverse());
	}
}
