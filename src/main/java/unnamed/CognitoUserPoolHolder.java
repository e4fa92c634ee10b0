/*
 * Builds and holds one CognitoUserPool from the pool id and client id in the given settings,
 * taking the AWS region from the pool id itself.
 */
package unnamed;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.regions.Regions;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class CognitoUserPoolHolder {

    public final CognitoUserPool userPool;

    public CognitoUserPoolHolder(Context context, OuinexAuthSettings settings) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settings, "settings");
        String poolId = settings.getPoolId();
        String clientId = settings.getClientId();
        String poolRegion = settings.getPoolId();
        // the region name is the part of the pool id before the first underscore
        userPool = new CognitoUserPool(context, poolId, clientId, null, Regions.fromName(((String[]) new Regex("_").split(poolRegion, 2).toArray(new String[0]))[0]));
    }

    public final CognitoUserPool getUserPool() {
        return this.userPool;
    }
}
