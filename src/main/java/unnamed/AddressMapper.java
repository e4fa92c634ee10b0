/*
 * Converts favourite crypto addresses between the query's result shape and the request model, in
 * both directions, without keeping any state. toLocalAddress replaces missing text fields with
 * empty strings. toRemoteAddress wraps the request's values as present options for the remote
 * item.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AddressMapper {
    /**
     * The request takes its arguments in the order name, address, network, currency id, tag, which
     * differs from the order the getters are read here.
     */
    public final CryptoAddressRequest toLocalAddress(FavAddressesCryptoQuery.FavoriteAddressesCrypto address) {
        Intrinsics.checkNotNullParameter(address, "address");
        String rawAddress = address.getAddress();
        if (rawAddress == null) {
            rawAddress = "";
        }
        String addressValue = rawAddress;
        String rawName = address.getName();
        if (rawName == null) {
            rawName = "";
        }
        String name = rawName;
        String rawTagValue = address.getAddress_tag_value();
        if (rawTagValue == null) {
            rawTagValue = "";
        }
        String tagValue = rawTagValue;
        // Only the currency id has no empty-string fallback, so a null here reaches the request as
        // null.
        String cryptoCurrencyId = address.getCurrency_id();
        String network = address.getNetwork();
        if (network == null) {
            network = "";
        }
        return new CryptoAddressRequest(name, addressValue, network, cryptoCurrencyId, tagValue);
    }

    public final FavoriteAddressCryptoItem toRemoteAddress(CryptoAddressRequest address) {
        Intrinsics.checkNotNullParameter(address, "address");
        String cryptoCurrencyId = address.getCurrencyId();
        Option.Factory factory = Option.Companion;
        // Address, tag, name and network are always wrapped as present, so an empty string is
        // passed as a value rather than left absent. The currency id goes in unwrapped.
        return new FavoriteAddressCryptoItem(factory.present(address.getAddress()), null, factory.present(address.getAddressTagValue()), cryptoCurrencyId, factory.present(address.getName()), factory.present(address.getNetwork()), null, null, 194, null);
    }
}
