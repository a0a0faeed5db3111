/* Stand-in for the EasierBSM admin service (not served): the fault of its operations. */
package easierbsm.petalslink.com.service.bsmadmin._1_0;

public class AdminExceptionMsg extends Exception {

    private static final long serialVersionUID = 1L;

    public AdminExceptionMsg(String message) {
        super(message);
    }
}
