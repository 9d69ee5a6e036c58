// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package Ice;

import IceInternal.BasicStream;

public final class Identity
{
    public String name;

    public String category;

    public void __write(BasicStream __os)
    {
        __os.writeString(name);
        __os.writeString(category);
    }
}
