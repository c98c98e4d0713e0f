package app.telephony;

/**
 * Immutable holder: every field is set once in the constructor.
 */
public final class SimInfo {
    public final int slotIndex;
    public final String imsi;
    public final String iccId;

    public SimInfo(int slotIndex, String imsi, String iccId) {
        this.slotIndex = slotIndex;
        this.imsi = imsi;
        this.iccId = iccId;
    }
}
