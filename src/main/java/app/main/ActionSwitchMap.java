package app.main;

import dev.pribevia.sshVpnClient.util.Action;

/** The switch table over Action that MainResultListener reads: each constant's case number. */
final class ActionSwitchMap {
    static final int[] $SwitchMap$dev$pribevia$sshVpnClient$util$Action = new int[Action.values().length];

    static {
        $SwitchMap$dev$pribevia$sshVpnClient$util$Action[Action.POST_NOTIFICATIONS.ordinal()] = 1;
    }

    private ActionSwitchMap() {
    }
}
