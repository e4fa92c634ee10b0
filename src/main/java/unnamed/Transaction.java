package unnamed;

/** What TransactionFilter reads of a vault transaction: when it happened and its vault's name. */
public interface Transaction {
    long getTimestamp();

    String getVault();
}
