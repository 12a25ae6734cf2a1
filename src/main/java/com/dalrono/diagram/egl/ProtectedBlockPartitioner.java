package com.dalrono.diagram.egl;

import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;

import org.eclipse.epsilon.egl.merge.output.Region;
import org.eclipse.epsilon.egl.util.FileUtil;

/**
 * Defines functionality used to split a file into generated and protected regions. Lines containing
 * //@protected are single line regions, //@protected start and //@protected end
 * define a multiline region.
 *
 */
public class ProtectedBlockPartitioner implements Partitioner {

	private String SINGLE_LINE_START_PATTERN = "//@protected";
	/**
	 * Both multiline patterns contain the single-line pattern, so the start and end checks must
	 * run before the single-line check.
	 */
	private String MULTILINE_START_PATTERN = "//@protected start";
	private String MULTILINE_END_PATTERN = "//@protected end";
	 
	@Override
	public Output partition(String annotatableText) {
		return partition(annotatableText, 0);
	}
	
    @Override
    public Output partition(String annotatableText, int initialOffset) {
        
	    List<Region> regions = new LinkedList<Region>();
	    
	    // Region offsets count from initialOffset, not from the start of annotatableText. An
	    // initialOffset past the end of the text makes substring throw.
	    String text = annotatableText.substring(initialOffset);
	    
	    try (Scanner scanner = new Scanner(text)) {
	        
            int textOffset = 0;     // current position in the text outside multiline regions
            int regionIndex = -1;   // offset of the open multiline region (if any)

	        int endLen = MULTILINE_END_PATTERN.length();
	        String prevline = null; // in case we need to know about previous line
	        
            StringBuilder buffer = new StringBuilder();

            // A multiline region that is still open when the input ends produces no region.
            while(scanner.hasNextLine()) {
                String line = scanner.nextLine();

                // The final line of the string gets set to whether it ends with a newline.
                if(scanner.hasNextLine() || text.endsWith(FileUtil.NEWLINE)) {
                    line += FileUtil.NEWLINE;
                }
                
                // Report a region/block
                int index = line.indexOf(MULTILINE_START_PATTERN);
                if (index >= 0) { // If the start pattern was found
                    // The region offset is where the pattern starts, e.g. a start line at offset
                    // 40 with two leading spaces gives 42. Start and end lines advance the offset
                    // like any other line.
                    regionIndex = textOffset + index;
                    buffer.append(line);
                    textOffset += line.length();
                    continue;
                }
                
                // Extract a multiline protected region
                index = line.indexOf(MULTILINE_END_PATTERN);
                if (index >= 0 && regionIndex >= 0) {
                    // The region was started: acquire content up to the end-protected line and store it.
                    buffer.append(line.substring(0, Math.min(line.length(), index + endLen + 1)));
                    String regionContents = buffer.toString();
                    // Store the region in the array
                    Region region = new ProtectedRegion(regionIndex, regionContents);
                    regions.add(region);
                    buffer.setLength(0);
                    regionIndex = -1;
                    textOffset += line.length();
                    continue;
                }

                // Inside an open multiline region the current line belongs to the region.
                if (regionIndex >= 0) {
                    buffer.append(line);
                }
                
                // See if we've found a single line protected region.
                index = line.indexOf(SINGLE_LINE_START_PATTERN);
                if (regionIndex < 0 && index >= 0) {
                    // prefix a line feed if the previous line doesn't have one
                    if (prevline != null && !prevline.endsWith(FileUtil.NEWLINE)) {
                        line = FileUtil.NEWLINE + line;
                    }
                    // add a region to be fetched from the existing file
                    Region region = new ProtectedRegion(textOffset, line);  
                    regions.add(region);
                }

                // The offset advances by the full line length, e.g. after "ab\n" at 0 the next
                // line starts at 3.
                prevline = line;
                // Increment text position counter.
                textOffset += line.length();
            }
	    }
	    return new Output(regions);
	
	}
}
