/*
 * Empty EventBus event; MainActivity subscribes to it on the main thread.
 */
package us.obvetra.app.core.event.fitness;

public class OpenFitnessAccountFragmentEvent {
}
