/*
 * Classifies column type names into families such as text, whole number, decimal, date and binary,
 * then uses those families to render a value for an SQL statement. The single-name checks each
 * return false for null and compare against SqlTypeNames constants. Most of these comparisons are
 * case-sensitive, but the NUMBER, NUMERIC and MONEY checks ignore case. The family checks simply
 * OR the single-name checks together, and formatValue picks its rendering from the first family
 * that matches.
 */
package midavia.client.datatype;

import midavia.client.common.StringUtil;

public class SqlTypeChecks {
	
	public static boolean isVarchar(String columnTypeName) {
		return columnTypeName != null && (columnTypeName.equals(SqlTypeNames.VARCHAR));
	}

	public static boolean isText(String columnTypeName) {
		return columnTypeName != null && (columnTypeName.equals(SqlTypeNames.TEXT));
	} 
	
	public static boolean isChar(String columnTypeName) {
		return columnTypeName != null && (columnTypeName.equals(SqlTypeNames.CHAR));
	}
	
	public static boolean isLongChar(String columnTypeName) {
		return columnTypeName != null && (columnTypeName.equals(SqlTypeNames.LONGCHAR));
	}	
	
	public static boolean isLongText(String columnTypeName) {
		return columnTypeName != null && (columnTypeName.equals(SqlTypeNames.LONGTEXT));
	}	

	public static boolean isCharLike(String columnTypeName) {
		// LONGCHAR and LONGTEXT are not included here; isTextual adds them.
		return isVarchar(columnTypeName) || isText(columnTypeName) || isChar(columnTypeName);
	}	

	public static boolean isLongTextLike(String columnTypeName) {
		return isLongChar(columnTypeName) || isLongText(columnTypeName);
	}	

	public static boolean isTextual(String columnTypeName) {
		return isCharLike(columnTypeName) || isLongTextLike(columnTypeName);
	}	

	public static boolean isIntFamily(String columnTypeName) {
		if (columnTypeName == null)
			return false;
		// This is a prefix match, so INT, INTEGER, INT2, INT4 and INT8 all count, while BIGINT and
		// SMALLINT need their own checks.
		return columnTypeName.startsWith("INT");
	}

	public static boolean isBigint(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equals(SqlTypeNames.BIGINT);
	}

	public static boolean isBigserial(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equals(SqlTypeNames.BIGSERIAL);
	}

	public static boolean isBigintFamily(String columnTypeName) {
		return isBigint(columnTypeName) || isBigserial(columnTypeName);
	}	

	public static boolean isSmallint(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equals(SqlTypeNames.SMALLINT);
	}

	public static boolean isByte(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equals(SqlTypeNames.BYTE);
	}

	public static boolean isIntegerFamily(String columnTypeName) {
		return isIntFamily(columnTypeName) || isSmallint(columnTypeName);
	}	
		
	public static boolean isWholeNumber(String columnTypeName) {
		// For example, INT8 is counted here through the prefix check, and BIGSERIAL through the
		// bigint family.
		return isIntegerFamily(columnTypeName) || isBigintFamily(columnTypeName) || isByte(columnTypeName);
	}	
	
	public static boolean isDecimal(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equals(SqlTypeNames.DECIMAL);
	}

	public static boolean isBigDecimal(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equals(SqlTypeNames.BIGDECIMAL);
	}
	
	public static boolean isDecimalFamily(String columnTypeName) {
		return isDecimal(columnTypeName) || isBigDecimal(columnTypeName);
	}

	public static boolean isDate(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equals(SqlTypeNames.DATE);
	}

	public static boolean isTimestamp(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equals(SqlTypeNames.TIMESTAMP);
	}

	public static boolean isDateFamily(String columnTypeName) {
		return isDate(columnTypeName) || isTimestamp(columnTypeName);
	}	

	public static boolean isNumeric(String columnTypeName) {
		// A lower-case "numeric" passes through the case-insensitive check, but a lower-case
		// "decimal" does not.
		return isWholeNumber(columnTypeName) || isDecimalFamily(columnTypeName) || isNumericLike(columnTypeName);
	}

	private static boolean isMoney(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equalsIgnoreCase(SqlTypeNames.MONEY);
	}
	
	private static boolean isNumberType(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equalsIgnoreCase(SqlTypeNames.NUMBER);
	}
	
	private static boolean isNumericType(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equalsIgnoreCase(SqlTypeNames.NUMERIC);
	}
	
	private static boolean isNumericLike(String columnTypeName) {
		return isNumberType(columnTypeName) || isMoney(columnTypeName) || isNumericType(columnTypeName);
	}

	public static boolean isBlob(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equals(SqlTypeNames.BLOB);
	}

	public static boolean isLongBinary(String columnTypeName) {
		return columnTypeName != null && columnTypeName.equals(SqlTypeNames.LONGBINARY);
	}

	public static boolean isBinaryFamily(String columnTypeName) {
		return isBlob(columnTypeName) || isLongBinary(columnTypeName);
	}

	// Renders a value as an SQL literal according to its column type
	public static String formatValue(String valueTxt, String columnTypeName) {

		// Any type not handled below, such as BOOLEAN, whole numbers or an unknown name, keeps the
		// text unchanged: "42" with INTEGER returns "42".
		String fmtValue = valueTxt;

		if (StringUtil.isEmpty(valueTxt)) {
			// Empty input becomes the bare SQL keyword null, whatever the column type.
			fmtValue = "null";
		} else {
			// Textual types are checked first, so their text is wrapped by StringUtil.quoteSingle
			// whatever it contains.
			if (isTextual(columnTypeName)) {
				fmtValue = StringUtil.quoteSingle(valueTxt);
			} else {
				if (isDecimal(columnTypeName)
						|| isBigDecimal(columnTypeName)) {
					// The text goes through StringUtil.replaceAllRepeated with "," and "." before
					// use as a decimal literal.
					fmtValue = StringUtil.replaceAllRepeated(valueTxt, ",", ".");
				} else if (isDate(columnTypeName)) {
					// The detected pattern is used both to convert the text and as the second
					// argument, so the DateFromStr call receives the text together with the
					// pattern it was read with.
					String dateFormat = StringUtil.detectDatePattern(valueTxt);
					String nativeValue = StringUtil.toNativeDate(valueTxt, dateFormat);
					fmtValue = "DateFromStr("
							+ StringUtil.quoteSingle(nativeValue) + ","
							+ StringUtil.quoteSingle(dateFormat)
							+ ")";
				} else if (isDateFamily(columnTypeName)) {
					// Only TIMESTAMP reaches this branch, because DATE is caught by the branch
					// above, and the resulting expression has the same form.
					String dateFormat = StringUtil.detectDatePattern(valueTxt);
					String nativeValue = StringUtil.toNativeDate(valueTxt, dateFormat);
					fmtValue = "DateFromStr("
							+ StringUtil.quoteSingle(nativeValue) + ","
							+ StringUtil.quoteSingle(dateFormat)
							+ ")";
				} else if (isBinaryFamily(columnTypeName)) {
					// Binary columns always get the literal null, whatever text is given.
					fmtValue = "null";
				}
			}
		}
		
		return fmtValue;
	}
}
