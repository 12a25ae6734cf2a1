/*
 * Pairs a protected region's text with the character offset at which Merger.merge inserts it into
 * the merged text.
 */
package com.dalrono.diagram.egl;

import org.eclipse.epsilon.egl.merge.output.Region;

public class ProtectedRegion extends Region {

    private final int offset;
    
    public ProtectedRegion(int offset, String contents) {
        super(contents);
        this.offset = offset;
    }
    
    public int getOffset(){
        return offset;
    }
}
