/* Stand-in for Adjust's attribution answer (see Adjust). */
package com.adjust.sdk;

/**
 * Three fields only; Adjust's class adds adgroup, creative.
 */
public class AdjustAttribution {
    public String trackerName;
    public String network;
    public String campaign;

    public AdjustAttribution(String trackerName, String network, String campaign) {
        this.trackerName = trackerName;
        this.network = network;
        this.campaign = campaign;
    }

    @Override
    public String toString() {
        return "trackerName=" + trackerName + " network=" + network + " campaign=" + campaign;
    }
}
