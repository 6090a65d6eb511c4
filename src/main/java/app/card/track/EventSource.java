package app.card.track;

/**
 * Source of controller events; its listeners are told nothing beyond being registered.
 */
public interface EventSource {
    interface Listener {
    }
}
