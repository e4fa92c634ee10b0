/*
 * Sends a fixed GraphQL query with no variables that fetches the trader's SSO settings: domain,
 * client_id, type and pool_id. document() returns the text held by the shared QUERY object, and
 * adapter() supplies the parser that builds Data. The nested Data, SsoSettings and Trader value
 * classes mirror the response one level each. The nested classes compare and hash by value, while
 * the query itself compares by class alone.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SsoSettingsQuery implements j24<SsoSettingsQuery.Data> {
  public static final Query QUERY = new Query(null);

  @Override
  public void serializeVariables(d12 writer, CustomScalarAdapters customScalarAdapters) {
    // The query declares no variables, so after the null checks nothing is written.
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
  }

  @Override
  public Adapter adapter() {
    // Builds the response adapter that parses a response into Data from
    // SsoSettingsQueryDataAdapter via Adapters.obj$default.
    return Adapters.obj$default(SsoSettingsQueryDataAdapter.INSTANCE, false, 1, null);
  }

  @Override
  public String document() {
    return QUERY.getText();
  }

  @Override
  public boolean equals(Object obj) {
    // Instances hold no state, so any two are equal, and hashCode uses the class's Kotlin class
    // object to stay consistent with that.
    return obj != null && obj.getClass() == SsoSettingsQuery.class;
  }

  @Override
  public int hashCode() {
    return Reflection.getOrCreateKotlinClass(SsoSettingsQuery.class).hashCode();
  }

  @Override
  public String id() {
    // Fixed operation identifier, returned unchanged alongside name() and the text from
    // document().
    return "c8e8a001882d3c42b70ca4f9f955dcb1bb9141424090ee72ed1054e6369433ec";
  }

  @Override
  public String name() {
    return "SsoSettings";
  }

  public static final class Query {
    /**
     * The marker parameter is ignored; QUERY is built through this constructor with null.
     */
    public Query(DefaultConstructorMarker marker) {
      this();
    }

    public Query() {
    }

    public final String getText() {
      // pool_id is the only selected field that Trader accepts as null; the constructor checks the
      // other three as non-null.
      return "query SsoSettings { sso_settings { trader { domain client_id type pool_id } } }";
    }
  }

  public static final class Data implements com.apollographql.apollo3.api.Query.Data {
    public final SsoSettings ssoSettings;

    public Data(SsoSettings ssoSettings) {
      // A null value throws here, with the error naming the GraphQL field rather than the Java
      // parameter.
      Intrinsics.checkNotNullParameter(ssoSettings, "sso_settings");
      this.ssoSettings = ssoSettings;
    }

    public final SsoSettings getSsoSettings() {
      return this.ssoSettings;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof Data)) {
        return false;
      }
      Data data = (Data) obj;
      if (!Intrinsics.areEqual(this.ssoSettings, data.ssoSettings)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // ssoSettings is non-null by construction, so no null branch is needed.
      return this.ssoSettings.hashCode();
    }

    @Override
    public String toString() {
      return "Data(sso_settings=" + this.ssoSettings + ")";
    }

  }

  public static final class SsoSettings {
    public final Trader trader;

    public SsoSettings(Trader trader) {
      Intrinsics.checkNotNullParameter(trader, "trader");
      this.trader = trader;
    }

    public final Trader getTrader() {
      return this.trader;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof SsoSettings)) {
        return false;
      }
      SsoSettings ssoSettings = (SsoSettings) obj;
      if (!Intrinsics.areEqual(this.trader, ssoSettings.trader)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return this.trader.hashCode();
    }

    @Override
    public String toString() {
      return "Sso_settings(trader=" + this.trader + ")";
    }

  }

  public static final class Trader {
    public final String domain;
    public final String clientId;
    public final String type;
    public final String poolId;

    public Trader(String domain, String clientId, String type, String poolId) {
      Intrinsics.checkNotNullParameter(domain, "domain");
      Intrinsics.checkNotNullParameter(clientId, "client_id");
      Intrinsics.checkNotNullParameter(type, "type");
      this.domain = domain;
      this.clientId = clientId;
      this.type = type;
      // poolId is stored without a null check; equals, hashCode and toString all handle a null
      // value.
      this.poolId = poolId;
    }

    public final String getClientId() {
      return this.clientId;
    }

    public final String getDomain() {
      return this.domain;
    }

    public final String getPoolId() {
      return this.poolId;
    }

    public final String getType() {
      return this.type;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof Trader)) {
        return false;
      }
      Trader trader = (Trader) obj;
      if (!Intrinsics.areEqual(this.domain, trader.domain)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.clientId, trader.clientId)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.type, trader.type)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.poolId, trader.poolId)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = this.domain.hashCode();
      int hashCode2 = this.poolId == null ? 0 : this.poolId.hashCode();
      // Combines the fields with multiplier 31 in the order domain, clientId, type, poolId, where
      // a null poolId counts as 0. For example, hashes d, c, t with a null poolId give ((d*31 +
      // c)*31 + t)*31, with int overflow wrapping.
      return (((((hashCode * 31) + this.clientId.hashCode()) * 31) + this.type.hashCode()) * 31) + hashCode2;
    }

    @Override
    public String toString() {
      // Prints the GraphQL field names client_id and pool_id rather than the Java field names.
      return "Trader(domain=" + this.domain + ", client_id=" + this.clientId + ", type=" + this.type + ", pool_id=" + this.poolId + ")";
    }

  }
}
