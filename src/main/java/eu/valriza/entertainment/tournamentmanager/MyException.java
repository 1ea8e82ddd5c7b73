package eu.valriza.entertainment.tournamentmanager;

/**
 * Checked exception with an error code, shown by AppMethods.showExceptionDialog.
 */
public class MyException extends Exception {

    private String errorCode;

    public MyException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

}
