/*
 * Client info extended with checked state, group, username and account id.
 */
package unnamed;

public interface Checkable2 extends ClientInfo {

    boolean isChecked();

    String getGroupName();

    String getUsername();

    String getAccountId();

}
