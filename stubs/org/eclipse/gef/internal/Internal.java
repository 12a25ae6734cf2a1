// Stand-in for GEF's Internal: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef.internal;

public class Internal {
}
