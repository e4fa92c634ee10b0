package unnamed;

import java.util.List;

/**
 * The exchange's user calls: user and profile, custom properties, favourite crypto addresses and
 * fiat destinations, demo balance reset and account deletion. Every call returns an OuinexResult.
 */
public interface BillingDataApi {
    /**
     * CurrencyRepositoryImpl casts the success data of this call to UserQuery.User.
     */
    public abstract com.veldefen.ouinex.client.messages.OuinexResult fetchUser();

    public abstract com.veldefen.ouinex.client.messages.OuinexResult fetchProfile();

    public abstract com.veldefen.ouinex.client.messages.OuinexResult updateUserProfile(UserProfile data);

    public abstract com.veldefen.ouinex.client.messages.OuinexResult fetchCustomProperties();

    public abstract com.veldefen.ouinex.client.messages.OuinexResult updateCustomProperties(final List<CustomPropertyInput> list);

    public abstract com.veldefen.ouinex.client.messages.OuinexResult fetchFavAddressesCrypto();

    public abstract com.veldefen.ouinex.client.messages.OuinexResult updateFavAddressesCrypto(final List<FavoriteAddressCryptoItem> list);

    public abstract com.veldefen.ouinex.client.messages.OuinexResult fetchFavFiatDestinations();

    public abstract com.veldefen.ouinex.client.messages.OuinexResult updateFavDestinations(final List<FavoriteFiatDestinationItem> list);

    public abstract com.veldefen.ouinex.client.messages.OuinexResult resetBalance();

    public abstract com.veldefen.ouinex.client.messages.OuinexResult deleteUser();
}
