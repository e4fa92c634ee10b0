/*
 * Turns dotted text keys into Android string resources of the app package, and returns an empty
 * string when nothing matches. getString takes one of three routes. swsfields keys map to a
 * resource named "f" plus the code, alert.field keys are matched against AlertHelper's field label
 * map, and any other key has its dots replaced by underscores before lookup. format uses only that
 * last route, passing its arguments as format arguments.
 */
package unnamed;

import android.content.res.Resources;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.AlertHelper;

import java.util.Iterator;
import java.util.Map;

public class StringResolver implements DataProvider {
    public StringResolver() { }

    @Override
    public String getString(String paramString) {
        Resources localResources = AbstractBaseApplication.appResources;
        String str2 = "";

        if (paramString.startsWith("swsfields")) {
            // field keys resolve to string resources named "f" + field code
            if (paramString.matches("swsfields.(\\d+)")) {
                // For example, "swsfields.12" gives code 12 and the resource name "f12". A number
                // outside short range makes parseShort throw. A key with this prefix that fails
                // the pattern or the lookup returns the empty string without trying the other
                // routes.
                String str1 = paramString.replaceAll("swsfields.(\\d+)", "$1");
                short s = Short.parseShort(str1);
                int i = localResources.getIdentifier("f" + s, "string", AbstractBaseApplication.appContext.getPackageName());
                if (i != 0)
                    return localResources.getString(i);
            }
        }
        else {
            // For "alert.field.7", returns the label whose code in the field label map is 7. If
            // none matches, the key falls through to the resource lookup as "alert_field_7".
            if (paramString.matches("alert.field.(\\d+)")) {
                String str3 = paramString.replaceAll("alert.field.(\\d+)", "$1");
                Map localMap = AlertHelper.getFieldLabels();
                Iterator localIterator = localMap.entrySet().iterator();

                while (localIterator.hasNext()) {
                    Map.Entry localEntry = (Map.Entry)localIterator.next();
                    String str4 = (String)localEntry.getKey();
                    Short localShort = (Short)localEntry.getValue();

                    if (Short.parseShort(str3) == localShort.shortValue()) {
                        return str4;
                    }
                }
            }

            paramString = paramString.replaceAll("\\.", "_");
            // getIdentifier returns 0 when no string resource has that name, which leads to the
            // empty result.
            int j = localResources.getIdentifier(paramString, "string", AbstractBaseApplication.appContext.getPackageName());

            if (j != 0) {
                return localResources.getString(j);
            }
        }

        return str2;
    }

    @Override
    public String format(String paramString, Object... paramArrayOfObject)
    {
        Resources localResources = AbstractBaseApplication.appResources;
        String str = "";

        // Same name conversion as getString, with the arguments applied as format arguments.
        paramString = paramString.replaceAll("\\.", "_");
        int i = localResources.getIdentifier(paramString, "string", AbstractBaseApplication.appContext.getPackageName());

        if (i != 0) {
            return localResources.getString(i, paramArrayOfObject);
        }

        return str;
    }
}
