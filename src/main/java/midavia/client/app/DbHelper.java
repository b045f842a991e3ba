/*
 * Static helpers that read column and index descriptions stored in raw HashMaps under fixed keys,
 * open a JDBC connection, and close result sets and statements. The map getters only cast what is
 * stored, so a value of another type fails with ClassCastException. connect creates the driver
 * itself and calls Driver.connect directly, so the driver does not need to be registered with
 * DriverManager.
 */
package midavia.client.app;

import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import midavia.client.common.StringUtil;

public class DbHelper {
	
	public static String getColumnName(HashMap aColumnMap) {
		String columnName = (String) aColumnMap.get("columnName");
		return columnName;
	}
	
	public static String getColumnTypeName(HashMap aColumnMap) {
		String columnTypeName = (String) aColumnMap.get("columnTypeName");
		return columnTypeName;
	}	
	
	public static int getColumnDisplaySize(HashMap aColumnMap) {
		Object size = aColumnMap.get("columnDisplaySize");
		// The stored value is an Object, so StringUtil.toInt turns it into the int size.
		int lSize = StringUtil.toInt(size);
		return lSize;
	}
	
	public static boolean isIndexUnique(HashMap indexMap) {
		// A missing key yields null, which is passed to StringUtil.isEqual rather than unboxed.
		return StringUtil.isEqual((Boolean)indexMap.get("indexUnique"),true);
	}	
	
	public static boolean isColumnNotNull(HashMap columnMap) {
		return StringUtil.isEqual((Boolean)columnMap.get("columnNotNull"),true);
	}	
	
	public static String getIndexName(HashMap indexMap) { 
		String indexName = (String) indexMap.get("indexName");
		return indexName;
	} 

	public static String getIndexColumnName(HashMap indexMap) {
		String indexColumnName = (String) indexMap.get("indexColumnName");
		return indexColumnName;
	} 
	
	public static int sizeOf(ArrayList aList) {
		// A null list counts as empty.
		if (aList == null) {
			return 0;
		}
		return aList.size();
	}

	public static Connection connect(String driverClass, String databaseUrl,
			String user, String password) throws ClassNotFoundException, IllegalAccessException, InstantiationException, MalformedURLException, SQLException {
		Class lJdbcDriverClass;
		
		// Passing true runs the driver's static initializer, and the class is looked up through
		// StringUtil's class loader.
		lJdbcDriverClass = Class.forName(driverClass, true, StringUtil.getClassLoader());
		
		Driver driver = (Driver) lJdbcDriverClass.newInstance();
	
		Properties info = new Properties();
		// Null credentials are left out of the properties rather than set.
		if (user != null) {
			info.setProperty("user", user);
		}
		if (password != null) {
			info.setProperty("password", password);
		}
		// Under the JDBC contract, this returns null when the driver does not accept the URL.
		Connection con = driver.connect(databaseUrl, info);
		return con;
	}		
	
	public static boolean closeResultSet(ResultSet aResultSet) {
		try {
			if (aResultSet != null) {
				aResultSet.close();
			}
		} catch (Exception ex) {
			// A failure is printed and reported as false, while a null argument counts as success.
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
	public static boolean closeStatement(Statement aStatement) {
		try {
			if (aStatement != null) {
				aStatement.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

}
