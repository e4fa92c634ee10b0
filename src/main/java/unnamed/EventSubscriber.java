package unnamed;

public abstract class EventSubscriber {

    public static final class Default extends EventSubscriber {

        /**
         * Shared instance whose onEvent ignores every event.
         */
        public static final Default INSTANCE = new Default();
    }

    public void onEvent(Object event) {
        hy1.h(event, "event");
    }
}
