// Stand-in for the ad SDK's class of the same name, which no registry here serves.
package ir.tapsell.plus.model;

public class TapsellPlusErrorModel {

    private final String errorMessage;

    public TapsellPlusErrorModel(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
