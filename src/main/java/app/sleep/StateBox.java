package app.sleep;

/**
 * The lock that guards the creation of the shared AppState.
 */
public final class StateBox {
}
