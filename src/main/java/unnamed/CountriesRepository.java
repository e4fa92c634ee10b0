package unnamed;

import java.util.List;

/**
 * The countries the registration forms offer. The view models ask under allCountries and
 * getCountries; both are getList.
 */
public interface CountriesRepository {
    List<Country> getList();

    default List<Country> allCountries() {
        return getList();
    }

    default List<Country> getCountries() {
        return getList();
    }
}
