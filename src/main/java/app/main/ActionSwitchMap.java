package app.main;

import dev.pribevia.sshVpnClient.util.Action;

/** The switch table over Action that MainResultListener reads: each constant's case number. */
final class ActionSwitchMap {
    /**
     * Sized to every Action constant. Constants not set below stay 0.
     */
    static final int[] CASES = new int[Action.values().length];

    static {
        CASES[Action.POST_NOTIFICATIONS.ordinal()] = 1;
    }

    private ActionSwitchMap() {
    }
}
