package unnamed;

/**
 * The registry of the sessions opened in an app session. BaseAppController creates one and hands
 * it out (getSessionRegistry); no caller asks anything of it yet.
 */
public class SessionRegistry {
}
