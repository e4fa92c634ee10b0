/*
 * Supplies the country list straight from Countries.getCountries(). The service locator passed in
 * is null-checked and kept in apiProvider, and getList does not consult it.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ApiListProvider implements CountriesRepository
{

    public final ServiceLocator2 apiProvider;

    public ApiListProvider(ServiceLocator2 servicelocator2)
    {
        Intrinsics.checkNotNullParameter(servicelocator2, "apiProvider");
        apiProvider = servicelocator2;
    }

    @Override
    public List getList()
    {
        return Countries.getCountries();
    }
}
