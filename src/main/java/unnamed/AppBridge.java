package unnamed;

/**
 * What BaseActivity.getAppBridge() and EditableTabActivity.getNoHandler() hand out. Both give
 * null, so no member of it is ever reached.
 */
public class AppBridge {
}
