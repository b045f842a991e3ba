package midavia.client.common;

/**
 * Fixed values shared by the client.
 */
public class Constants {
	/** How many bytes of a BLOB value the result grid reads. */
	public static final int maxBlobBytes = 1024;
}
