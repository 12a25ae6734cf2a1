package com.dalrono.diagram.egl;

/**
 * Defines functionality used to split a language into generated and protected regions.
 *
 */
public interface Partitioner {

	Output partition(String annotatableText);

	/**
	 * Partitioning begins at initialOffset within annotatableText.
	 */
	Output partition(String annotatableText, int initialOffset);

}
