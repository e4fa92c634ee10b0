package unnamed;

import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper methods for dealing with Strings
 */
public abstract class StringUtils2 {

    /**
     * Joins with "|" and no escaping, so ("a", "b") gives "a|b". Null elements appear as "null",
     * and no arguments give "".
     */
    public static String join(String... strings) {

        if (strings.length > 0) {
            StringBuilder b = new StringBuilder();
            for (String str : strings) {
                b.append(str).append("|");
            }
            return b.substring(0, b.length() - 1);
        }
        return "";
    }

    /**
     * Null sorts before any string and two nulls are equal. Otherwise the comparison ignores case
     * and, if isTrim, surrounding whitespace.
     */
    public static int compareStrings(String strA, String strB, boolean isTrim) {


        // handle null strings
        if (strA == null && strB == null) {
            return 0;
        }

        if (strA == null && strB != null) {
            return -1;
        }

        if (strA != null && strB == null) {
            return 1;
        }

        if (isTrim) {
            strA = strA.trim();
            strB = strB.trim();
        }

        return strA.compareToIgnoreCase(strB);
    }

    public static boolean containsIgnoreCase(String strA, String strB) {

        return indexOfIgnoreCase(strA, strB) >= 0;
    }

    /**
     * Returns the first case-insensitive match or -1, e.g. ("Hello", "LL") gives 2. Null arguments
     * throw.
     */
    public static int indexOfIgnoreCase(String strA, String strB) {
        int index = -1;
        if (strB.length() <= strA.length()) {
            int length = strA.length() - strB.length();
            for (int i = 0; i <= length; i++) {
                if (strA.regionMatches(true, i, strB, 0, strB.length())) {
                    return i;
                }
            }
        }

        return index;
    }

    /**
     * Whether the supplied string is blank or not.  A <code>null</code> String returns true.
     *
     * @param str the string to check
     * @return true if the string is null or only whitespace, false if it has other characters
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Same format as join, using each element's toString.
     */
    public static String joinList(List<?> set) {
        if (set.size() > 0) {
            StringBuilder b = new StringBuilder();
            for (Object str : set) {
                b.append(str).append("|");
            }
            return b.substring(0, b.length() - 1);
        }
        return "";
    }
    
    /**
	 * Parse a value that is separated by | instead of a comma.
	 * 
	 * @param value
	 *            the string value to parse
	 * @return the parsed values
	 */
	public static List<String> splitPipe(String value) {

		List<String> values = new ArrayList<String>();

		if (!isBlank(value)) {
			// Non-blank input gives a fixed-size list and blank input a growable empty one.
			// Trailing empty fields are dropped by split.
			values = Arrays.asList(value.split("\\|"));


		}

		return values;
	}
	
	/**
	 * Whether string 1 starts with string2 or not, ignoring case.
	 * 
	 * @param str1 the string to check
	 * @param str2 the expected prefix
	 * @return true or false
	 */
	public static boolean startsWithIgnoreCase(String str1, String str2) {
		boolean isStartsWith = false;

		// False when str2 is longer than str1.
		if (str1.regionMatches(true, 0, str2, 0, str2.length())) {
			isStartsWith = true;
		}

		return isStartsWith;
	}
    
    /**
     * Returns null on any IOException, including an object that is not Serializable.
     */
    public static String serializeToBase64(Object object) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(); // Make a streamer

        try {
            new ObjectOutputStream(byteArrayOutputStream).writeObject(object); // Write the object to the stream
            byte[] bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            ByteArrayOutputStream base64Bytes = new ByteArrayOutputStream();
            Base64OutputStream base64OutputStream = new Base64OutputStream(base64Bytes, Base64.DEFAULT);
            base64OutputStream.write(bytes);
            base64OutputStream.close();
            base64Bytes.close(); // Close the bytes streamer
            return new String(base64Bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns null on any failure, bad Base64 and unknown classes included.
     */
    public static Object deserializeFromBase64(String base64Value) {

        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64Value.getBytes());
            Base64InputStream base64InputStream = new Base64InputStream(byteArrayInputStream, Base64.DEFAULT);
            ObjectInputStream objectInputStream = new ObjectInputStream(base64InputStream);
            return objectInputStream.readObject();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Null gives an empty set, and duplicate parts collapse.
     */
    public static Set<String> splitToSet(String setString, String regex){
    	Set<String> set = new HashSet<String>();
    	if(setString != null) {
    		String[] arr = setString.split(regex);
    		for(String str : arr) {
    			set.add(str);
    		}
    	}
    	return set;
    }
    /**
     * Order follows the set's iteration; {"a","b"} with "," can give "a,b" or "b,a". An empty set
     * gives "".
     */
    public static String joinSet(Set<String> set, String seperator) {
    	StringBuilder setString = new StringBuilder("");
    	for(String item : set) {
    		setString.append(item);
    		setString.append(seperator);
    	}
    	if("".equalsIgnoreCase(setString.toString())) {
    		return "";
    	}
    	
    	return setString.substring(0, setString.lastIndexOf(seperator));
    }
}
