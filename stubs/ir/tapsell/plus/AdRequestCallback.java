// Stand-in for the ad SDK's class of the same name, which no registry here serves.
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;

/** Answers a banner request: a response with its id, or an error. */
public abstract class AdRequestCallback {

    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
    }

    public void error(String message) {
    }
}
