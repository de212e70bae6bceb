// Stand-in for the ad SDK's class of the same name, which no registry here serves.
package ir.tapsell.plus.model;

public class TapsellPlusAdModel {

    private final String responseId;

    public TapsellPlusAdModel(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }
}
