package seacloud.petalslink.com.service.management.cloud._1_0;

/** The fault of every CloudManagement operation that SeaCloud cannot carry out. */
public class CloudManagementException extends Exception {

    private static final long serialVersionUID = 1L;

    public CloudManagementException(String message) {
        super(message);
    }

    /**
     * Keeps the lower-level failure, such as an IOException, as the cause.
     */
    public CloudManagementException(String message, Throwable cause) {
        super(message, cause);
    }
}
