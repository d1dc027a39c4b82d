/*
 * Stand-in for the platform's nc.core.util library (not available here): a refused request, carrying the
 * message code (a DocumentMessagesCodes or MessageCodes constant) and its message.
 */
package nc.core.util.exceptions;

public class GeneralException extends RuntimeException {

    private final Enum<?> code;

    public GeneralException(Enum<?> code, String message) {
        super(message);
        this.code = code;
    }

    public Enum<?> getCode() {
        return code;
    }
}
