// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package Ice;

public final class Properties
{
    final com.zeroc.Ice.Properties __properties;

    Properties(com.zeroc.Ice.Properties properties)
    {
        __properties = properties;
    }

    public void setProperty(String key, String value)
    {
        __properties.setProperty(key, value);
    }
}
