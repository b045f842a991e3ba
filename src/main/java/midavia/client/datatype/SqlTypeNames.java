/*
 * Upper-case column type names that SqlTypeChecks compares against. Most of the comparisons are
 * exact, so a stored type name must match one of these spellings. NUMBER, NUMERIC and MONEY are
 * the exceptions, since they are matched ignoring case.
 */
package midavia.client.datatype;

// Column type names recognised by the client
public class SqlTypeNames {
	public static final String VARCHAR = "VARCHAR";
	public static final String CHAR = "CHAR";
	public static final String TEXT = "TEXT";
	public static final String LONGCHAR = "LONGCHAR";
	public static final String LONGTEXT = "LONGTEXT";
	public static final String BIGINT = "BIGINT";
	public static final String BIGSERIAL = "BIGSERIAL";
	/**
	 * INT8 is matched by the INT prefix check, so it falls in the integer family rather than with
	 * BIGINT.
	 */
	public static final String INT8 = "INT8";
	public static final String INTEGER = "INTEGER";
	public static final String INT = "INT";
	public static final String INT4 = "INT4";
	public static final String SMALLINT = "SMALLINT";
	public static final String INT2 = "INT2";
	public static final String BYTE = "BYTE";
	public static final String BOOLEAN = "BOOLEAN";
	public static final String DECIMAL = "DECIMAL";
	public static final String NUMBER = "NUMBER";
	public static final String NUMERIC = "NUMERIC";	
	public static final String MONEY = "MONEY";
	public static final String BIGDECIMAL = "BIGDECIMAL";
	public static final String DATE = "DATE";	
	public static final String TIMESTAMP = "TIMESTAMP";	
	public static final String BLOB = "BLOB";
	public static final String LONGRAW = "LONGRAW";
	
	public static final String LONGBINARY = "LONGBINARY";	
}
