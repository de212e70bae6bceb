// Stand-in for the ad SDK's class of the same name, which no registry here serves.
package ir.tapsell.plus;

import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

/** Told whether a banner was shown. */
public abstract class AdShowListener {

    public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
    }

    public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
    }
}
