package com.velratro.tmc.debug;

/**
 * A switch row of the debug dialog. Turning the switch runs the action with the current state;
 * the action's answer becomes the new state.
 */
public class DebugAction {

    public interface Action {
        /**
         * @param isUsing the state before the switch was turned
         * @return the new state
         */
        boolean run(boolean isUsing);
    }

    private String name;
    private Action run;
    public boolean isUsing = false;

    public DebugAction(String name, Action run) {
        this.name = name;
        this.run = run;
    }

    public String getName() {
        return name;
    }

    public Action getRun() {
        return run;
    }
}
