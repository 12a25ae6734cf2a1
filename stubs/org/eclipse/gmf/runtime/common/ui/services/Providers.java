// Stand-in for the provider lists of GMF's services (common.ui): GMF's runtime is not served. The
// services find their providers in plugin.xml, read by the host, ordered by the priority it gives.
package org.eclipse.gmf.runtime.common.ui.services;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import host.Extensions;

public final class Providers {

	private static final List<String> PRIORITIES = Arrays.asList("Highest", "High", "Medium", "Low", "Lowest");

	private Providers() {
	}

	private static List<Element> elements(String point, String element) {
		List<Element> result = new ArrayList<>(Extensions.elements(point, element));
		result.sort((a, b) -> rank(a) - rank(b));
		return result;
	}

	private static int rank(Element e) {
		NodeList p = e.getElementsByTagName("Priority");
		int rank = p.getLength() == 0 ? -1 : PRIORITIES.indexOf(((Element) p.item(0)).getAttribute("name"));
		return rank < 0 ? 2 : rank;
	}

	@SuppressWarnings("unchecked")
	public static <T> List<Map.Entry<Element, T>> entries(String point, String element) {
		List<Map.Entry<Element, T>> result = new ArrayList<>();
		for (Element e : elements(point, element))
			result.add(new AbstractMap.SimpleEntry<>(e, (T) Extensions.create(e, "class")));
		return result;
	}

	public static <T> List<T> create(String point, String element) {
		List<T> result = new ArrayList<>();
		for (Map.Entry<Element, T> e : Providers.<T> entries(point, element))
			result.add(e.getValue());
		return result;
	}

	public static Object executeFirst(List<? extends IProvider> providers, IOperation operation) {
		for (IProvider provider : providers)
			if (provider.provides(operation))
				return operation.execute(provider);
		return null;
	}
}
