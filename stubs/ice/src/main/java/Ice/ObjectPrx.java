// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package Ice;

import java.util.Map;

public interface ObjectPrx
{
    void ice_ping();

    boolean ice_isA(String __id);

    boolean ice_isA(String __id, Map<String, String> __context);

    ObjectPrx ice_facet(String newFacet);

    Connection ice_getConnection();
}
