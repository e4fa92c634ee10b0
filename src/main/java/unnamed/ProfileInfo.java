/*
 * Read-only access to a user's name, email, phone, locale and timestamp.
 */
package unnamed;

public interface ProfileInfo {
    String getName();

    String getEmail();

    String getPhone();

    String getLocale();

    long getTimestamp();
}
