/*
 * Builds a one-line summary of four settings, such as "Hearts=true, Damage=true, Healing=false,
 * HeartsPos=above".
 */
package codx.hh.client;

public final class HealthOverlayController {

    private HealthOverlayController() {}

    public static String statusText() {
        return "Hearts=" + OverlaySettings.isShowHearts()
                + ", Damage=" + OverlaySettings.isShowDamageNumbers()
                + ", Healing=" + OverlaySettings.isShowHealingNumbers()
                + ", HeartsPos=" + OverlaySettings.getHeartsPosition().name().toLowerCase();
    }
}
