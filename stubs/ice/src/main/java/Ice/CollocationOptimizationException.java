// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package Ice;

/**
 * Thrown by a collocated delegate: Ice 3.7 optimizes collocated calls itself, so every call goes
 * through the marshalling delegate.
 */
public class CollocationOptimizationException extends LocalException
{
}
