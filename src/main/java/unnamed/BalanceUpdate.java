package unnamed;

/**
 * What a ScreenEventListener receives; it reads nothing of it.
 */
public class BalanceUpdate {
}
