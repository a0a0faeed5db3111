/* Stand-in for the ESstar user management API (not served): the fault of its operations. */
package esstar.petalslink.com.service.management._1_0;

public class ManagementException extends Exception {

    private static final long serialVersionUID = 1L;

    public ManagementException(String message) {
        super(message);
    }
}
