package com.dalrono.diagram.egl;

import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import org.eclipse.epsilon.egl.util.FileUtil;

/**
 * Preforms the merging of two text blocks. Uses a {@link Partitioner} object to extract the protected regions
 * of the existing text, removes any duplicate unique blocks from the generated text, and then inserts the
 * text of the extracted protected regions into the result.
 */
public class Merger {

    private final String generatedText;
    private final Output existing;
    
    /**
     * Creates a merger for the generated text and the existing text, which is partitioned
     * with the given {@link Partitioner}.
     */
    public Merger(
    final Partitioner partitioner,
    final String generated,
    final String existing) {
        this.generatedText = generated;
        // The existing text is partitioned once, here; the offsets of its protected regions are
        // positions in that existing text.
        this.existing = partitioner.partition(existing);
    }
    
    /**
     * Preforms the merging between the generated and existing content of the
     * two input documents
     */
    public String merge() {
        // Duplicate unique blocks are removed before any region is inserted, so region offsets are
        // applied to the deduplicated generated text.
        String result = this.removeDuplicateBlocks(generatedText);
        for (ProtectedRegion existingRegion : this.existing.getProtectedRegions()) {
            if (existingRegion != null) {
                // Regions are inserted in list order, and each insertion lengthens result, so a
                // later region's offset is applied to text that already holds the earlier inserts.
                result = insertTextAtOffset(result, existingRegion.getOffset(), existingRegion.getContents());
            }
        }
        return result;
    }
    
    // These are the default id patterns
    private String UNIQUE_START_PATTERN = "//@unique start";
    private String UNIQUE_END_PATTERN = "//@unique end";

    /**
     * Removes text blocks that surround regions, which have to be unique to the file. 
     * i.e: This method allows the file author to specify text blocks that must be unique to the file.
     * 
     * This is implemented by identifying a comment signature that specifies the start or end
     * of a text block. The text block between the two comments is considered as being unique
     * given the unique id of the region. Subsequent occurrences of the region block are removed
     * from the document. The start and end lines themselves are not kept.
     * 
     * @param annotatableText the text to process
     * @return the text without duplicate unique blocks
     */
    public String removeDuplicateBlocks(String annotatableText) {
        Set<String> regions = new HashSet<String>(); // The ids of the unique blocks seen so far.
        
        StringBuilder buffer = new StringBuilder();
        
        // An empty input yields no lines, so the result is an empty string.
        try (Scanner scanner = new Scanner(annotatableText)) {
            
            boolean print = true;
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                int index;
                
                // The final line of the string gets set to whether it ends with a newline.
                if (scanner.hasNextLine() || annotatableText.endsWith(FileUtil.NEWLINE)) {
                    line += FileUtil.NEWLINE;
                }
                
                // Report a region/block
                index = line.toLowerCase().indexOf(UNIQUE_START_PATTERN);
                if (index >= 0) { // If the start pattern was found
                    // The id is the lowercased line with the pattern removed, then trimmed, e.g.
                    // "//@unique start Imports\n" gives "imports".
                    String regionID = line.toLowerCase().replaceAll(UNIQUE_START_PATTERN, "").trim();
                    // Only the first block with a given id is kept, and its start line is dropped;
                    // a repeated or empty id hides every line up to the next end line.
                    if (regionID.length() > 0 && !regions.contains(regionID)) {
                        print = true;
                        regions.add(regionID);
                        continue;
                    } else {
                        print = false;
                    }
                }
                
                // End of a unique block
                index = line.toLowerCase().indexOf(UNIQUE_END_PATTERN);
                // An end line is always dropped and turns output back on, even with no matching
                // start line.
                if (index >= 0) {
                    print = true;
                    continue;
                }
                if (print) {
                    buffer.append(line);
                }
            }
        }
        
        return buffer.toString();
    }
    
    /**
     * Inserts text into a second text block at the specified offset.
     */
    private String insertTextAtOffset(String original, int offset, String textToInsert) {
        // Out-of-range offsets prepend or append the text
        if (offset < 1) {
            return textToInsert + original;
        }
        if (offset > original.length()) {
            return original + textToInsert;
        }
        
        StringBuilder sb = new StringBuilder(original);
        sb.insert(offset, textToInsert);
        return sb.toString();
    }
}
