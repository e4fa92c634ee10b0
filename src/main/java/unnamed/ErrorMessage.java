/*
 * Message that carries an error text given at construction.
 */
package unnamed;

public class ErrorMessage extends BaseMessage {

    public String message;

    public ErrorMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
