package com.dalrono.diagram.util;

import java.math.BigDecimal;
import java.text.Normalizer;
import java.util.regex.Pattern;

public class FormatUtil {

	private static final int PREFIX_OFFSET = 5;
	private static final String[] PREFIX_ARRAY = { "f", "p", "n", "\u00B5", "m", "", "k", "M", "G", "T" };

	/**
	 * Commas are dropped as thousands separators, e.g. "1,500" becomes 1500 and then "1.500k";
	 * unparsable text comes back without its commas.
	 */
	public static String format(String arg) {
		arg = arg.replaceAll(",", ""); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			double value = Double.parseDouble(arg);
			return format(value);
		} catch (Exception e) {
			return arg;
		}
	}

	public static String format(double arg) {
		// keep zero and numbers strictly between 1 and 1000 as they are
		double abs = Math.abs(arg);
		// Exactly 1 and 1000 fall through to convert and give "1" and "1k"; 47 stays "47.0".
		if (abs == 0 || (abs > 1.0 && abs < 1000)) {
			return String.valueOf(arg);
		}

		// use engineering notation for all other numbers
		return convert(arg);
	}

	/**
	 * NaN or infinity makes new BigDecimal throw NumberFormatException, which format(String) turns
	 * into returning the input text.
	 */
	public static String convert(double value) {
		int decimalPlaces = 3;
		if (value == 0) {
			return String.format("%." + decimalPlaces + "f", 0.0); // Format to 3 decimal places
		}

		// Determine the order of magnitude of the value
		double absValue = Math.abs(value);
		double log10 = Math.log10(absValue);
		// floor rounds negative logs down, e.g. 0.0047: log10 -2.33, /3 -0.78, exponent -1, prefix
		// "m", result "4.700m".
		int exponent = (int) Math.floor(log10 / 3); // Group of 3 for each power of 1000
		// Index 0..9 maps onto the prefix table, covering magnitudes from 1e-15 up to just below
		// 1e15.
		int index = exponent + PREFIX_OFFSET;

		// Calculate the scaled value
		BigDecimal scaledDecimal = new BigDecimal(value).divide(new BigDecimal(Math.pow(10, exponent * 3)), 10,
				BigDecimal.ROUND_HALF_UP); // Use BigDecimal for precision
		double scaledValue = scaledDecimal.doubleValue();

		// Format the scaled value to 3 decimal places
		String scaledValueStr = String.format("%." + decimalPlaces + "f", scaledValue);

		// Check if the result should use an engineering prefix
		if (index >= 0 && index < PREFIX_ARRAY.length) {
			// If the number has no decimals to show, exclude it
			if (scaledValueStr.endsWith(".000")) {
				String result = String.format("%d%s", (int) scaledValue, PREFIX_ARRAY[index]);
				return result;
			}
			return String.format("%." + decimalPlaces + "f%s", scaledValue, PREFIX_ARRAY[index]);
		}

		// Fallback to scientific notation if index is out of bounds
		if (scaledValueStr.endsWith(".000")) {
			// Outside the prefix range the power goes in an e-suffix, e.g. 1e18 gives "1e18".
			return String.format("%de%d", (int) scaledValue, exponent * 3);
		}
		return String.format("%." + decimalPlaces + "fe%d", scaledValue, exponent * 3);
	}

	/**
	 * "Crème Brûlée!" becomes "creme-brulee"; \w is ASCII-only, so other non-ASCII letters are
	 * removed.
	 */
	public static String slugify(String input) {
		// Normalize to remove accents (if any)
		String nfdNormalizedString = Normalizer.normalize(input, Normalizer.Form.NFD);
		Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
		String withoutAccents = pattern.matcher(nfdNormalizedString).replaceAll("");

		// Convert to lowercase and replace spaces with hyphens
		String slug = withoutAccents.toLowerCase().replaceAll("[^\\w\\s-]", "") // Remove special characters
				.replaceAll("[\\s]+", "-"); // Replace spaces with hyphens

		return slug;
	}

}
