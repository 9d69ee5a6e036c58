// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package Ice;

public final class Util
{
    public static Properties createProperties()
    {
        return new Properties(com.zeroc.Ice.Util.createProperties());
    }

    public static Communicator initialize(InitializationData initData)
    {
        com.zeroc.Ice.InitializationData data = new com.zeroc.Ice.InitializationData();
        data.properties = initData.properties == null ? null : initData.properties.__properties;
        return new Communicator(com.zeroc.Ice.Util.initialize(data));
    }

    public static String generateUUID()
    {
        return java.util.UUID.randomUUID().toString();
    }
}
